package com.zaldavia.bithdayframes.greetings.songs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Shows one drawable resource per row from the given array.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Photo_SquareImageView picture;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            picture= view.findViewById(R.id.picture);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyRecyclerViewAdapter(
                                 int[] resImages, Context context) {

        this.resImages = resImages;
        this.context=context;
    }

    private int[] resImages;

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_list_item, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // position indexes the array directly, so the array must stay the same size as the count
        // reported to the list.
        holder.picture.setImageResource(resImages[position]);

    }

    @Override
    public int getItemCount() {
        // A null array throws here; an empty array shows no rows.
        return resImages.length;

    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow the array order and change if it is
        // reordered.
        return position;
    }
}
