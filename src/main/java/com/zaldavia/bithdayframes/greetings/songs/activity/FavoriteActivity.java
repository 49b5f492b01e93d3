/*
 * Shows saved favorite quotes in a vertical RecyclerView with a banner ad below. onCreate reads
 * the "mode" extra, wires the list and calls loadFavorites. loadFavorites copies db.getFavorites()
 * into the static imageArry and notifies the adapter. Because loadFavorites uses the static db,
 * adapter and noQuotes, it works only after onCreate has run at least once.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaQuotesListAdapterFav;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;
import com.zaldavia.bithdayframes.greetings.songs.utility.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favorites stored through BewafaDataBaseHandler. Its fields are static so
 * loadFavorites can refresh the list from elsewhere.
 */
public class FavoriteActivity extends AppCompatActivity {

    public static RecyclerView recyclerView1;
    public static BewafaDataBaseHandler db;
    public static String Activitytype;
    public static TextView noQuotes;
    public static BewafaQuotesListAdapterFav adapter;
    /**
     * Static list shared with the adapter; it outlives any single instance and is refilled in
     * place on each load.
     */
    static ArrayList<BewafaQuote> imageArry = new ArrayList<BewafaQuote>();
    static LinearLayoutManager mLayoutManager;
    private AdView adView;
    public SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        pref = getApplicationContext().getSharedPreferences(Global.sharedPreferences, MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        noQuotes = findViewById(R.id.NoQuotes);
        db = new BewafaDataBaseHandler(FavoriteActivity.this);
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry extras, because getExtras returns null otherwise and this
        // line then throws.
        Activitytype = bundle.getString("mode");

        recyclerView1 = findViewById(R.id.recycler_quote_list111);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView1.setLayoutManager(mLayoutManager);
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setHasFixedSize(true);
        // loadFavorites later refills imageArry in place and notifies this adapter.
        adapter = new BewafaQuotesListAdapterFav(FavoriteActivity.this, imageArry);
        recyclerView1.setAdapter(adapter);
        loadFavorites();

        // Banner Ads
        adView = new AdView(this, getString(R.string.banner_ad_unit_id), AdSize.BANNER_320_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.layAdsQuotes);

        // Add the Ad View into the Ad Container
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    public static void loadFavorites() {

        List<BewafaQuote> favorites = db.getFavorites();
        // Clearing first means removed favorites disappear and repeated loads do not duplicate
        // entries.
        imageArry.clear();
        for (BewafaQuote quote : favorites) {
            imageArry.add(quote);
        }
        adapter.notifyDataSetChanged();
        // An empty result shows the NoQuotes message.
        if (imageArry.isEmpty()) {
            noQuotes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Both finish and super end the activity, so back returns to the previous screen.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_quotes, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        // Every item is reported as handled, whether it matched or not.
        return true;
    }

}
