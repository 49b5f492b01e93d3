/*
 * Lists the files of a folder named by the app_name12 string in a one-column grid. The folder sits
 * under external storage when it is mounted, otherwise under the app's private files. Tapping a
 * file stores its index in the static position and opens an image picker. onActivityResult decodes
 * the chosen image into the static thumbnail, caps its height at 1200 pixels and opens
 * Tiger_Photo_Frame_Activity with the tapped file's path. A picker result can only be used after
 * initAllControls has filled FilePathStrings. The online-frame button and connectivity callbacks
 * both go through showSnack, which opens OnlineFrameActivity when connected and shows a toast
 * otherwise.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.StartActivity;
import com.zaldavia.bithdayframes.greetings.songs.Tiger_Photo_ImageActivity;
import com.zaldavia.bithdayframes.greetings.songs.adapter.ViewGallaryHairStyleAdapterrr;
import com.zaldavia.bithdayframes.greetings.songs.utility.ConnectivityReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the connectivity listener so the network state can drive showSnack while this screen
 * is in the foreground.
 */
public class DownloadViewActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Built fresh on each successful folder scan; static so it is reachable without an instance.
     */
    public static ViewGallaryHairStyleAdapterrr adapter;
    /**
     * Index of the last tapped grid cell, and 0 before any tap; onActivityResult uses it to look
     * up the file path.
     */
    public static int position = 0;
    /**
     * Absolute paths of the folder's entries, in the order listFiles returned them; stays null
     * until a scan succeeds.
     */
    public static List<String> FilePathStrings = null;
    public static List<String> FileNameStrings = null;
    /**
     * Holds the last picked picture; when it came from the picker it is at most 1200 pixels tall.
     */
    public static Bitmap thumbnail = null;
    /**
     * Points at the most recently created instance, as returned by getDownloadViewActivity.
     */
    public static DownloadViewActivity downloadViewActivity;
    /**
     * Folder name appended to the storage root in initAllControls.
     */
    private static String directoryName = "";
    public TextView tvnodata;
    Button btn_online_frame;
    GridView grid;
    Uri selectedImageUri;
    private File[] listFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_view12);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Publishes this instance and replaces any earlier one.
        downloadViewActivity = this;
        // Must be set before initAllControls builds the folder path from it.
        directoryName = getString(R.string.app_name12);
        tvnodata = findViewById(R.id.tvnodata);

        btn_online_frame = findViewById(R.id.btn_online_frame);
        grid = findViewById(R.id.gridview);
        // Runs after the views are found, because initAllControls writes to grid and tvnodata.
        initAllControls();

        btn_online_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check internet connection
                boolean isConnected = ConnectivityReceiver.isConnected();
                // When connected this leaves the screen for OnlineFrameActivity; otherwise only a
                // toast appears.
                showSnack(isConnected);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers as the receiver's listener only while in front; onPause clears the listener
        // again.
        ConnectivityReceiver.connectivityReceiverListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    public static DownloadViewActivity getDownloadViewActivity() {
        return downloadViewActivity;
    }

    /**
     * Builds the folder path from the storage root and directoryName, then fills the grid. For
     * example, root "/sdcard" and name "Frames" give "/sdcard/Frames".
     */
    private void initAllControls() {
        String ExternalStorageDirectoryPath;
        if (isSdPresent()) {

            ExternalStorageDirectoryPath = Environment
                    .getExternalStorageDirectory().toString();

        } else {

            ExternalStorageDirectoryPath = getFilesDir().toString();
        }

        String targetPath = ExternalStorageDirectoryPath + "/" + directoryName;
        File targetDirectory = new File(targetPath);

        // If the path is not a directory, nothing below runs: the views keep their layout state
        // and the lists keep their old values.
        if (targetDirectory.isDirectory()) {
            // listFiles returns null on an I/O error and an empty array for an empty folder; the
            // two cases are handled in different branches below.
            listFile = targetDirectory.listFiles();
            if (listFile != null) {
                try {

                    // The lists are rebuilt in step, so index i in both refers to the same file.
                    FilePathStrings = new ArrayList<String>();
                    FileNameStrings = new ArrayList<String>();
                    for (int i = 0; i < listFile.length; i++) {

                        FilePathStrings.add(listFile[i].getAbsolutePath());
                        FileNameStrings.add(listFile[i].getName());
                    }

                    adapter = new ViewGallaryHairStyleAdapterrr(this,
                            FilePathStrings, FileNameStrings);

                    grid.setAdapter(adapter);
                    tvnodata.setVisibility(View.GONE);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                            // Stored statically because the result arrives later, in
                            // onActivityResult, after the picker closes.
                            DownloadViewActivity.position = position;
                            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            i.setType("image/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(i, 200);
                        }
                    });

                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        calculateNoOfColumns(getApplicationContext());
                        grid.setNumColumns(1);
                    } else {
                        calculateNoOfColumns1(getApplicationContext());
                        grid.setNumColumns(1);
                    }

                    // An empty folder gives empty lists, so the no-data text is shown in place of
                    // the grid.
                    if (FileNameStrings.isEmpty()) {
                        tvnodata.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                    } else {
                        tvnodata.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    // Falls back to the no-data state.
                    Log.d("GallaryFragment", "Null Pointer Exception");
                    tvnodata.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.GONE);
                }
            } else {
                // Reached when listFiles returned null.
                Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                tvnodata.setVisibility(View.VISIBLE);
                grid.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Converts the screen width to dp and divides it by 156, truncating the result. For example,
     * 1080 px at density 3.0 is 360 dp, and 360 / 156 = 2.3, which gives 2.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidth = 156; // You can change this value
        int noOfColumns = (int) (dpWidth / columnWidth);
        return noOfColumns;
    }

    /**
     * Same as above with 166 dp per column. For example, 640 dp / 166 = 3.86, which gives 3.
     */
    public static int calculateNoOfColumns1(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidth = 166; // You can change this value
        int noOfColumns = (int) (dpWidth / columnWidth);
        return noOfColumns;
    }

    /**
     * True only for a MEDIA_MOUNTED state; a read-only mount gives false, so the app's files
     * directory is used instead.
     */
    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Shares the file at sImage as an image stream, together with a store link built from the
     * package name, through a chooser.
     */
    public void shreIt(String sImage) {
        String sAppLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File file = new File(sImage);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sAppLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    @Override
    public void onBackPressed() {

        // After the default back handling, StartActivity is opened explicitly and this screen is
        // finished.
        super.onBackPressed();
        Intent intent = new Intent(DownloadViewActivity.this, StartActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up leads to StartActivity, like back does.
                Intent intent = new Intent(DownloadViewActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        // Reports every item as handled, including unmatched ones.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {

                // Request code 100 expects a small bitmap in the "data" extra, as a camera result
                // provides.
                thumbnail = (Bitmap) data.getExtras().get("data");
                Intent intent = new Intent(DownloadViewActivity.this, Tiger_Photo_ImageActivity.class);
                intent.putExtra("pos", 0);
                intent.putExtra("poss", 1);
                startActivity(intent);
            } else {
                if (requestCode == 200) {

                    try {
                        selectedImageUri = data.getData();
                        InputStream picked = getContentResolver().openInputStream(selectedImageUri);
                        // Decodes the full image; the stream is closed right after.
                        thumbnail = BitmapFactory.decodeStream(picked);
                        picked.close();
                        // Content that is no picture decodes to null and is told like a file that won't open.
                        if (thumbnail == null) {
                            throw new IOException("no picture in " + selectedImageUri);
                        }
                        // Scales tall images down to 1200 px while keeping the aspect ratio. For
                        // example, 3000x4000 gives w = 1200*3000/4000 = 900, so 900x1200.
                        if (thumbnail.getHeight() > 1200) {
                            int h = 1200;
                            int w = ((h * thumbnail.getWidth()) / thumbnail.getHeight());
                            thumbnail = Bitmap.createScaledBitmap(thumbnail, w, h, false);
                        }
                        // Asks the VM to collect, since the unscaled bitmap is no longer
                        // referenced.
                        System.gc();

                        Intent intent = new Intent(DownloadViewActivity.this, Tiger_Photo_Frame_Activity.class);
                        intent.putExtra("pos", 0);
                        intent.putExtra("poss", 0);
                        // Uses the grid index stored at tap time; FilePathStrings must still hold
                        // the scan it was tapped in.
                        intent.putExtra("filepath", FilePathStrings.get(position));
                        startActivity(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Not opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Connected: opens OnlineFrameActivity and finishes this screen. Not connected: shows a toast
     * only.
     */
    private void showSnack(boolean isConnected) {

        if (isConnected) {
            Intent intent = new Intent(DownloadViewActivity.this, OnlineFrameActivity.class);
            startActivity(intent);
            finish();

        } else {
            Toast.makeText(getApplicationContext(), "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A connectivity change while in front acts like pressing the online-frame button.
        showSnack(isConnected);
    }
}
