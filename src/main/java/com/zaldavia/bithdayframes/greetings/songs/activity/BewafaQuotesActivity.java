package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.support.v7.app.AppCompatActivity;

import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaQuotesListAdapterFav;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import java.util.ArrayList;

// SKELETON: to be written.
public class BewafaQuotesActivity extends AppCompatActivity {
    public static ArrayList<BewafaQuote> imageArry;
    public static BewafaQuotesListAdapterFav adapter;
}
