/*
 * Binds saved pictures to grid cells from two parallel lists. filepath gives the count, the item
 * and the image, and filename gives the caption at the same index. Each bind decodes the file at
 * full size on the calling thread and attaches a share listener for that position. Sharing goes to
 * the static GallaryActivity instance, so that screen must have been created first.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Grid of saved pictures: each cell shows the image, its file name and a share control that
 * shares the file through GallaryActivity.
 */
public class ViewGallaryHairStyleAdapter extends BaseAdapter {

    protected Activity activity;
    private List<String> filepath;
    private List<String> filename;

    public ViewGallaryHairStyleAdapter(Activity activity, List<String> filepath, List<String> filename) {
        this.activity = activity;
        this.filepath = filepath;
        this.filename = filename;
    }

    @Override
    public int getCount() {
        // Only filepath sets the count, so filename must be at least as long, or getView fails at
        // its last positions.
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        return filepath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is offered for reuse. The image, name and listener
        // below are set on every bind, so a reused cell holds nothing from its old position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gallary_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(filepath.get(position)));
        ((TextView) convertView.findViewById(R.id.name)).setText(filename.get(position));
        // A new listener replaces the one the reused view had, so share always uses this
        // position's path.
        convertView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(filepath.get(position));
            }
        });
        return convertView;
    }

    protected void share(String path) {
        // The method is protected so a subclass can send the share somewhere else.
        GallaryActivity.getGallaryActivity().shreIt(path);
    }
}
