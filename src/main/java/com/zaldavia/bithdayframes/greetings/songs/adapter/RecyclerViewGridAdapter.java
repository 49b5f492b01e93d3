/*
 * Shows a fixed array of drawable resource ids as a grid of pictures, one cell per array element
 * in the same order.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaldavia.bithdayframes.greetings.songs.R;

public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.RecyclerViewGridHolders> {
    private Context context;
    private  int[] resImages;

    /**
     * Keeps the cell's picture and progress bar, found once per inflated cell.
     */
    public class RecyclerViewGridHolders extends RecyclerView.ViewHolder {
        public ImageView picture;
        public ProgressBar progressBar;



        public RecyclerViewGridHolders(View view) {
            super(view);
            picture = view.findViewById(R.id.picture);
            progressBar = view.findViewById(R.id.progress);

        }
    }

    public RecyclerViewGridAdapter( Context context,  int[] resImages) {
        this.resImages = resImages;
        this.context = context;

    }


    @Override
    public RecyclerViewGridHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame_sele, null);

        return new RecyclerViewGridHolders(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewGridHolders holder, int position) {

        // The array element must be a valid drawable id. The position indexes the array directly,
        // so the count below keeps it in range.
        holder.picture.setImageResource(resImages[position]);
    }


    @Override
    public int getItemCount() {
        return resImages.length;
    }

    /**
     * Ids are positions, which stay valid here because the adapter never changes the array given
     * to the constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
