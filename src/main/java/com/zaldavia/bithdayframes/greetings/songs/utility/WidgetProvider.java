/*
 * Refreshes each placed widget of this provider with the quote whose id was last saved under "id",
 * showing the quote text followed by its name. A tap on the text opens BewafaQuoteActivity for
 * that id with an empty mode.
 */
package com.zaldavia.bithdayframes.greetings.songs.utility;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaQuoteActivity;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

public class WidgetProvider extends AppWidgetProvider {
    private BewafaQuote quote;
    private BewafaDataBaseHandler db;


    public void onUpdate(Context context, AppWidgetManager appWidgetMgr, int[] appWidgetIds) {
        db = new BewafaDataBaseHandler(context.getApplicationContext());
        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
        // Widget ids are fetched again from the manager instead of taken from appWidgetIds, so
        // every instance of this provider is refreshed, not only the ones passed in.
        int[] allWidgetIds = appWidgetMgr.getAppWidgetIds(thisWidget);

        for (int widgetId : allWidgetIds) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Falls back to id 9 until a notification has stored an id.
            int currentPos = prefs.getInt("id", 9);

            // The id does not change inside the loop, so every widget shows the same quote.
            quote = db.getQuote(currentPos);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.bewafa_widget_layout);
            remoteViews.setTextViewText(R.id.update, quote.getQuote() + "\n - " + quote.getName() + " -");

            Intent intent = new Intent(context, BewafaQuoteActivity.class);
            intent.putExtra("id", currentPos);
            intent.putExtra("mode", "");
            // All widgets use request code 0, so FLAG_UPDATE_CURRENT makes them share one
            // PendingIntent carrying the latest id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.update, pendingIntent);
            appWidgetMgr.updateAppWidget(widgetId, remoteViews);
        }
    }
}
