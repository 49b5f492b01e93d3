/*
 * Binds a list of ad entries to cards that show a title and an image decoded from bytes in the
 * entry; tapping the card opens the entry's link through an ACTION_VIEW intent. Rows are inflated
 * once in onCreateViewHolder and refilled by position in onBindViewHolder, which reads the list
 * given to the constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaImagesModel4;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

public class BewafaRecyclerViewAdapter3 extends RecyclerView.Adapter<BewafaRecyclerViewAdapter3.MyViewHolder> {
    private File[] listFiles;
    public List<BewafaImagesModel4> adsList;
    public Context context;

    /**
     * Holds the three views a row needs, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvappname;
        public ImageView ivads;
        public CardView cv1;

        public MyViewHolder(View view) {
            super(view);
            tvappname = view.findViewById(R.id.tvappname12);
            ivads = view.findViewById(R.id.ivads12);
            cv1=view.findViewById(R.id.cv1);
        }
    }

    public BewafaRecyclerViewAdapter3(Context context, List<BewafaImagesModel4> adsList) {
        this.adsList = adsList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bewafa_ads_item4, parent, false);

        return new MyViewHolder(itemView);
    }

    public static boolean isSdPresent() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured by the card's listener, which is replaced on every bind so that a recycled card
        // opens the link of its current entry.
        final BewafaImagesModel4 ad = adsList.get(position);

        Log.d("images_diratoryname", Environment.getExternalStorageDirectory() + "/tem123/" + ad.getAcads_images());

        // The card opens the link whatever the storage state.
        holder.cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAcads_link()));
                context.startActivity(browserIntent);
            }
        });



        holder.tvappname.setText(ad.getAcads_title());


        byte[] byteArray = ad.getAcads_images();

        // The bytes are decoded in memory; a null bitmap from undecodable data leaves the image
        // view empty.
        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        Bitmap bitmap = BitmapFactory.decodeStream(bis);
        holder.ivads.setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return adsList.size();
    }
}
