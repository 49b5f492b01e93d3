/*
 * Home menu with three cards; each fades in when tapped and starts a screen. The frames card opens
 * StartActivity, the songs card opens ReingToneActivity and the birthday card opens
 * BewafaMainActivity. None of these launches finishes this activity, so it stays on the back stack
 * beneath them.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.StartActivity;

public class MainActivity extends AppCompatActivity {

    CardView btn_birthday;
    CardView btn_song;
    CardView btn_frame;

    Animation animFadeIn;
    Animation animFadeIn1;
    Animation animFadeIn2;
    Animation animFadeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testing);

        btn_song = findViewById(R.id.btn_song);
        btn_birthday = findViewById(R.id.btn_birthday);
        btn_frame = findViewById(R.id.btn_frame);

        // Each card gets its own Animation object, so starting one card's fade does not restart
        // another's.
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeIn1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        btn_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade starts and the next screen is launched at once, without waiting for the
                // animation to end.
                btn_frame.startAnimation(animFadeIn);
                Intent intent = new Intent(MainActivity.this, StartActivity.class);
                startActivity(intent);
            }
        });

        btn_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_song.startAnimation(animFadeIn1);
                Intent intent = new Intent(MainActivity.this, ReingToneActivity.class);
                startActivity(intent);
            }
        });

        btn_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_birthday.startAnimation(animFadeIn2);
                Intent intent = new Intent(MainActivity.this, BewafaMainActivity.class);
                startActivity(intent);
            }
        });
    }
}
