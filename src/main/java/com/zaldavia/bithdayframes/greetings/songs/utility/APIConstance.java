/*
 * Holds two fixed endpoint URLs as public string constants for other classes to read.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

public class APIConstance {
    public static final String REGISTER_URL = "https://register-host.example/app/registerUser.php";
    public static final String VARSION = "https://register-host.example/app/version.php";
}
