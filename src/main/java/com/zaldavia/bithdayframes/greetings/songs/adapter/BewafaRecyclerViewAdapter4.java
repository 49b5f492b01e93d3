/*
 * Fills ad rows with a title, an image decoded from the entry's stored bytes, and two click
 * targets, the card and a button, that both open the entry's link in whatever app handles
 * ACTION_VIEW. Rows are inflated from one layout in onCreateViewHolder and filled by position in
 * onBindViewHolder. The constructor's list is the only data source, so its size sets the row
 * count.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaImagesModel2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

public class BewafaRecyclerViewAdapter4 extends RecyclerView.Adapter<BewafaRecyclerViewAdapter4.MyViewHolder> {
    private File[] listFiles;
    public List<BewafaImagesModel2> adsList;
    public Context context;

    /**
     * Caches the title, image, button and card views found in the inflated row by their ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvappname;
        public ImageView ivads;
        public Button btn_click;
        public CardView cv1;

        public MyViewHolder(View view) {
            super(view);
            tvappname = view.findViewById(R.id.tvappname123);
            ivads = view.findViewById(R.id.ivads123);
            cv1=view.findViewById(R.id.cv1);
            btn_click = view.findViewById(R.id.btn_click);
        }
    }

    public BewafaRecyclerViewAdapter4(Context context, List<BewafaImagesModel2> adsList) {
        this.adsList = adsList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row correct layout parameters without
        // adding it; RecyclerView adds it later.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bewafa_ads_item3, parent, false);

        return new MyViewHolder(itemView);
    }

    public static boolean isSdPresent() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BewafaImagesModel2 ad = adsList.get(position);

        Log.d("images_diratoryname", Environment.getExternalStorageDirectory() + "/tem123/" + ad.getAcads_images());
        holder.tvappname.setText(ad.getAcads_title());



        // The image is decoded from bytes on the main thread during the bind. Data that
        // BitmapFactory cannot read yields a null bitmap and an empty image view.
        byte[] byteArray = ad.getAcads_images();

        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        Bitmap bitmap = BitmapFactory.decodeStream(bis);
        holder.ivads.setImageBitmap(bitmap);

        // Both listeners are set on every bind, after the image, so a recycled row never keeps a
        // listener pointing at the entry it showed before.
        holder.cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAcads_link()));
                context.startActivity(browserIntent);
            }
        });

        holder.btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAcads_link()));
                context.startActivity(browserIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return adsList.size();
    }
}
