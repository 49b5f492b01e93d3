package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;

import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaViewpagerActitvityfav;

/**
 * The favourites pager's pages: as BewafaCustomPagerAdapter, with the icon of
 * BewafaViewpagerActitvityfav.
 */
public class BewafaCustomPagerAdapterfav extends BewafaCustomPagerAdapter {

    public BewafaCustomPagerAdapterfav(Context context) {
        super(context);
    }

    @Override
    protected void showFavorite() {
        BewafaViewpagerActitvityfav.getInstance().showFavorite();
    }
}
