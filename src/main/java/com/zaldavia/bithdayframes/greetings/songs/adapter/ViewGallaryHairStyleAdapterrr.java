package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.app.Activity;

import com.zaldavia.bithdayframes.greetings.songs.ViewGallaryHairStyleAdapter;
import com.zaldavia.bithdayframes.greetings.songs.activity.DownloadViewActivity;

import java.util.List;

/**
 * The saved-pictures grid over the downloaded frames; a cell's share control shares through
 * DownloadViewActivity.
 */
public class ViewGallaryHairStyleAdapterrr extends ViewGallaryHairStyleAdapter {

    public ViewGallaryHairStyleAdapterrr(Activity activity, List<String> filepath, List<String> filename) {
        super(activity, filepath, filename);
    }

    @Override
    protected void share(String path) {
        DownloadViewActivity.getDownloadViewActivity().shreIt(path);
    }
}
