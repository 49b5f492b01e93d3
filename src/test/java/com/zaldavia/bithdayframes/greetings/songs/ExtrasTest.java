/*
 * Checks app wiring outside the main screens. The token event must resolve to the app's
 * instance-id service, and the service must expose itself and the app's preferences. Four ad-list
 * adapters must bind a title and picture and open each item's link. Dialogs, the favourites banner
 * and the category list's ad row must stay empty of ads. Each test builds its views against one
 * plain host activity and reads started intents from that host's shadow.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.zaldavia.bithdayframes.greetings.songs.activity.CustomDialogClass1;
import com.zaldavia.bithdayframes.greetings.songs.activity.FavoriteActivity;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaCategoriesListAdapter;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaRecyclerViewAdapter2;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaRecyclerViewAdapter3;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaRecyclerViewAdapter4;
import com.zaldavia.bithdayframes.greetings.songs.adapter.BewafaRecyclerViewAdapter5;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaCategory;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaImagesModel1;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaImagesModel2;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaImagesModel4;
import com.zaldavia.bithdayframes.greetings.songs.services.MyFirebaseInstanceIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtrasTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh host whose queue of
     * started activities is empty.
     */
    private final Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void theTokenEventRunsTheDeclaredInstanceIdService() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // Resolving through the package manager checks that the manifest declares the service for
        // this action inside the app's package, not only that the class exists.
        assertEquals(MyFirebaseInstanceIDService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1).get();
        assertSame(service, MyFirebaseInstanceIDService.instanceIDService);
        // getSharedPreferences gives back the same object for the same name, so assertSame shows
        // the service holds the app's "Birthday Frames" preferences in private mode.
        assertSame(app.getSharedPreferences("Birthday Frames", 0), service.pref);
    }

    @Test
    public void adListsBindTitleAndPictureAndOpenTheLinkFromTheirControls() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Item 0 gets a real 4 x 4 PNG and item 1 gets three bytes that are no image, so each
        // adapter sees one decodable picture and one undecodable picture.
        byte[][] images = {png.toByteArray(), {1, 2, 3}};
        RecyclerView.Adapter[] adapters = {new BewafaRecyclerViewAdapter2(host, items(BewafaImagesModel1.class, images)),
                new BewafaRecyclerViewAdapter3(host, items(BewafaImagesModel4.class, images)),
                new BewafaRecyclerViewAdapter4(host, items(BewafaImagesModel2.class, images)),
                new BewafaRecyclerViewAdapter5(host, items(BewafaImagesModel4.class, images))};
        // Entry a tells whether adapters[a] has a separate btn_click control;
        // BewafaRecyclerViewAdapter3 at index 1 has none, so only its row click is checked.
        boolean[] button = {true, false, true, true};
        // The same checks run with storage mounted and then removed, so binding and link opening
        // must behave alike in both states.
        for (String storage : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            ShadowEnvironment.setExternalStorageState(storage);
            for (int a = 0; a < 4; a++) {
                for (int i = 0; i < 2; i++) {
                    RecyclerView.ViewHolder holder = adapters[a].createViewHolder(new FrameLayout(host), 0);
                    adapters[a].bindViewHolder(holder, i);
                    View row = holder.itemView;
                    // BewafaRecyclerViewAdapter4 at index 2 inflates a row with the ...123 ids,
                    // and the other three use the ...12 ids.
                    TextView title = row.findViewById(a == 2 ? R.id.tvappname123 : R.id.tvappname12);
                    ImageView image = row.findViewById(a == 2 ? R.id.ivads123 : R.id.ivads12);
                    assertEquals("App " + i, title.getText().toString());
                    // For the undecodable item the adapter must still set a BitmapDrawable, but
                    // one whose bitmap is null; any other drawable type would fail the cast.
                    assertEquals(i == 0, ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
                    row.performClick();
                    // Tapping the row and tapping the button must each start a view intent for the
                    // item's own link, which ends in the item's index.
                    assertEquals("http://example.com/" + i, openedLink());
                    if (button[a]) {
                        row.findViewById(R.id.btn_click).performClick();
                        assertEquals("http://example.com/" + i, openedLink());
                    }
                }
            }
        }
    }

    /**
     * Takes the earliest unread started intent. A view intent gives its data string, any other
     * intent gives its toString so a failed comparison shows what was started, and no intent gives
     * null.
     */
    private String openedLink() {
        Intent opened = shadowOf(host).getNextStartedActivity();
        return opened == null ? null : Intent.ACTION_VIEW.equals(opened.getAction()) ? opened.getDataString() : opened.toString();
    }

    /**
     * The model classes share no common type, so the setters are called by reflection. Each class
     * needs a public no-argument constructor and setAcads_title, setAcads_link and setAcads_images
     * methods. Item i gets the title "App i" and a link ending in i.
     */
    private static <T> List<T> items(Class<T> type, byte[][] images) throws Exception {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            T item = type.newInstance();
            type.getMethod("setAcads_title", String.class).invoke(item, "App " + i);
            type.getMethod("setAcads_link", String.class).invoke(item, "http://example.com/" + i);
            type.getMethod("setAcads_images", byte[].class).invoke(item, (Object) images[i]);
            items.add(item);
        }
        return items;
    }

    @Test
    public void noAdEverLoadsOrShows() {
        // Both dialogs are built with 1 as the second argument. Pressing btn_no must close each
        // dialog and leave the ad load's "No fill" error as the latest toast.
        for (Dialog dialog : new Dialog[]{new CustomDialogClass(host, 1), new CustomDialogClass1(host, 1)}) {
            // Reset so the toast checked comes from this dialog and not from the one before it.
            ShadowToast.reset();
            dialog.show();
            dialog.findViewById(R.id.btn_no).performClick();
            assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        }
        // Built in "fav" mode; the banner is the first child of layAdsQuotes, and having no
        // children means nothing was rendered into it.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(app, FavoriteActivity.class).putExtra("mode", "fav")).setup().get();
        AdView banner = (AdView) ((LinearLayout) favorites.findViewById(R.id.layAdsQuotes)).getChildAt(0);
        assertEquals(0, banner.getChildCount());

        BewafaCategoriesListAdapter categories = new BewafaCategoriesListAdapter(host, new ArrayList<>(Arrays.asList(
                new BewafaCategory("A", null, "1"), new BewafaCategory("B", null, "1"), new BewafaCategory("C", null, "1"))));
        BewafaCategoriesListAdapter.ImageHolder row = categories.createViewHolder(new FrameLayout(host), 0);
        // Binding the third of three categories must leave the row's native ad title blank and its
        // ad-choices container empty.
        categories.bindViewHolder(row, 2);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(0, ((LinearLayout) row.itemView.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
