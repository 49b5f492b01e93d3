/*
 * Lists the files saved in a folder named after the app and shows them in a grid, or shows a
 * no-data text when there are none. onCreate records the instance in a static field and calls
 * initAllControls. initAllControls uses external storage when it is mounted and the internal files
 * folder otherwise, fills the static path and name lists in the same order, and hands both to
 * ViewGallaryHairStyleAdapter. shreIt sends one file, with a store link for this package, through
 * the system share chooser.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GallaryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    private File[] listFile;
    /**
     * These are parallel lists: index i of each describes the same file, in the order listFiles
     * returned them.
     */
    public static List<String> FileNameStrings, FilePathStrings ;
    GridView grid;
    public static ViewGallaryHairStyleAdapter adapter;
    /**
     * This holds the last created instance so other classes can reach it through
     * getGallaryActivity, and it is null before the first onCreate.
     */
    public static GallaryActivity gallaryActivity;
     public TextView tvnodata;
    /**
     * It is set from the app_name string on each onCreate, before initAllControls builds the
     * folder path.
     */
    private static String directoryName;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        gallaryActivity = this;
        directoryName = getString(R.string.app_name);
        initAllControls();
    }

    public static GallaryActivity getGallaryActivity(){
        return gallaryActivity;
    }

    private void initAllControls() {

        String root;
        if (isSdPresent()) {
            root = Environment.getExternalStorageDirectory().toString();
        } else {
            root = getFilesDir().toString();
        }

        File myDir = new File(root, directoryName);
        // When the folder does not exist, nothing is set up, and neither the grid nor the no-data
        // text is touched.
        if (myDir.isDirectory()) {
            listFile = myDir.listFiles();

            // listFiles returns null when the folder cannot be read, and that case shows a toast
            // and the no-data text.
            if (listFile != null) {


                try {
                    FilePathStrings = new ArrayList<>();///FilePathStrings: File path saving.
                    FileNameStrings = new ArrayList<>();///FileNameStrings: File Name savings.

                    for (int i = 0; i < listFile.length; i++) {
                        FilePathStrings.add(listFile[i].getAbsolutePath());
                        FileNameStrings.add(listFile[i].getName());
                    }

                    grid = findViewById(R.id.gridview);
                    tvnodata = findViewById(R.id.tvnodata);

                    adapter = new ViewGallaryHairStyleAdapter(this, FilePathStrings, FileNameStrings);
                    grid.setAdapter(adapter);

                    int orientation = getResources().getConfiguration().orientation;

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        calculateNoOfColumns(getApplicationContext());
                        grid.setNumColumns(1);
                    } else {
                        calculateNoOfColumns1(getApplicationContext());
                        grid.setNumColumns(1);
                    }

                    // A folder that exists but is empty hides the grid and shows the no-data text.
                    if (FileNameStrings.isEmpty()) {
                        tvnodata.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                    } else {
                        tvnodata.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                    }


                    grid.setOnItemClickListener(this);


                } catch (NullPointerException e) {

                    // A null pointer during setup falls back to the no-data view.
                    Log.d("GallaryFragment", "Null Pointer Exception");

                    tvnodata.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);


                }


            } else {
                Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();

                grid = findViewById(R.id.gridview);
                tvnodata = findViewById(R.id.tvnodata);
                tvnodata.setVisibility(View.VISIBLE);
                grid.setVisibility(View.GONE);

            }


        }
    }


    /**
     * Counts how many 156 dp columns fit across the screen, e.g. 1080 px at density 3 is 360 dp,
     * which gives 2.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columns = (int) (dpWidth / 156);
        return columns;
    }

    /**
     * Works like calculateNoOfColumns but with 166 dp columns, e.g. 1920 px at density 3 is 640
     * dp, which gives 3.
     */
    public static int calculateNoOfColumns1(Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columns = (int) (dpWidth  / 166);
        return columns;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        
    }

    /**
     * Returns true only when the external storage state is MEDIA_MOUNTED.
     */
    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public void shreIt(String filename) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File imageFileToShare = new File(filename);

        // The text part is a Play Store link built from this app's package name, and the image is
        // attached as a file Uri.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
        startActivity(Intent.createChooser(shareIntent, "Share via"));



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so all menu selections count as handled, and
        // only the home arrow closes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:


                finish();

        }
        return true;
    }

}
