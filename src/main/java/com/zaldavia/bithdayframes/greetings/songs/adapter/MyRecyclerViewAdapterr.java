/*
 * Shows a grid of photo frames: each cell loads its frame picture from a web server with Glide and
 * marks whether a local copy already exists. The bind first starts the image load, whose listener
 * hides the cell's progress bar on success or failure. It then builds a folder under external
 * storage, or under app-private storage when none is mounted, and checks for a file named after
 * the frame to choose a download icon or a check icon. The folder name comes from a string
 * resource and is kept in a static field shared by all instances.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.model.PhotoFrameModel;

import java.io.File;
import java.util.ArrayList;

public class MyRecyclerViewAdapterr extends RecyclerView.Adapter<MyRecyclerViewAdapterr.RecyclerViewGridHolder> {


    public ArrayList<PhotoFrameModel> framesList;
    public Context context;

    /**
     * Holds the frame picture, the status icon and two progress bars found in the inflated cell.
     */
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

    public MyRecyclerViewAdapterr(ArrayList<PhotoFrameModel> framesList, Context context) {
        this.framesList = framesList;
        this.context = context;

    }

    @Override
    public RecyclerViewGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame_sele1, parent, false);

        return new RecyclerViewGridHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewGridHolder holder, final int position) {


        // Loading into the holder's view replaces any earlier request for that view when the
        // holder is recycled for another position.
        Glide.with(context)
                .load("http://photoframes.example/frames/Uploads/Frames/" + framesList.get(position).getPhoto_f_img())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.homeprogress.setVisibility(View.GONE);

                        // Returning false lets Glide carry on with its own handling, showing the
                        // error drawable or the loaded image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.homeprogress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.picture);


        directoryName = context.getString(R.string.app_name12);
        // For a frame named rose this builds mdidm_rose., ending in a dot with no extension, and
        // only that exact name counts as downloaded.
        final String fileName = "mdidm_" + framesList.get(position).getPhoto_f_name() + ".";


        String folder_main = "";
        if (isSdPresent()) {
            folder_main = Environment.getExternalStorageDirectory().toString();

        } else {
            folder_main = context.getFilesDir().toString();
        }

        File file = new File(folder_main, directoryName);
        if (!file.exists()) {
            // mkdir creates only the last folder, so it succeeds only when folder_main already
            // exists; either way the existence check below still runs.
            if (file.mkdir()) {
                Log.d("Directory Create ", "successfully created");
            } else Log.d("directory", "Not created");
        }

        File myPath = new File(file, fileName);
        if (!myPath.exists()) {
            holder.picture1.setImageResource(R.drawable.ic_file_download_white);
        } else {
            holder.picture1.setImageResource(R.drawable.ic_check_white);

        }
    }

    private static String directoryName;


    @Override
    public int getItemCount() {

        return framesList.size();
    }

    public static boolean isSdPresent() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

}
