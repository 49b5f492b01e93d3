/*
 * Shows a horizontal strip of frames. It starts with three bundled drawables, stored as their
 * resource ids in text form, followed by every file in the app_name12 folder under external
 * storage or app files. Tapping an entry records its index in the static pos and opens an image
 * picker. The result is decoded into the static thumbnail, capped at 1200 pixels tall, and handed
 * to Tiger_Photo_ImageActivity along with the index and the chosen entry's string as "frameonly".
 * Static fields carry these values across activities.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.RecyclerItemClickListener;
import com.zaldavia.bithdayframes.greetings.songs.Tiger_Photo_ImageActivity;
import com.zaldavia.bithdayframes.greetings.songs.adapter.MyRecyclerViewAdapterrrr;
import com.zaldavia.bithdayframes.greetings.songs.ssconstants.Photo_AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GallaryACCActivity extends AppCompatActivity {
    /**
     * Frame arrays from Photo_AppConstants, filled in onCreate and kept static.
     */
    public static int[] resImage = null;
    public static int[] resImage1 = null;
    public static Bitmap thumbnail = null;
    public static Boolean bool = false;
    public static int pos = 0;

    /**
     * Holds drawable ids as text first, then file paths. FileNameStrings gets names for files
     * only, so with three drawables the file at name index 0 sits at path index 3.
     */
    public static List<String> FilePathStrings = null;
    public static List<String> FileNameStrings = null;

    MyRecyclerViewAdapterrrr adapter;

    int count;

    /**
     * Request codes: onActivityResult treats 100 as a camera result and 200 as a picker result;
     * the tap handler sends 200.
     */
    int CAMERA_PIC_REQUEST = 100;
    int SELECT_PHOTO = 200;
    int PICK_IMAGE = 1;
    CountDownTimer timer;
    File[] listFile;
    String directoryName;
    Uri selectedImageUri;
    LinearLayoutManager layoutManager;
    ImageView ShareButton;
    public File mFileTemp;
    /**
     * The three drawables shown ahead of the downloaded files.
     */
    public int[] Frame = {R.drawable.birth_p_fr1, R.drawable.birth_p_fr2, R.drawable.birth_p_fr3};

    ImageButton play;
    Animation animation1;

    ImageView mbtn;
    LinearLayout camera, share, gallery, more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_ac);
        directoryName = getString(R.string.app_name12);

        resImage = Photo_AppConstants.Frame;
        resImage1 = Photo_AppConstants.Frame1;


        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view1234);
        recyclerView.setLayoutManager(layoutManager);

        try {

            FilePathStrings = new ArrayList<String>();
            FileNameStrings = new ArrayList<String>();
            for (int i = 0; i < Frame.length; i++) {

                // Each resource id is stored as its decimal text.
                FilePathStrings.add(String.valueOf(Frame[i]));
            }
            adapter = new MyRecyclerViewAdapterrrr(this, FilePathStrings, FileNameStrings, Frame.length);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    pos = position;
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    i.setType("image/*");
                    // This replaces the capture action, so a GET_CONTENT picker for images opens.
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(i, SELECT_PHOTO);

                }
            }));
            // Uses the same root choice as isSdPresent: external storage if mounted, otherwise app
            // files.
            String ExternalStorageDirectoryPath;
            if (isSdPresent()) {

                ExternalStorageDirectoryPath = Environment
                        .getExternalStorageDirectory().toString();

            } else {

                ExternalStorageDirectoryPath = getFilesDir().toString();
            }
            String targetPath = ExternalStorageDirectoryPath + "/" + directoryName;

            File targetDirectory = new File(targetPath);

            if (targetDirectory.isDirectory()) {
                listFile = targetDirectory.listFiles();
                // On a listing error, a toast is shown and onCreate returns early; the three
                // drawables stay visible and the layoutManager assignment below is skipped.
                if (listFile == null) {

                    Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                    return;

                } else {
                    try {
                        for (int i = 0; i < listFile.length; i++) {

                            FilePathStrings.add(listFile[i].getAbsolutePath());
                            FileNameStrings.add(listFile[i].getName());
                        }

                        // Refreshes the strip after the files are appended behind the drawables.
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        Log.d("GallaryFragment", "Null Pointer Exception");
                    }
                }
            }
        } catch (Exception e) {


            // Any other failure is only logged; the strip keeps whatever was added before it.
            e.printStackTrace();
        }
        layoutManager = new LinearLayoutManager(this) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                final LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(GallaryACCActivity.this) {
                            private static final float SPEED = 300f;

                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel. At 480 dpi, 300 / 480 = 0.625 ms, so
                                // 1000 px take about 625 ms; a higher density means less time per
                                // pixel.
                                return SPEED / displayMetrics.densityDpi;
                            }

                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {

                // Request code 100 expects a small bitmap in the "data" extra.
                thumbnail = (Bitmap) data.getExtras().get("data");
                Intent intent = new Intent(GallaryACCActivity.this, Tiger_Photo_ImageActivity.class);
                intent.putExtra("pos", 0);
                intent.putExtra("poss", 1);
                startActivity(intent);
            } else {
                if (requestCode == SELECT_PHOTO) {

                    try {
                        selectedImageUri = data.getData();
                        InputStream picked = getContentResolver().openInputStream(selectedImageUri);
                        thumbnail = BitmapFactory.decodeStream(picked);
                        picked.close();
                        // Content that is no picture decodes to null and is told like a file that won't open.
                        if (thumbnail == null) {
                            throw new IOException("no picture in " + selectedImageUri);
                        }
                        // Caps the height at 1200 px while keeping the ratio. For example,
                        // 2000x3000 gives w = 1200*2000/3000 = 800.
                        if (thumbnail.getHeight() > 1200) {
                            int h = 1200;
                            int w = ((h * thumbnail.getWidth()) / thumbnail.getHeight());
                            thumbnail = Bitmap.createScaledBitmap(thumbnail, w, h, false);
                        }
                        // Asks the VM to collect the unscaled bitmap, which is now unreferenced.
                        System.gc();
                        Intent intent = new Intent(GallaryACCActivity.this, Tiger_Photo_ImageActivity.class);
                        intent.putExtra("pos", pos);
                        // For pos below the drawable count this is a resource id in text form;
                        // otherwise it is a file path.
                        intent.putExtra("frameonly", FilePathStrings.get(pos));
                        intent.putExtra("poss", 1);
                        startActivity(intent);
                    } catch (IOException e) {
                        // Covers stream failures and the undecodable case alike, reported in a
                        // toast.
                        e.printStackTrace();
                        Toast.makeText(this, "Not opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }



    /**
     * True only when the state is MEDIA_MOUNTED.
     */
    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }
}
