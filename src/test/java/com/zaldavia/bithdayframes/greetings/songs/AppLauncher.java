/*
 * Drives the app like a user in one run. start builds each activity through its full lifecycle and
 * drains the main looper. The loop then takes the tap names in order and replaces the current
 * activity whenever a tap starts one inside the app. The end prints the visible texts and a
 * picture of the final screen. Each name is looked up on whichever activity is current at that
 * moment, so every name must belong to the screen reached by the taps before it.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start (not a test): launches the manifest's launcher activity, taps the
 * views named in -Dtaps (comma separated id names), following each activity a tap starts, then
 * prints the activity on screen with its texts and writes its window to target/screen.png.
 * Run: mvn -q test -Dtest=AppLauncher -Dtaps=btn_frame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Songs play through Robolectric's media player, which needs to be told each source's length.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every source reports a duration of 3000 ms and no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(launch);
        // With no -Dtaps the split gives one empty name, which the blank check skips, so only the
        // launcher screen is reported.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for an unknown name. Both that case and a name absent from
            // this screen end the run, and the message names the screen's class.
            int id = activity.getResources().getIdentifier(name.trim(), "id", context.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("no view '" + name + "' on " + activity.getClass().getName());
            }
            view.performClick();
            idle();
            // One started intent is taken per tap. An intent without a component, such as a share
            // chooser or a browser view, is only printed, and the current activity stays.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            } else if (next != null) {
                System.out.println("started outside the app: " + next);
            }
        }
        System.out.println("on screen: " + activity.getClass().getName());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The decor view has its size from the layout done in setup; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of a 25 ms sleep followed by a looper drain, about half a second in all,
        // let work posted from other threads reach the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped as a whole, so texts of hidden views and of their children
        // are never printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
