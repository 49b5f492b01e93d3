package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

// SKELETON: to be written.
public class BewafaCustomPagerAdapter extends PagerAdapter {
    public BewafaCustomPagerAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
