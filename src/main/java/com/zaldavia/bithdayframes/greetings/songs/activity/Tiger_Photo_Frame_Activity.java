package com.zaldavia.bithdayframes.greetings.songs.activity;

import com.zaldavia.bithdayframes.greetings.songs.Tiger_Photo_ImageActivity;

// SKELETON: to be written.
public class Tiger_Photo_Frame_Activity extends Tiger_Photo_ImageActivity {
    public static Tiger_Photo_Frame_Activity getTiger_photo_imageActivity() {
        return null;
    }
}
