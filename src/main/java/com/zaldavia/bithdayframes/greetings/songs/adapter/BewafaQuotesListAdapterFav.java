package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import java.util.ArrayList;

// SKELETON: to be written.
public class BewafaQuotesListAdapterFav extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BewafaQuotesListAdapterFav(Context context, ArrayList<BewafaQuote> data) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
