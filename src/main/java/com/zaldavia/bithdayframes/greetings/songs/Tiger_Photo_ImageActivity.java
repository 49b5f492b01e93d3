/*
 * Builds the editor from hand-offs left by earlier screens. pickedPhoto reads a static thumbnail
 * from a gallery activity. chosenFrame reads the frame from intent extras. textDialog chooses the
 * dialog for text stickers. These three protected methods are the points a subclass overrides to
 * change the source of the photo, the frame and the dialog. The static field is set in onCreate so
 * the dialogs can reach this editor. Saving renders the sticker view into a bitmap and writes it
 * as a JPEG file.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.StickerView;
import com.zaldavia.bithdayframes.greetings.songs.activity.GallaryACCActivity;
import com.zaldavia.bithdayframes.greetings.songs.ssadapters.Photo_EffectAdapter;
import com.zaldavia.bithdayframes.greetings.songs.ssconstants.Photo_AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Photo editor: the picked photo under a frame, a strip of frames to change it, text stickers,
 * and a save button writing the picture into the app_name folder.
 */
public class Tiger_Photo_ImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The editor shown last; the text dialogs add their stickers to it.
     */
    protected static Tiger_Photo_ImageActivity tiger_photo_imageActivity;
    public StickerView stickerView;
    /**
     * Starts as "#ff0000". It is replaced by onActivityResult when a result with code 2 carries
     * "MESSAGE".
     */
    public String message = "#ff0000";
    ImageView photo, frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiger_photo_image);
        // Overwritten by each new editor's onCreate, so the static getter returns the editor
        // created last.
        tiger_photo_imageActivity = this;
        stickerView = findViewById(R.id.sticker_view);
        photo = findViewById(R.id.photo);
        frame = findViewById(R.id.frame);
        // The earlier screen must set the static thumbnail before this starts. If it is null, the
        // photo view shows nothing.
        photo.setImageBitmap(pickedPhoto());
        setFrame(chosenFrame());

        BitmapStickerIcon icon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.bubble_7_rb), BitmapStickerIcon.RIGHT_BOTTOM);
        icon.setIconEvent(new HelloIconEvent());
        // This single icon, at the right-bottom corner, replaces the sticker view's icons and is
        // handled by HelloIconEvent.
        stickerView.setIcons(Collections.singletonList(icon));

        GridView frames = findViewById(R.id.frames);
        frames.setAdapter(new Photo_EffectAdapter(this, Photo_AppConstants.Frame1));
        frames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes Photo_AppConstants.Frame, while the grid was built
                // from Frame1. The two arrays must therefore be kept in the same order.
                frame.setImageResource(Photo_AppConstants.Frame[position]);
            }
        });
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    public static Tiger_Photo_ImageActivity getTiger_photo_imageActivity() {
        return tiger_photo_imageActivity;
    }

    protected Bitmap pickedPhoto() {
        // Only the presence of the "frameonly" extra counts here, not its value. It chooses which
        // gallery screen's static thumbnail is used.
        return getIntent().hasExtra("frameonly") ? GallaryACCActivity.thumbnail : GallaryACActivity.thumbnail;
    }

    /**
     * A drawable id written as a decimal string, or a file path.
     */
    protected String chosenFrame() {
        String frameonly = getIntent().getStringExtra("frameonly");
        // With no "frameonly" extra, "pos" (default 0) picks an id from Photo_AppConstants.Frame,
        // and the id is turned into its decimal text for setFrame to parse back.
        return frameonly != null ? frameonly : String.valueOf(Photo_AppConstants.Frame[getIntent().getIntExtra("pos", 0)]);
    }

    protected Dialog textDialog() {
        return new CustomDialogClass(this, 1);
    }

    private void setFrame(String source) {
        // A path contains "/" and so is not all digits, which sends it to decodeFile. A decimal id
        // passes the test and is parsed back to a resource id.
        if (TextUtils.isDigitsOnly(source)) {
            frame.setImageResource(Integer.parseInt(source));
        } else {
            frame.setImageBitmap(BitmapFactory.decodeFile(source));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_text) {
            textDialog().show();
        } else {
            // Only btn_text and btn_save are registered, so every other click is a save.
            save();
        }
    }

    private void save() {
        // The bitmap holds whatever the sticker view draws, including the text stickers added to
        // it.
        Bitmap bitmap = stickerView.createBitmap();
        // Uses the external storage root when GallaryActivity.isSdPresent() is true, and the app's
        // internal files directory otherwise.
        String root = GallaryActivity.isSdPresent() ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();
        File dir = new File(root, getString(R.string.app_name));
        // The result is not checked. If the folder cannot be made, opening the file below throws,
        // and the catch shows the message.
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name, so earlier saves are not
        // overwritten.
        File file = new File(dir, "frame_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream whether or not compress succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is read, and on that path data must not be null.
        if (resultCode == 2) {
            message = data.getStringExtra("MESSAGE");
        }
    }
}
