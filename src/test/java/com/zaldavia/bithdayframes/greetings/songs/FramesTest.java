/*
 * Walks through the frame features. It covers the start hub and its buttons, picking a photo from
 * a frame strip into the editor, the all-frames grid span and downloaded frames inside the strip.
 * It also covers the editor's frame change, text stickers, colour picker and save, and the gallery
 * of saved pictures. Small helpers do the shared steps: next checks and builds the started
 * activity, pick taps a strip row and answers the picker with a generated PNG, and shown and
 * showsFrame read back the editor's images. Several tests read the screens' static thumbnail,
 * which each pick replaces.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaopo.flying.sticker.TextSticker;
import com.zaldavia.bithdayframes.greetings.songs.activity.CustomDialogClass1;
import com.zaldavia.bithdayframes.greetings.songs.activity.DownloadViewActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.GallaryACCActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.MainActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.MultipalFrameSelectedActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.Tiger_Photo_Frame_Activity;
import com.zaldavia.bithdayframes.greetings.songs.ssconstants.Photo_AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /**
     * Takes the next started intent, checks that it targets cls, and builds that activity from the
     * same intent through its full lifecycle, so the extras reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Writes a blank w x h PNG, creating the folder first if needed.
     */
    private static File png(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Intent picked(int w, int h) throws Exception {
        // Each call overwrites the same pick.png in the cache directory and returns a result whose
        // data is that file's Uri.
        return new Intent().setData(Uri.fromFile(png(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png", w, h)));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so views see a
        // tap. Draining the looper afterwards lets posted click handling run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of the activity's frame strip and answers the picker it opens with a w x h image. */
    private static void pick(Activity activity, int i, int w, int h) throws Exception {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.my_recycler_view1234);
        // Rows are found by child index, so i must be a row that is laid out on screen.
        View row = strip.getChildAt(i);
        tap(strip, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The reply is matched to the request by the same intent, so the activity's
        // onActivityResult sees its own request code.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked(w, h));
    }

    private static Bitmap shown(Activity activity, int id) {
        // Expects a BitmapDrawable in the view; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static boolean showsFrame(Activity editor, int drawable) {
        // Compares pixels with the resource decoded the same way, so a scaled frame or a different
        // frame does not match.
        return shown(editor, R.id.frame).sameAs(BitmapFactory.decodeResource(editor.getResources(), drawable));
    }

    private static String font(TextSticker sticker) {
        // The family name the typeface was created with, which for asset fonts is the asset path.
        return shadowOf(sticker.getTypeface()).getFontDescription().familyName;
    }

    /** The app's folder of that name: under external storage when mounted, else under the files dir. */
    private static File folder(int name) {
        Context context = RuntimeEnvironment.getApplication();
        // Uses GallaryActivity's isSdPresent check, so files are written where the screens read
        // them.
        return new File(GallaryActivity.isSdPresent() ? Environment.getExternalStorageDirectory() : context.getFilesDir(), context.getString(name));
    }

    @Test
    public void frameCardOpensTheHubWhoseButtonsOpenEachFramesScreen() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_frame).performClick();
        StartActivity hub = next(home, StartActivity.class);
        // The two arrays pair up by index: each button must start the screen at the same index in
        // screens.
        int[] buttons = {R.id.btn_frames, R.id.btn_all_frames, R.id.btn_frames_and_downloads, R.id.btn_downloads, R.id.btn_my_creations};
        Class<?>[] screens = {GallaryACActivity.class, MultipalFrameSelectedActivity.class, GallaryACCActivity.class, DownloadViewActivity.class, GallaryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void framesStripPicksAPhotoScaledTo1200HighAndOpensTheEditorWithThatFrame() throws Exception {
        GallaryACActivity frames = Robolectric.buildActivity(GallaryACActivity.class).setup().get();
        // Three shipped frames in Photo_AppConstants give three rows.
        assertEquals(3, ((RecyclerView) frames.findViewById(R.id.my_recycler_view1234)).getChildCount());
        // A cancelled result with no data must start nothing.
        frames.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(frames).getNextStartedActivity());

        // A 1000 x 2400 pick is scaled to 1200 high with its aspect kept: 1000 * 1200 / 2400 = 500
        // wide.
        pick(frames, 1, 1000, 2400);
        assertEquals(500, GallaryACActivity.thumbnail.getWidth());
        assertEquals(1200, GallaryACActivity.thumbnail.getHeight());
        Tiger_Photo_ImageActivity editor = next(frames, Tiger_Photo_ImageActivity.class);
        // The editor shows the very bitmap that the frames screen kept in its static thumbnail,
        // and tapped row 1 gives the second shipped frame.
        assertSame(GallaryACActivity.thumbnail, shown(editor, R.id.photo));
        assertTrue(showsFrame(editor, Photo_AppConstants.Frame[1]));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickThatIsNoPictureOrWontOpenIsToldAndOpensNoEditor() throws Exception {
        // Two bad picks: a file holding text instead of a picture, and a file that does not exist.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        File missing = new File(text.getParent(), "gone.png");
        // Each of the three screens that take a pick must toast a message starting with "Not
        // opened: " and start nothing, for both bad picks.
        for (Class<? extends Activity> screen : Arrays.asList(GallaryACActivity.class, GallaryACCActivity.class, DownloadViewActivity.class)) {
            Activity frames = Robolectric.buildActivity(screen).setup().get();
            for (File picked : new File[]{text, missing}) {
                ShadowToast.reset();
                shadowOf(frames).callOnActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not opened: "));
                assertNull(shadowOf(frames).getNextStartedActivity());
            }
        }
    }

    @Test
    public void allFramesGridHasOneColumnPer100dp() {
        // At 450 dp wide, one column per 100 dp gives 450 / 100 = 4 columns after truncation,
        // while the grid still holds the three shipped frames.
        RuntimeEnvironment.setQualifiers("w450dp-h800dp");
        Activity grid = Robolectric.buildActivity(MultipalFrameSelectedActivity.class).setup().get();
        RecyclerView view = (RecyclerView) grid.findViewById(R.id.my_recycler_view1234);
        assertEquals(4, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals(3, view.getAdapter().getItemCount());
    }

    @Test
    public void downloadedFileInTheFramesStripBecomesTheEditorsFrame() throws Exception {
        RuntimeEnvironment.setQualifiers("w600dp-h800dp");
        File frameFile = png(folder(R.string.app_name12), "mdidm_one.png", 64, 48);
        GallaryACCActivity frames = Robolectric.buildActivity(GallaryACCActivity.class).setup().get();
        RecyclerView.Adapter grid = ((RecyclerView) frames.findViewById(R.id.my_recycler_view1234)).getAdapter();
        // The strip lists the three shipped frames plus the one file in the downloads folder, so
        // row 3 is the downloaded frame.
        assertEquals(4, grid.getItemCount());
        RecyclerView.ViewHolder holder = grid.createViewHolder(new FrameLayout(frames), 0);
        // Counts the process's open file descriptors. Binding the downloaded row 200 times must
        // add fewer than 100, so a bind must not keep what it opens.
        int open = new File("/proc/self/fd").list().length;
        for (int n = 0; n < 200; n++) {
            grid.bindViewHolder(holder, 3);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 100);

        pick(frames, 3, 200, 300);
        // The 300-high pick keeps its height.
        assertEquals(300, GallaryACCActivity.thumbnail.getHeight());
        Tiger_Photo_ImageActivity editor = next(frames, Tiger_Photo_ImageActivity.class);
        // For a downloaded frame the editor gets the file path in frameonly and loads that 64-wide
        // file as its frame.
        assertEquals(frameFile.getAbsolutePath(), editor.getIntent().getStringExtra("frameonly"));
        assertSame(GallaryACCActivity.thumbnail, shown(editor, R.id.photo));
        assertEquals(64, shown(editor, R.id.frame).getWidth());
    }

    /** Whether a pixel of the picture is within 12 of the colour in each channel. */
    private static boolean hasColour(Bitmap picture, int colour) {
        // Every pixel is scanned, so the cost grows with width times height; the scan returns at
        // the first match.
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int p = picture.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(colour)) <= 12 && Math.abs(Color.green(p) - Color.green(colour)) <= 12
                        && Math.abs(Color.blue(p) - Color.blue(colour)) <= 12) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editorChangesFrameAddsColouredTextStickersAndSavesIntoTheGallery() throws Exception {
        // Saving writes to external storage, so storage is mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The editor takes its photo from GallaryACCActivity's static thumbnail, so the thumbnail
        // is set before the editor is built.
        GallaryACCActivity.thumbnail = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tiger_Photo_ImageActivity.class)
                .putExtra("frameonly", String.valueOf(R.drawable.birth_p_fr3));
        Tiger_Photo_ImageActivity editor = Robolectric.buildActivity(Tiger_Photo_ImageActivity.class, intent).setup().get();
        assertSame(GallaryACCActivity.thumbnail, shown(editor, R.id.photo));
        assertTrue(showsFrame(editor, R.drawable.birth_p_fr3));
        GridView strip = (GridView) editor.findViewById(R.id.frames);
        // Clicking item 1 of the editor's frame grid swaps in the second shipped frame.
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        assertTrue(showsFrame(editor, Photo_AppConstants.Frame[1]));

        editor.findViewById(R.id.btn_text).performClick();
        CustomDialogClass dialog = (CustomDialogClass) ShadowDialog.getLatestDialog();
        // Confirming with empty text only shows a toast and adds no sticker.
        dialog.yes.performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.stickerView.getStickerCount());

        dialog.findViewById(R.id.tv_textcolor).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The text-colour control starts ColorPickerDialog for a result with request code 2, and
        // the picker is built from that same intent.
        assertEquals(2, request.requestCode);
        ColorPickerDialog picker = Robolectric.buildActivity(ColorPickerDialog.class, request.intent).setup().get();
        View field = picker.findViewById(R.id.colorPicker);
        // A tap a third of the way across the middle of the colour field must pick pure green,
        // returned as "#00ff00" under result code 2.
        tap(field, field.getWidth() / 3f, field.getHeight() / 2f);
        picker.findViewById(R.id.btncolor).performClick();
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("#00ff00", shadowOf(picker).getResultIntent().getStringExtra("MESSAGE"));
        // The colour goes back to the editor under result code 2, and text added afterwards uses
        // it.
        shadowOf(editor).receiveResult(request.intent, 2, shadowOf(picker).getResultIntent());

        // The spinner offers five fonts, and position 1 is JOKERMAN.
        assertEquals(5, dialog.spinner.getCount());
        assertEquals("JOKERMAN", ((TextView) dialog.spinner.getAdapter().getView(1, null, dialog.spinner)).getText().toString());
        dialog.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.edit_text.setText("Happy");
        dialog.yes.performClick();
        TextSticker sticker = (TextSticker) editor.stickerView.getStickers().get(0);
        assertEquals("Happy", sticker.getText());
        // The sticker keeps the picked green as 0xff00ff00 and the same typeface loaded from
        // fonts/JOKERMAN.TTF.
        assertEquals(0xff00ff00, sticker.getTextColor());
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/JOKERMAN.TTF"), sticker.getTypeface());

        // Mapped corners are x, y pairs, and indexes 6 and 7 give the fourth corner; tapping there
        // must show the "Hello World!" toast.
        float[] corners = sticker.getMappedCorners();
        tap(editor.stickerView, corners[6], corners[7]);
        assertTrue(ShadowToast.showedToast("Hello World!"));

        editor.findViewById(R.id.btn_save).performClick();
        // Saving must create exactly one file in the app_name folder, and the toast must name its
        // path.
        File[] saved = folder(R.string.app_name).listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getAbsolutePath()));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is as wide as the sticker view.
        assertEquals(editor.stickerView.getWidth(), picture.getWidth());
        // No pixel of the saved picture may come within 12 per channel of the colour of
        // bubble_7_rb at (60, 48).
        assertFalse(hasColour(picture, BitmapFactory.decodeResource(editor.getResources(), R.drawable.bubble_7_rb).getPixel(60, 48)));
        GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        // The gallery's first item is the saved file's absolute path.
        assertEquals(saved[0].getAbsolutePath(), ((GridView) gallery.findViewById(R.id.gridview)).getAdapter().getItem(0));
    }

    @Test
    public void galleryShowsNoDataForAnEmptyFolderAndSharesASavedPicture() throws Exception {
        folder(R.string.app_name).mkdirs();
        GallaryActivity empty = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        // An existing but empty app_name folder shows tvnodata.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvnodata).getVisibility());

        File file = png(folder(R.string.app_name), "mine.png", 20, 20);
        GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.getChildAt(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the file Uri as its stream and a
        // text ending in the package id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + gallery.getPackageName()));
    }

    @Test
    public void downloadedFrameEditorShowsThePhotoUnderThatFrameAndAddsText() throws Exception {
        // The only file in the folder becomes the first cell of the downloads grid.
        File frameFile = png(folder(R.string.app_name12), "mdidm_two.png", 64, 48);
        DownloadViewActivity downloads = Robolectric.buildActivity(DownloadViewActivity.class).setup().get();
        GridView grid = (GridView) downloads.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(downloads).getNextStartedActivityForResult();
        shadowOf(downloads).receiveResult(request.intent, Activity.RESULT_OK, picked(30, 30));
        Tiger_Photo_Frame_Activity editor = next(downloads, Tiger_Photo_Frame_Activity.class);
        // The downloaded-frame editor shows DownloadViewActivity's static thumbnail as the photo
        // and the tapped file, passed as filepath, as the frame.
        assertSame(DownloadViewActivity.thumbnail, shown(editor, R.id.photo));
        assertEquals(frameFile.getAbsolutePath(), editor.getIntent().getStringExtra("filepath"));
        assertEquals(64, shown(editor, R.id.frame).getWidth());

        editor.findViewById(R.id.btn_text).performClick();
        CustomDialogClass1 dialog = (CustomDialogClass1) ShadowDialog.getLatestDialog();
        dialog.yes.performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.stickerView.getStickerCount());
        // Spinner position 2 selects CURLZ; no colour was picked here, so the text comes out red,
        // 0xffff0000.
        dialog.spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.edit_text.setText("Happy");
        dialog.yes.performClick();
        TextSticker sticker = (TextSticker) editor.stickerView.getStickers().get(0);
        assertEquals("Happy", sticker.getText());
        assertEquals(0xffff0000, sticker.getTextColor());
        assertEquals("fonts/CURLZ.TTF", font(sticker));
    }
}
