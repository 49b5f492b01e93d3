/*
 * Grid of photos where each cell shows either a drawable resource or an image file, chosen by the
 * entry's position relative to drawableCount. onBindViewHolder reads the entry at that position
 * from filepath and loads it synchronously into the cell's picture view. Failures are printed and
 * leave the cell unchanged. The row count comes from filepath only.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaldavia.bithdayframes.greetings.songs.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Photo grid whose entries are either drawable resource ids written as decimal strings or file
 * paths; drawableCount marks where one kind ends.
 */
public class MyRecyclerViewAdapterrrr extends RecyclerView.Adapter<MyRecyclerViewAdapterrrr.RecyclerViewGridHolder> {


    public int drawableCount = 0;
    private Activity activity;
    private List<String> filepath;
    private List<String> fname;

    public class RecyclerViewGridHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public ImageView picture1;
        public ProgressBar progressBar;
        public ProgressBar homeprogress;


        public RecyclerViewGridHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.picture);
            picture1 = view.findViewById(R.id.picture1);
            progressBar = view.findViewById(R.id.progress);
            homeprogress = view.findViewById(R.id.homeprogress);

        }
    }

    /**
     * drawableCount is the count of leading resource-id entries in filepath. With 0, every entry is
     * treated as a file path.
     */
    public MyRecyclerViewAdapterrrr(Activity activity, List<String> filepath, List<String> fname, int drawableCount) {
        this.activity = activity;
        this.filepath = filepath;
        this.drawableCount = drawableCount;
        this.fname = fname;
    }

    @Override
    public RecyclerViewGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_list_item, parent, false);

        return new RecyclerViewGridHolder(itemView);
    }

    /**
     * Returns the position itself, not the stored path or resource id.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Ids equal positions, so an item's id changes when entries before it are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public void onBindViewHolder(RecyclerViewGridHolder holder, int position) {

        // The first drawableCount entries are drawable resource ids, the rest are file paths
        if (position < drawableCount) {
            try {
                // Example: with drawableCount 2 and four entries, positions 0 and 1 are parsed as
                // integers and looked up as drawables, while positions 2 and 3 are read as files.
                // A non-numeric entry, or a drawable that is not a BitmapDrawable, throws here and
                // is only printed.
                Drawable bitmapPhoto = activity.getResources().getDrawable(
                        Integer.parseInt(filepath.get(position)));
                Bitmap frameBitmap = ((BitmapDrawable) bitmapPhoto).getBitmap();
                BitmapDrawable newphoto = new BitmapDrawable(frameBitmap);
                holder.picture.setImageDrawable(newphoto);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File f1 = new File(filepath.get(position));

            // The stream is opened only as an existence and access check: a missing or unreadable
            // file throws FileNotFoundException, an IOException, so decodeFile is skipped.
            // Try-with-resources closes the stream, and decodeFile reads the path on its own.
            try (InputStream stream = new FileInputStream(f1)) {
                Bitmap bitmap = BitmapFactory.decodeFile(filepath.get(position));
                holder.picture.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    public static boolean isSdPresent() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    @Override
    public int getItemCount() {
        // Counts all entries of filepath, resource ids and file paths together.
        return filepath.size();
    }

}
