/*
 * Builds each pager page from the shared Global.imageArry list, which both the page count and the
 * page content read. The list must therefore be filled before the pager is shown, and it must not
 * shrink while the pager is open. Each page is inflated when needed, added to the container and
 * returned as its own key, and isViewFromObject matches that key by identity. Whenever the pager
 * settles on its current page, setPrimaryItem calls showFavorite, which refreshes the favourite
 * icon through the activity's static instance.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaViewpagerActitvity;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;
import com.zaldavia.bithdayframes.greetings.songs.utility.Global;

/**
 * One page per quote in Global.imageArry, showing its text and author; the pager's favourite icon
 * follows the page shown.
 */
public class BewafaCustomPagerAdapter extends PagerAdapter {
    Context context;

    public BewafaCustomPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read on every call, so replacing Global.imageArry changes the count the pager sees next.
        return Global.imageArry.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.bewafa_quote_page, container, false);
        BewafaQuote quote = Global.imageArry.get(position);
        ((TextView) view.findViewById(R.id.txtQuote)).setText(quote.getQuote());
        ((TextView) view.findViewById(R.id.txtAuthor)).setText(quote.getName());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager can call setPrimaryItem many times for the same page, so showFavorite must be
        // cheap and repeatable.
        showFavorite();
    }

    protected void showFavorite() {
        // Subclasses override this to refresh another activity; getInstance must already be set
        // when the first page becomes primary.
        BewafaViewpagerActitvity.getInstance().showFavorite();
    }
}
