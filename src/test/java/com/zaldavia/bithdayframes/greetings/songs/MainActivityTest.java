/*
 * Checks that the home screen's three menu buttons each start their own screen. The home activity
 * is whichever one the app's launch intent names, so it is never named in the test.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaMainActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.ReingToneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachCardOfTheHomeMenuOpensItsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows the launcher entry
        // in the manifest. setup() drives the activity through create, start and resume before any
        // click.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();

        home.findViewById(R.id.btn_frame).performClick();
        // getNextStartedActivity removes the intent it returns. Each assertion therefore sees only
        // the intent from the click just before it.
        assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_song).performClick();
        assertEquals(ReingToneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_birthday).performClick();
        assertEquals(BewafaMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
