/*
 * Shows the frames as a horizontal list and, when a frame is tapped, asks the system for an image
 * to place in it. The tapped position is kept in the static pos. The image comes back in
 * onActivityResult, which decodes it, caps its height and stores it in the static thumbnail before
 * starting Tiger_Photo_ImageActivity with the frame position and a poss value of 1. A camera
 * request code is handled too, using the small bitmap from the result extras with frame 0.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zaldavia.bithdayframes.greetings.songs.ssconstants.Photo_AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GallaryACActivity extends AppCompatActivity {

    ImageButton play;
    LinearLayout gallery, camera, share, more;
    /**
     * These frame resources are copied from Photo_AppConstants in onCreate, and resImage1 supplies
     * the images in the list.
     */
    public static int[] resImage;
    public static int[] resImage1;
    Uri selectedImageUri;
    /**
     * The field is static, so the picked bitmap stays reachable after the next activity starts,
     * while only the positions travel in the intent.
     */
    public static Bitmap thumbnail;
    ImageView ShareButton;
    Animation animation1;
    public File mFileTemp;
    public static Boolean bool = false;
    int CAMERA_PIC_REQUEST = 100;
    int SELECT_PHOTO = 200;
    int PICK_IMAGE = 1;
    MyRecyclerViewAdapter mAdapter;
    CountDownTimer timer;
    LinearLayoutManager layoutManager;
    ImageView mbtn;
    /**
     * This is the frame index of the last tap, read when the picked image comes back.
     */
    public static int pos = 0;

    int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_ac);

        resImage = Photo_AppConstants.Frame;
        resImage1 = Photo_AppConstants.Frame1;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view1234);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyRecyclerViewAdapter(resImage1, this);
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        pos = position;

                        Intent gallaryIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        gallaryIntent.setType("image/*");
                        // setAction replaces the capture action set in the constructor, so the
                        // request is an ACTION_GET_CONTENT pick limited to image types.
                        gallaryIntent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(gallaryIntent, SELECT_PHOTO);


                    }
                })
        );


        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(GallaryACActivity.this) {
                    private static final float SPEED = 300f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return SPEED / displayMetrics.densityDpi;
                    }


                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };


    }




    @Override
	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or capture comes back with another result code and is ignored.
		if (resultCode == Activity.RESULT_OK)
		{
            Intent intent;
			if (requestCode == CAMERA_PIC_REQUEST) {

				// The camera result carries only the small bitmap in the "data" extra.
				thumbnail = (Bitmap) data.getExtras().get("data");

                intent = new Intent(this, Tiger_Photo_ImageActivity.class);
                // Camera images always use frame 0, whichever frame was tapped.
                intent.putExtra("pos",0);
                intent.putExtra("poss", 1);

                startActivity(intent);

			} else if (requestCode == SELECT_PHOTO) {
				try {

					selectedImageUri = data.getData();
					// openInputStream throws FileNotFoundException, which is an IOException, when
					// the Uri cannot be opened, so that case also lands in the catch below.
					InputStream picked = getContentResolver().openInputStream(selectedImageUri);
					thumbnail = BitmapFactory.decodeStream(picked);
					picked.close();
					// Content that is no picture decodes to null and is told like a file that won't open.
					if (thumbnail == null) {
						throw new IOException("no picture in " + selectedImageUri);
					}

					// Images taller than 1200 px are scaled to exactly 1200 high with the width
					// kept in proportion, e.g. 1600x2400 becomes 800x1200, and shorter images are
					// left as they are.
					if (thumbnail.getHeight() > 1200) {
						thumbnail = Bitmap.createScaledBitmap(thumbnail, (thumbnail.getWidth() * 1200 / thumbnail.getHeight()), 1200, false);
					}
					System.gc();

					intent = new Intent(this, Tiger_Photo_ImageActivity.class);
                    intent.putExtra("pos",pos);
                    intent.putExtra("poss", 1);

                    startActivity(intent);


				} catch (IOException e) {
					e.printStackTrace();
					// Any failure ends here with a toast, no activity is started, and the user
					// stays on the frame list.
					Toast.makeText(this, "Not opened: " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}

		}


	}



}
