package com.zaldavia.bithdayframes.greetings.songs;

import android.support.v7.app.AppCompatActivity;

import com.xiaopo.flying.sticker.StickerView;

// SKELETON: to be written.
public class Tiger_Photo_ImageActivity extends AppCompatActivity {
    public StickerView stickerView;
    public String message = "#ff0000";

    public static Tiger_Photo_ImageActivity getTiger_photo_imageActivity() {
        return null;
    }
}
