/*
 * A short-lived started service that, when launched with the INTENT_NOTIFY extra, picks a random
 * quote from the database, saves its id under "id" in the default preferences and, unless
 * "prefNotif" is false, posts a notification that opens BewafaQuoteActivity in quote-of-the-day
 * mode. The launcher badge is set to 1 on creation, again right after notifying and once more 100
 * ms later. showNotification calls stopSelf, so each start ends in at most one notification.
 * WidgetProvider reads the same "id" key to show that quote.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaQuoteActivity;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BewafaNotifyService extends Service {
    /**
     * A fixed notification id, so each new quote notification replaces the one already shown
     * instead of stacking beside it.
     */
    private static final int NOTIFICATION = 1243;
    /**
     * Filled from the database by showNotification and then sampled for the day's quote.
     */
    private ArrayList<BewafaQuote> imageArry = new ArrayList<BewafaQuote>();
    private BewafaDataBaseHandler db;
    public static final String INTENT_NOTIFY = "com.zaldavia.bithdayframes.greetings.songs.INTENT_NOTIFY";
    private BewafaQuote quoteOfTheDay;
    

    @Override
    public void onCreate() {
    	
        ShortcutBadger.applyCount(getApplicationContext(), 1);
        super.onCreate();
        Log.i("BewafaNotifyService", "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // A start without the flag only logs. START_NOT_STICKY means the system does not restart
        // the service after it is killed, so a later start comes only from the next alarm.
        if (intent.getBooleanExtra(INTENT_NOTIFY, false)) {
            showNotification();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
              public void run() {
                // set the launcher badge again after 100ms
                ShortcutBadger.applyCount(getApplicationContext(), 1);
              }
            }, 100);
            setBadge(getApplicationContext(),1);
        }

        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns a ServiceBinder, through which clients in the same process reach this
        // instance.
        return mBinder;
    }

    /**
     * Class for clients to access.
     */
    public class ServiceBinder extends Binder {
    	BewafaNotifyService getService() {
            return BewafaNotifyService.this;
        }
    }
    
    // This is the object that receives interactions from clients
    private final IBinder mBinder = new ServiceBinder();


    /** Picks a random quote, stores its id and shows it as a notification. */
    private void showNotification() {
        db = new BewafaDataBaseHandler(BewafaNotifyService.this);
        for(BewafaQuote quote : db.getAllQuotes("")){
            imageArry.add(quote);
        }

        // Each quote has the same chance of being picked. An empty quote table makes nextInt(0)
        // throw IllegalArgumentException.
        Random rand = new Random();
        quoteOfTheDay = imageArry.get(rand.nextInt(imageArry.size()));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BewafaNotifyService.this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("id", quoteOfTheDay.getID());
        // commit writes synchronously, so the id is already stored before the notification
        // appears, and it is saved even when notifications are turned off.
        editor.commit();

        // The preference defaults to true, so the notification shows unless the setting has been
        // stored as false.
        if (prefs.getBoolean("prefNotif", true)) {
            CharSequence title = getResources().getString(R.string.quote_of_day);
            CharSequence text = quoteOfTheDay.getQuote();

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);

            Intent backIntent = new Intent(this.getApplicationContext(), BewafaQuoteActivity.class);
            backIntent.putExtra("id", quoteOfTheDay.getID());
            backIntent.putExtra("mode", "QUOTE_OF_THE_DAY");

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            // The back stack is built from BewafaQuoteActivity's declared parent, so Back from the
            // opened quote goes to that parent screen instead of leaving the app.
            stackBuilder.addParentStack(BewafaQuoteActivity.class);
            stackBuilder.addNextIntent(backIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap always opens the newest quote id.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);

            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            nm.notify(NOTIFICATION, builder.build());
        }
        stopSelf();
    }
    /**
     * Returns without changing the badge if no launcher activity of this package is found.
     * Otherwise it sets the count through ShortcutBadger and also broadcasts BADGE_COUNT_UPDATE
     * carrying the count, the package name and the launcher class name.
     */
    public static void setBadge(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            Log.e("classname","null");
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        ShortcutBadger.applyCount(context, count);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Returns the class name of the first MAIN/LAUNCHER activity whose package matches this app's,
     * compared case-insensitively, or null if none matches.
     */
    public static String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                String className = resolveInfo.activityInfo.name;
                return className;
            }
        }
        return null;
    }
}
