/*
 * Plays bundled raw songs one at a time and reports each song's progress to AudioAdapter. play
 * releases any earlier MediaPlayer, creates one from the raw id kept in the song's path, and
 * starts a Runnable on the main Handler. That Runnable reposts itself every 250 ms until
 * completion or stop removes it. The static instance lets AudioAdapter call the permission
 * methods. onDestroy stops playback and polling.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.jean.jcplayer.JcAudio;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.adapter.AudioAdapter;

import java.util.ArrayList;

/**
 * Lists the songs in res/raw; a tap on a row plays that song and its row shows the progress.
 * AudioAdapter's share and download ask it for the storage permission.
 */
public class ReingToneActivity extends AppCompatActivity {
    /**
     * Set in each onCreate, so the getter returns the screen created last.
     */
    private static ReingToneActivity reingToneActivity;
    private final ArrayList<JcAudio> songs = new ArrayList<>();
    /**
     * Made with the activity on the main thread, so the progress Runnable runs on the UI thread
     * and can update the adapter.
     */
    private final Handler handler = new Handler();
    private AudioAdapter adapter;
    private MediaPlayer player;
    private Runnable progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reing_tone);
        reingToneActivity = this;
        for (int raw : new int[]{R.raw.song_one, R.raw.song_two, R.raw.song_three}) {
            // "song_one" is shown as "Song one"
            String name = getResources().getResourceEntryName(raw).replace('_', ' ');
            // The raw id is kept as decimal text in the path, which play parses back. For example,
            // "song_two" becomes "song two", then "Song two".
            songs.add(new JcAudio(raw, Character.toUpperCase(name.charAt(0)) + name.substring(1), String.valueOf(raw)));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioAdapter(songs, this);
        adapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same songs list the adapter was given.
                play(songs.get(position));
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public static ReingToneActivity getReingToneActivity() {
        return reingToneActivity;
    }

    /** Stops the song playing before, then plays this one and updates its row until it ends. */
    private void play(final JcAudio song) {
        // Stopping first removes the old song's progress callbacks and releases its player before
        // the new one is made.
        stop();
        player = MediaPlayer.create(this, Integer.parseInt(song.getPath()));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the polling stops and the row is marked full at 1f.
                handler.removeCallbacks(progress);
                adapter.updateProgress(song, 1f);
            }
        });
        progress = new Runnable() {
            @Override
            public void run() {
                // The fraction played. For example, 30000 of 120000 ms gives 0.25.
                adapter.updateProgress(song, (float) player.getCurrentPosition() / player.getDuration());
                // Reposts itself. Only removeCallbacks, in stop or on completion, ends the loop.
                handler.postDelayed(this, 250);
            }
        };
        player.start();
        // Posted once right away, so the first update comes at once, not after 250 ms.
        handler.post(progress);
    }

    private void stop() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.stop();
            // Clearing the field after release makes a second stop call skip the player.
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops before super, so no sound or progress update outlasts the screen.
        stop();
        super.onDestroy();
    }

    /**
     * Both public names give the same answer from storagePermission.
     */
    public boolean sharedone() {
        return storagePermission();
    }

    public boolean isStoragePermissionGranted() {
        return storagePermission();
    }

    /** True when WRITE_EXTERNAL_STORAGE is granted; otherwise asks for it and answers false. */
    private boolean storagePermission() {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous with request code 1, so this call returns false even if the
        // user grants the permission afterwards.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }
}
