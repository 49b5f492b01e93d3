/*
 * Shows the text from getText_Font in both the closed spinner and its drop-down list. ArrayAdapter
 * inflates or reuses each row, and the shared label step overwrites the text view it found.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Font spinner rows: each row shows the item's label in the given text view of the given layout.
 */
public class SpinnerAdapter extends ArrayAdapter<ItemData> {
    private int textViewId;

    public SpinnerAdapter(Context context, int layout, int textViewId, ArrayList<ItemData> list) {
        // The super constructor already fills textViewId with each item's toString. label replaces
        // that text afterwards.
        super(context, layout, textViewId, list);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Recycled rows come back holding an older item's text, so the text is set on every call, not
     * only when a row is inflated.
     */
    private View label(View row, int position) {
        ((TextView) row.findViewById(textViewId)).setText(getItem(position).getText_Font());
        return row;
    }
}
