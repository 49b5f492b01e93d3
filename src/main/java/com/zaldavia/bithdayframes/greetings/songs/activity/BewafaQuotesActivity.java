/*
 * Loads the quotes of one author or one category and shows them in a RecyclerView made in code,
 * with no layout file. The list and its adapter go into public static fields. They stay reachable
 * from other classes while this screen is open and after it closes, and each onCreate replaces
 * them.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaQuotesListAdapterFav;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import java.util.ArrayList;

/**
 * The quotes of one category (mode "isCategory", extra "category") or one author (mode
 * "isAuthor", extra "name"); a tap opens them in BewafaViewpagerActitvity.
 */
public class BewafaQuotesActivity extends AppCompatActivity {
    public static ArrayList<BewafaQuote> imageArry;
    public static BewafaQuotesListAdapterFav adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BewafaDataBaseHandler db = new BewafaDataBaseHandler(this);
        Bundle extras = getIntent().getExtras();
        // Only "isAuthor" selects the author query. Any other mode, or no mode, falls to the
        // category query.
        if ("isAuthor".equals(extras.getString("mode"))) {
            imageArry = db.getQuotesByAuthor(extras.getString("name"));
        } else {
            imageArry = db.getQuotesByCategory(extras.getString("category"));
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is the activity class the adapter opens for a tapped quote.
        adapter = new BewafaQuotesListAdapterFav(this, imageArry, BewafaViewpagerActitvity.class);
        recyclerView.setAdapter(adapter);
        // The RecyclerView itself is the whole content view.
        setContentView(recyclerView);
    }
}
