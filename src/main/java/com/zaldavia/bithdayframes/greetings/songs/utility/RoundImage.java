package com.zaldavia.bithdayframes.greetings.songs.utility;

/**
 * Type of the list adapters' unused roundedImage field; nothing of it is called.
 */
public class RoundImage {
}
