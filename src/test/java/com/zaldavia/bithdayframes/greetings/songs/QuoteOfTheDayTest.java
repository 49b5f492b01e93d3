/*
 * Drives the daily quote feature end to end. A boot broadcast schedules a repeating alarm. The
 * alarm's pending intent starts the notify service. The service picks a quote, stores its id under
 * "id" in the default preferences and posts a notification and a badge broadcast. The widget and
 * the notification's tap then read that stored id. Helpers chain boot(), then fireAlarm(), then
 * storedQuote(), so the tests can replay this path. The tests then check the alarm, the
 * notification, the preference switch and the widget.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaQuoteActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.MainActivity;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;
import com.zaldavia.bithdayframes.greetings.songs.utility.BewafaNotifyService;
import com.zaldavia.bithdayframes.greetings.songs.utility.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuoteOfTheDayTest {
    /**
     * Each test method runs on a new instance backed by a fresh Robolectric application. The
     * preferences and database here start out as the app ships them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final BewafaDataBaseHandler db = new BewafaDataBaseHandler(app);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Sends the boot broadcast and idles the main looper so the receiver actually runs. It then
     * returns the alarm that the receiver handed to the shadow AlarmManager.
     */
    private ShadowAlarmManager.ScheduledAlarm boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /** Fires the boot alarm and runs the service it starts. */
    private BewafaNotifyService fireAlarm() throws Exception {
        // Sending the alarm's PendingIntent only records a started service under Robolectric. The
        // service is therefore built by hand from that recorded intent. startCommand(0, 1) passes
        // flags 0 and start id 1, and idling afterwards runs anything the service posted.
        boot().operation.send();
        Intent started = shadowOf(app).getNextStartedService();
        BewafaNotifyService service = Robolectric.buildService(BewafaNotifyService.class, started).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Yields the quote whose id the service saved. It passes -1 when nothing has been stored yet.
     */
    private BewafaQuote storedQuote() {
        return db.getQuote(prefs.getInt("id", -1));
    }

    @Test
    public void bootSchedulesTheDailyAlarmFromTheSavedTimeOrNow() {
        // With no saved time, the trigger must fall between the moments before and after boot(),
        // which is the "now" case.
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = boot();
        assertTrue(alarm.triggerAtTime >= before && alarm.triggerAtTime <= System.currentTimeMillis());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The repeat interval is one day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
        assertEquals(24 * 60 * 60 * 1000L, alarm.interval);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(BewafaNotifyService.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(BewafaNotifyService.INTENT_NOTIFY, false));
        // Once a time is saved under "alarmTime2", a later boot schedules the alarm at that exact
        // value instead of now.
        prefs.edit().putLong("alarmTime2", 123456789L).commit();
        assertEquals(123456789L, boot().triggerAtTime);
    }

    @Test
    public void theAlarmPostsTheQuoteOfTheDayStoresItsIdAndSetsTheBadge() throws Exception {
        BewafaNotifyService service = fireAlarm();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Quote of the day", shadowOf(notification).getContentTitle().toString());
        assertEquals(storedQuote().getQuote(), shadowOf(notification).getContentText().toString());
        assertTrue(shadowOf(service).isStoppedBySelf());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The badge update is the last broadcast sent. Its count of 1 and its target class name
        // say the launcher icon of MainActivity should show one unread item.
        Intent badge = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void tappingTheNotificationOpensThatQuote() throws Exception {
        fireAlarm();
        PendingIntent tap = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
        // The tap intent is built as an activity stack. The quote screen is the intent on top,
        // which is the last in the saved array.
        Intent[] stack = shadowOf(tap).getSavedIntents();
        Intent quote = stack[stack.length - 1];
        assertEquals(BewafaQuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(storedQuote().getID(), quote.getIntExtra("id", -1));
        assertEquals("QUOTE_OF_THE_DAY", quote.getStringExtra("mode"));
    }

    @Test
    public void withNotificationsOffOnlyTheIdIsStoredAndAStartWithoutTheExtraDoesNothing() throws Exception {
        // A start without the INTENT_NOTIFY extra must not pick or store a quote. That is why "id"
        // is still absent afterwards.
        Robolectric.buildService(BewafaNotifyService.class, new Intent(app, BewafaNotifyService.class)).create().startCommand(0, 1);
        assertFalse(prefs.contains("id"));
        // Turning "prefNotif" off suppresses only the notification. The alarm still stores the
        // day's id and the service still stops itself.
        prefs.edit().putBoolean("prefNotif", false).commit();
        BewafaNotifyService service = fireAlarm();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(prefs.contains("id"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theWidgetShowsTheStoredQuoteOrQuoteNineAndOpensIt() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Creating the widget runs its first update before any id is stored. The text falls back
        // to quote 9, formatted as quote, newline, " - ", name, " -".
        int id = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.bewafa_widget_layout);
        BewafaQuote nine = db.getQuote(9);
        TextView text = shadowOf(widgets).getViewFor(id).findViewById(R.id.update);
        assertEquals(nine.getQuote() + "\n - " + nine.getName() + " -", text.getText().toString());

        fireAlarm();
        // After the alarm has stored an id, an explicit update broadcast for this widget id makes
        // the provider redraw from the stored quote.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        text = shadowOf(widgets).getViewFor(id).findViewById(R.id.update);
        assertEquals(storedQuote().getQuote() + "\n - " + storedQuote().getName() + " -", text.getText().toString());
        // Clicking the widget text must open the single-quote screen for that same stored id.
        text.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BewafaQuoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(storedQuote().getID(), opened.getIntExtra("id", -1));
    }
}
