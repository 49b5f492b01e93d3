/*
 * Builds the hub screen and sends each of its five buttons to a different activity. One listener,
 * the activity itself, serves all five buttons, and onClick tells them apart by view id.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaldavia.bithdayframes.greetings.songs.activity.DownloadViewActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.GallaryACCActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.MultipalFrameSelectedActivity;

/**
 * Frames hub: one button for each frames screen.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // A button not registered here never reaches onClick, so a new button needs both a line
        // here and a case below.
        findViewById(R.id.btn_frames).setOnClickListener(this);
        findViewById(R.id.btn_all_frames).setOnClickListener(this);
        findViewById(R.id.btn_frames_and_downloads).setOnClickListener(this);
        findViewById(R.id.btn_downloads).setOnClickListener(this);
        findViewById(R.id.btn_my_creations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_frames:
                // GallaryACActivity is in this package, so it needs no import.
                // Tiger_Photo_ImageActivity reads GallaryACActivity.thumbnail when it gets no
                // "frameonly" extra.
                startActivity(new Intent(this, GallaryACActivity.class));
                break;
            case R.id.btn_all_frames:
                startActivity(new Intent(this, MultipalFrameSelectedActivity.class));
                break;
            case R.id.btn_frames_and_downloads:
                // Tiger_Photo_ImageActivity uses GallaryACCActivity.thumbnail instead when it gets
                // the "frameonly" extra.
                startActivity(new Intent(this, GallaryACCActivity.class));
                break;
            case R.id.btn_downloads:
                startActivity(new Intent(this, DownloadViewActivity.class));
                break;
            case R.id.btn_my_creations:
                // GallaryActivity, in this package, lists the saved pictures.
                startActivity(new Intent(this, GallaryActivity.class));
                break;
            // Only the five ids above are registered, so this branch is not reached.
            default:
                break;
        }
    }
}
