package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class OnlineFrameActivity extends AppCompatActivity {
}
