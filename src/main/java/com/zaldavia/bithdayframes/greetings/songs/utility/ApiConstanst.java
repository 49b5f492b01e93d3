/*
 * Holds two fixed URLs as public constants: a PHP service endpoint and a folder path that ends in
 * a slash.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

public class ApiConstanst {
    public static final String PHOTO_FRAME_SERVICES = "http://frames-host.example/app/rosephotoframe/NewBirthdayphotoFrameSer/get_photo_frame.php";
    public static final String PHOTO_FRAME_Images = "http://frames-host.example/app/rosephotoframe/frames/Uploads/Frames/";
}
