/*
 * Exercises the songs screen: a list of three songs, each row with a title, a picture, tap-to-play
 * progress, share and download. Setup resets Glide, gives every media source a fixed 1000 ms
 * length and builds the activity. Row helpers then reach into the laid-out view holders. Playback
 * is driven by advancing the main looper clock. Share and download are checked against files
 * written to the external storage root, for both the case where the write permission is granted
 * and the case where it is denied.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaldavia.bithdayframes.greetings.songs.activity.ReingToneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ReingToneActivity activity;
    private RecyclerView list;

    @Before
    public void openSongs() throws Exception {
        // a Glide load left unfinished by an earlier test would hold up the same load here
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Every data source reports a 1000 ms duration with no preparation delay. The timings in
        // the playback test rely on this.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(ReingToneActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_songs);
    }

    /**
     * findViewHolderForAdapterPosition only returns holders for rows already laid out. Asking for
     * a position that is not on screen fails with a NullPointerException.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The played fraction is carried as the layout weight of the row's progress view. It runs from
     * 0, not playing, up to 1, finished.
     */
    private float progress(int position) {
        return ((LinearLayout.LayoutParams) row(position, R.id.song_progress_view).getLayoutParams()).weight;
    }

    /**
     * Clicks the row, then advances the main looper's clock by millis. Playback and its progress
     * updates run on that looper.
     */
    private void play(int position, long millis) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eachRowShowsItsSongTitleAndPicture() throws Exception {
        assertEquals(3, list.getAdapter().getItemCount());
        int[] pictures = {R.drawable.birthday1, R.drawable.birthday2, R.drawable.birthday3};
        String[] titles = {" Song one", " Song two", " Song three"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(i, R.id.audio_title)).getText().toString());
            ImageView image = (ImageView) row(i, R.id.iv_imag);
            // Glide decodes on background threads, so this polls up to 400 times every 25 ms,
            // about 10 seconds. It idles the main looper each time so that posted results land on
            // the view.
            for (int n = 0; n < 400 && !(image.getDrawable() instanceof GlideDrawable); n++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The drawable is drawn into a 56×56 bitmap and pixel (2, 2) is compared with the
            // decoded resource. Shifts 0, 8 and 16 pick blue, green and red, and alpha is not
            // checked. A tolerance of 8 covers the low bits that RGB_565 drops.
            Bitmap shown = Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888);
            image.getDrawable().setBounds(0, 0, 56, 56);
            image.getDrawable().draw(new Canvas(shown));
            int expected = BitmapFactory.decodeResource(activity.getResources(), pictures[i]).getPixel(2, 2);
            for (int shift = 0; shift < 24; shift += 8) { // Glide decodes as RGB_565
                assertEquals(expected >> shift & 0xff, shown.getPixel(2, 2) >> shift & 0xff, 8);
            }
        }
    }

    @Test
    public void tapPlaysTheSongAndOnlyThePlayingRowKeepsProgress() {
        play(0, 600);
        // After 600 ms of a 1000 ms song, the weight should be about 0.6, so the test only checks
        // that it is strictly between 0.2 and 1.
        assertTrue(progress(0) > 0.2f && progress(0) < 1f);
        // Starting a second song must reset the first row to 0. After a further 1500 ms the 1000
        // ms song has ended, and the playing row sits at 1 while the other stays at 0.
        play(1, 600);
        assertEquals(0f, progress(0), 0f);
        assertTrue(progress(1) > 0.2f && progress(1) < 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0f, progress(0), 0f);
        assertEquals(1f, progress(1), 0f);
    }

    @Test
    public void shareCopiesTheSongAndOpensAChooser() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) { // as a device would
            StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
        row(0, R.id.iv_share).performClick();
        // The share copy is named after the raw resource's numeric id plus ".mp3" at the storage
        // root. Its length must equal the resource's length.
        File copy = new File(Environment.getExternalStorageDirectory(), R.raw.song_one + ".mp3");
        assertEquals(size(R.raw.song_one), copy.length());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadWritesTheSongIntoTheAppFolder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        row(1, R.id.iv_download).performClick();
        // Downloads go into a "Birthday Frames" folder under external storage, using the same
        // id-based file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "Birthday Frames/" + R.raw.song_two + ".mp3");
        assertEquals(size(R.raw.song_two), saved.length());
        assertEquals("Successfully Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndDownloadThatCannotWriteSaySoAndOpenNoChooser() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // A directory sits where the share copy would go, and a plain file named "Birthday Frames"
        // sits where the download folder would go. Both writes must fail and be reported with a
        // toast.
        assertTrue(new File(Environment.getExternalStorageDirectory(), R.raw.song_one + ".mp3").mkdirs());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Birthday Frames").createNewFile());
        row(0, R.id.iv_share).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not shared: "));
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(0, R.id.iv_download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not downloaded: "));
    }

    @Test
    public void withoutThePermissionShareAndDownloadAskForItAndDoNothing() {
        // With the permission denied, each click must issue its own request for the storage
        // permission. Only the permission-request screen is started, and no toast or file appears.
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        row(0, R.id.iv_share).performClick();
        ShadowActivity.PermissionsRequest shareAsk = shadowOf(activity).getLastRequestedPermission();
        row(0, R.id.iv_download).performClick();
        ShadowActivity.PermissionsRequest downloadAsk = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(shareAsk, downloadAsk);
        assertArrayEquals(new String[]{STORAGE}, shareAsk.requestedPermissions);
        assertArrayEquals(new String[]{STORAGE}, downloadAsk.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), R.raw.song_one + ".mp3").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Birthday Frames").exists());
    }

    private long size(int raw) {
        // The byte length comes from the resource's file descriptor. The copied files are compared
        // against this length.
        return activity.getResources().openRawResourceFd(raw).getLength();
    }
}
