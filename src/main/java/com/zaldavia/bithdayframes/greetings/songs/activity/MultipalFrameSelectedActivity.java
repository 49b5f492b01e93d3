/*
 * Shows the frames of Photo_AppConstants.Frame1 in a grid whose column count follows the screen
 * width, using RecyclerViewGridAdapter. The array is also kept in the static resImage1.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.adapter.RecyclerViewGridAdapter;
import com.zaldavia.bithdayframes.greetings.songs.ssconstants.Photo_AppConstants;

public class MultipalFrameSelectedActivity extends AppCompatActivity {
    private GridLayoutManager lLayout;
    public static int[] resImage1 = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multipal_frame_selected);

        resImage1 = Photo_AppConstants.Frame1;

        // The column count is fixed at creation from the current width.
        int noOfColumns = calculateNoOfColumns(getApplicationContext());
        lLayout = new GridLayoutManager(MultipalFrameSelectedActivity.this, noOfColumns);

        RecyclerView rView = findViewById(R.id.my_recycler_view1234);
        // Item changes will not resize the RecyclerView itself.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        RecyclerViewGridAdapter rcAdapter = new RecyclerViewGridAdapter(MultipalFrameSelectedActivity.this,resImage1);
        rView.setAdapter(rcAdapter);

    }
    /**
     * Screen width in dp divided by 100, truncated. For example, 360 dp gives 3 columns and 411 dp
     * gives 4.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidth = 100; // You can change this value
        int noOfColumns = (int) (dpWidth / columnWidth);
        return noOfColumns;
    }
}
