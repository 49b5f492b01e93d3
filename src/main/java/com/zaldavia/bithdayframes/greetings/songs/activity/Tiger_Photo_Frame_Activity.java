package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.zaldavia.bithdayframes.greetings.songs.Tiger_Photo_ImageActivity;

/**
 * The photo editor for a downloaded frame: the photo picked in DownloadViewActivity under the
 * frame file at extra "filepath", with text through CustomDialogClass1.
 */
public class Tiger_Photo_Frame_Activity extends Tiger_Photo_ImageActivity {

    public static Tiger_Photo_Frame_Activity getTiger_photo_imageActivity() {
        return (Tiger_Photo_Frame_Activity) tiger_photo_imageActivity;
    }

    @Override
    protected Bitmap pickedPhoto() {
        return DownloadViewActivity.thumbnail;
    }

    @Override
    protected String chosenFrame() {
        return getIntent().getStringExtra("filepath");
    }

    @Override
    protected Dialog textDialog() {
        return new CustomDialogClass1(this, 1);
    }
}
