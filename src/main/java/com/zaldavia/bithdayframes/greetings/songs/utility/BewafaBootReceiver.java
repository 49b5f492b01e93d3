/*
 * Re-arms the daily quote alarm whenever this receiver gets a broadcast, taking the start time
 * from the default preferences.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class BewafaBootReceiver extends BroadcastReceiver {
	SharedPreferences preferences;
    @Override
    public void onReceive(Context context, Intent intent) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		Calendar alarmDate = Calendar.getInstance();
		// If "alarmTime2" was never stored, the current time is used, and a start time that is now
		// or already past makes the alarm fire at once.
		alarmDate.setTimeInMillis(preferences.getLong("alarmTime2",	System.currentTimeMillis()));
		BewafaAlarmTask alarmTask2 = new BewafaAlarmTask(context, alarmDate);
		alarmTask2.run();
        
    }
}
