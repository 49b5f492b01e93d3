package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class ReingToneActivity extends AppCompatActivity {
    public static ReingToneActivity getReingToneActivity() {
        return null;
    }

    public boolean sharedone() {
        return false;
    }

    public boolean isStoragePermissionGranted() {
        return false;
    }
}
