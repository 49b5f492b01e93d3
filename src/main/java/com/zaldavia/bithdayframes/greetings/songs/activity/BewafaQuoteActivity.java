/*
 * Looks up one quote by id in the quotes database and puts its text and author into two text
 * views. The up arrow is enabled on the action bar.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

/**
 * Shows the quote with the extra "id" and its author (from the notification and the widget).
 */
public class BewafaQuoteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bewafa_quote_page);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The id comes from the "id" extra, which defaults to 0. AUTOINCREMENT ids start at 1, so
        // 0 matches no row.
        BewafaQuote quote = new BewafaDataBaseHandler(this).getQuote(getIntent().getIntExtra("id", 0));
        ((TextView) findViewById(R.id.txtQuote)).setText(quote.getQuote());
        ((TextView) findViewById(R.id.txtAuthor)).setText(quote.getName());
    }
}
