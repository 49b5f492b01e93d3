/*
 * Binds each quote in its own list to a row. On a tap it hands the whole list to a pager activity
 * through the static Global.imageArry, with the tapped index as the "position" extra. The
 * two-argument constructor sets the favourites pager as the target, and the three-argument one
 * lets callers pick another activity class. The pager reads its pages from Global.imageArry, so
 * the index refers to the copy made at tap time.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaViewpagerActitvityfav;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;
import com.zaldavia.bithdayframes.greetings.songs.utility.Global;

import java.util.ArrayList;

/**
 * Lists quotes with their authors. A tap puts the list in Global.imageArry and opens the pager
 * (BewafaViewpagerActitvityfav unless another is given) at that position.
 */
public class BewafaQuotesListAdapterFav extends RecyclerView.Adapter<BewafaQuotesListAdapterFav.ImageHolder> {

    Context context;
    ArrayList<BewafaQuote> data;
    /**
     * Activity class that the tap's explicit intent is built for; it is fixed when the adapter is
     * made.
     */
    Class<?> pager;

    public class ImageHolder extends RecyclerView.ViewHolder {
        public TextView txtQuote, txtAuthor;

        public ImageHolder(View itemView) {
            super(itemView);
            txtQuote = itemView.findViewById(R.id.txtQuote);
            txtAuthor = itemView.findViewById(R.id.txtAuthor);
        }
    }

    public BewafaQuotesListAdapterFav(Context context, ArrayList<BewafaQuote> data) {
        this(context, data, BewafaViewpagerActitvityfav.class);
    }

    public BewafaQuotesListAdapterFav(Context context, ArrayList<BewafaQuote> data, Class<?> pager) {
        this.context = context;
        this.data = data;
        this.pager = pager;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bewafa_quote_items, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        BewafaQuote quote = data.get(position);
        holder.txtQuote.setText(quote.getQuote());
        holder.txtAuthor.setText(quote.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A copy, so reloading this list leaves the open pager's pages alone.
                Global.imageArry = new ArrayList<>(data);
                Intent intent = new Intent(context, pager);
                // The position is read when the row is tapped, not taken from binding, so a row
                // that has moved since binding still opens its own quote. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
