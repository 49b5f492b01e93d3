/*
 * Shows quotes from the shared Global.imageArry list one per page in a ViewPager, opening at the
 * index passed in the "position" intent extra, and lets the user favorite, copy or share whichever
 * quote is on screen. onCreate prepares the layout, action bar, status bar, database handler and
 * static instance, but the pager adapter is only attached in onCreateOptionsMenu, once the menu
 * exists and mMenu is set. Every action takes viewPager.getCurrentItem() as an index into
 * Global.imageArry, so the pages must follow that list's order. Favorite toggles change the
 * in-memory item and persist it through db.updateQuote. Going back refreshes
 * BewafaQuotesActivity's list adapter so the changes show there.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaCustomPagerAdapter;
import com.zaldavia.bithdayframes.greetings.songs.utility.Global;

public class BewafaViewpagerActitvity extends AppCompatActivity implements InterstitialAdListener {
    public ViewPager viewPager;
    int position;
    BewafaCustomPagerAdapter customPagerAdapter;
    BewafaDataBaseHandler db;
    public SharedPreferences pref;
    BewafaQuotesActivity quotesActivity = new BewafaQuotesActivity();
    public Menu mMenu;
    public int abc = 0;
    public int pos;
    /**
     * Static handle to the most recently created instance, returned by getInstance(). It is
     * assigned in onCreate and cleared when that instance is destroyed.
     */
    public static BewafaViewpagerActitvity instance;
    private String fav;
    private String text;
    private String mode;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bewafa_activity_viewpager);
        pref = getApplicationContext().getSharedPreferences(Global.sharedPreferences, MODE_PRIVATE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Status bar colouring needs API 21; on older versions neither the flag nor
        // setStatusBarColor exists, so this step is skipped.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Set here so getInstance() returns this activity from creation onward; onDestroy clears
        // it only while it still points to this object.
        instance=this;
        db = new BewafaDataBaseHandler(this);
        viewPager = findViewById(R.id.viewpager);
        Bundle extras = getIntent().getExtras();
        // Index of the quote to open first; Bundle.getInt returns 0 when the key is absent. It is
        // applied in onCreateOptionsMenu, after the adapter is attached.
        position = extras.getInt("position");
    }
    /**
     * Each call creates a new InterstitialAd and overwrites the field. onAdLoaded shows whichever
     * ad the field holds at that moment.
     */
    public  void showAd(){
        interstitial=new InterstitialAd(this,getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(this);
        interstitial.loadAd();
    }
    /**
     * Builds the shared text as quote, two spaces, "- ", then name, so quote "Q" with name "N"
     * gives "Q  - N", and offers it through the system chooser.
     */
    public void doShare() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "BewafaQuote");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, Global.imageArry
                .get(viewPager.getCurrentItem()).getQuote()
                + "  - "
                + Global.imageArry.get(viewPager.getCurrentItem()).getName());
        startActivity(Intent.createChooser(shareIntent, getResources()
                .getString(R.string.share)));
    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quote, menu);
        // Kept so showFavorite can reach the favorite item; until this runs mMenu is null and
        // showFavorite does nothing.
        mMenu = menu;
        // Creating and attaching the adapter here, not in onCreate, means pages appear only after
        // the menu is inflated and mMenu is set.
        customPagerAdapter = new BewafaCustomPagerAdapter(this);
        // set viewpager adapter
        viewPager.setAdapter(customPagerAdapter);
        // Jumps to the quote picked in the previous screen.
        viewPager.setCurrentItem(position);
        return super.onCreateOptionsMenu(menu);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipBoard(String text) {
        // Below API 11 only the older android.text.ClipboardManager exists; @TargetApi keeps lint
        // quiet about the newer branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // "text" is only the clip's label; the content is the text argument.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow goes through onBackPressed, so it also refreshes the
                // quotes list.
                onBackPressed();
                break;
            case R.id.action_favorite:
                // The flag is a string, "0" or "1". For example, "0" becomes "1", the row is saved
                // and the icon switches to fav. Any other value matches neither branch, so nothing
                // changes.
                if (Global.imageArry.get(viewPager.getCurrentItem()).getFav().equals("0")) {
                    Global.imageArry.get(viewPager.getCurrentItem()).setFav("1");
                    // Writes the changed item to the database so the favorite survives beyond the
                    // in-memory list.
                    db.updateQuote(Global.imageArry.get(viewPager.getCurrentItem()));
                    item.setIcon(R.drawable.fav);
                } else if (Global.imageArry.get(viewPager.getCurrentItem()).getFav().equals("1")) {
                    Global.imageArry.get(viewPager.getCurrentItem()).setFav("0");
                    db.updateQuote(Global.imageArry.get(viewPager.getCurrentItem()));
                    item.setIcon(R.drawable.not_fav);
                }
                break;
            case R.id.copy:
                // The copied text uses "- " with no leading spaces: quote "Q" with name "N" gives
                // "Q- N".
                copyToClipBoard(Global.imageArry.get(viewPager.getCurrentItem())
                        .getQuote()
                        + "- "
                        + Global.imageArry.get(viewPager.getCurrentItem()).getName());
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.copy_msg),
                        Toast.LENGTH_LONG).show();
                break;
            case R.id.action_share:
                doShare();
                break;
        }
        // The superclass is still called after any handled item, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Sets the favorite icon from the current page's flag. A flag other than "0" or "1" leaves the
     * icon unchanged.
     */
    public void showFavorite() {
        if (mMenu != null) {
            final MenuItem item = mMenu.findItem(R.id.action_favorite);
            if (Global.imageArry.get(viewPager.getCurrentItem()).getFav().equals("0")) {
                item.setIcon(R.drawable.not_fav);
            } else if (Global.imageArry.get(viewPager.getCurrentItem()).getFav().equals("1")) {
                item.setIcon(R.drawable.fav);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Only when BewafaQuotesActivity.imageArry is set does it notify that activity's static
        // adapter, so favorites changed here show in the list.
        if (BewafaQuotesActivity.imageArry != null) {
            BewafaQuotesActivity.adapter.notifyDataSetChanged();
        }
        super.onBackPressed();
        finish();
    }
    public static BewafaViewpagerActitvity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older instance being destroyed after a newer one was created from
        // clearing the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Load failures show the SDK's message in a toast and log it under the tag "facebook".
        Toast.makeText(this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
        Log.d("facebook", "Error " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it finishes loading.
        interstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
