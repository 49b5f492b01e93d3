/*
 * Reads categories and authors, with their counts, from the quotes database and shows them in two
 * lists on one screen. One handler serves both queries. It is this screen's first database access
 * after install, so it may create and seed the table. The shared showList helper gives each
 * RecyclerView the same vertical layout and settings before attaching its adapter.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaAuthorsListAdapter;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaCategoriesListAdapter;

/**
 * Wishes home: the categories and the authors with their quote counts, and a button to the
 * favourites.
 */
public class BewafaMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bewafa_activity_main);
        // Created on the main thread, so a first-run seed from quotes.txt also runs on it.
        BewafaDataBaseHandler db = new BewafaDataBaseHandler(this);
        showList(R.id.recycler_categories, new BewafaCategoriesListAdapter(this, db.getCategories()));
        // Authors arrive as BewafaQuote rows that carry only a name and a count, as built by
        // getAuthors.
        showList(R.id.recycler_authors, new BewafaAuthorsListAdapter(this, db.getAuthors()));
        findViewById(R.id.btn_favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BewafaMainActivity.this, FavoriteActivity.class);
                // The "mode" key is the one BewafaQuotesActivity reads as "isCategory" or
                // "isAuthor". Here it carries "isFavorite" to FavoriteActivity.
                intent.putExtra("mode", "isFavorite");
                startActivity(intent);
            }
        });
    }

    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not scroll itself and lets its parent take the
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
