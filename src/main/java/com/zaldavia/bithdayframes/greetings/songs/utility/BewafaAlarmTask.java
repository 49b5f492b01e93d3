/*
 * Schedules a repeating daily alarm that starts BewafaNotifyService with the notify extra set,
 * first firing at the given calendar time. The constructor only captures the context, the date and
 * the AlarmManager, and nothing is scheduled until run() is called.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class BewafaAlarmTask implements Runnable {
    private final Calendar date;
    private final AlarmManager am;
    private final Context context;

    public BewafaAlarmTask(Context context, Calendar date) {
        this.context = context;
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.date = date;
    }

    public void run() {
        Intent intent = new Intent(context, BewafaNotifyService.class);
        intent.putExtra(BewafaNotifyService.INTENT_NOTIFY, true);
        // Request code 0 and no flags give the same PendingIntent on every run, so setRepeating
        // replaces any earlier alarm for it rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // repeat once a day
        am.setRepeating(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
