/*
 * Tests the downloaded-frames screen, the online-frames list and the way they chain. A local file
 * in the download folder is listed, shared and picked into the frame editor. Network state decides
 * what the online button and the connectivity broadcast do. The online list fetches from a local
 * stub server through the HTTP proxy system properties. Those properties, and any server started,
 * are process-wide, so tearDown clears and stops them after each test.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zaldavia.bithdayframes.greetings.songs.activity.DownloadViewActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.OnlineFrameActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.Tiger_Photo_Frame_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import framesserver.FramesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FramesDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the online-frames test; the other tests leave it null, so tearDown skips
     * stopping it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadedFramesAreListedSharedPickedAndLeftForStart() throws Exception {
        // The folder must exist before the first screen is built, and at that point it is expected
        // to list nothing, so tvnodata shows.
        File folder = folder();
        DownloadViewActivity empty = Robolectric.buildActivity(DownloadViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.tvnodata.getVisibility());
        // Back leaves the downloads screen by starting StartActivity, not just by finishing.
        empty.onBackPressed();
        assertEquals(StartActivity.class.getName(), started(empty));

        // The file uses the mdidm_ name form that the online download writes, as the online test
        // asserts, so the screen lists it as a downloaded frame; it is copied from the stub
        // server's frames.
        File frame = new File(folder, "mdidm_frame_red.");
        Files.copy(new File("stubs/framesserver/frames/frame_red.png").toPath(), frame.toPath());
        DownloadViewActivity activity = Robolectric.buildActivity(DownloadViewActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(View.GONE, activity.tvnodata.getVisibility());
        assertEquals(1, grid.getCount());

        grid.getChildAt(0).findViewById(R.id.share).performClick();
        // The share starts a chooser whose wrapped EXTRA_INTENT carries the file's Uri as its
        // stream.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(frame), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping a cell first asks for a photo. The editor starts only after the picker result,
        // with the tapped frame's absolute path in filepath.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(frame)));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tiger_Photo_Frame_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(frame.getAbsolutePath(), editor.getStringExtra("filepath"));

        // The toolbar's home item goes to StartActivity, the same as back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(StartActivity.class.getName(), started(activity));
    }

    @Test
    public void onlineButtonAndConnectivityChangeOpenOnlineFramesOnlyWhenConnected() {
        // The default active network is kept before it is cleared, so restoring it later acts as a
        // reconnect.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo connected = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        DownloadViewActivity activity = Robolectric.buildActivity(DownloadViewActivity.class).setup().get();
        // While offline, the button only shows a toast and the activity stays open.
        activity.findViewById(R.id.btn_online_frame).performClick();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        network.setActiveNetworkInfo(connected);
        // After reconnecting, a connectivity broadcast makes the still-open activity start
        // OnlineFrameActivity and finish; the looper has to be drained for the receiver to run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnlineFrameActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        // A screen built while connected opens online frames straight from the button.
        DownloadViewActivity again = Robolectric.buildActivity(DownloadViewActivity.class).setup().get();
        again.findViewById(R.id.btn_online_frame).performClick();
        assertEquals(OnlineFrameActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void onlineFramesAreListedAndATapDownloadsOne() throws Exception {
        // Port 0 lets the system choose a free port. The app's HTTP requests reach the stub
        // through the proxy properties, whatever host its URLs name.
        server = FramesServer.start(0);
        proxyTo(server.getAddress().getPort());
        OnlineFrameActivity activity = Robolectric.buildActivity(OnlineFrameActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until all three rows exist and the first and last rows have their pictures, which
        // load off the main thread.
        waitFor(() -> list.getChildCount() == 3 && image(list, 0, R.id.picture).getDrawable() != null
                && image(list, 2, R.id.picture).getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.ic_file_download_white, icon(list, i));
        }

        View row = list.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        // A down and an up at the centre of the third row form a tap on the list, which downloads
        // that frame.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Only the tapped row changes to the check icon; the first row keeps the download icon.
        waitFor(() -> icon(list, 2) == R.drawable.ic_check_white);
        assertEquals(R.drawable.ic_file_download_white, icon(list, 0));
        // Building the downloads screen reloads the static FileNameStrings from the folder, which
        // must now hold exactly the downloaded frame.
        Robolectric.buildActivity(DownloadViewActivity.class).setup();
        assertEquals(Collections.singletonList("mdidm_frame_red."), DownloadViewActivity.FileNameStrings);

        // Back from online frames goes to the downloads screen and finishes.
        activity.onBackPressed();
        assertEquals(DownloadViewActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerLeavesAnEmptyListAndAToast() throws Exception {
        // Binding port 0 and closing it at once gives a port with nothing listening, so every
        // proxied request is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        proxyTo(closed.getLocalPort());
        OnlineFrameActivity activity = Robolectric.buildActivity(OnlineFrameActivity.class).setup().get();
        // Waits for the failure toast; the list's adapter must then have no items.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private File folder() {
        // Uses the same base directory the screen uses, external storage when isSdPresent is true
        // and the files directory otherwise, with the folder named by app_name12.
        File folder = new File(DownloadViewActivity.isSdPresent() ? Environment.getExternalStorageDirectory()
                : app.getFilesDir(), app.getString(R.string.app_name12));
        folder.mkdirs();
        return folder;
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Takes the next started intent and returns its target class name; this fails if nothing was
     * started or if the intent has no component.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static ImageView image(RecyclerView list, int row, int id) {
        return (ImageView) list.getChildAt(row).findViewById(id);
    }

    private static int icon(RecyclerView list, int row) {
        // The resource id the row's picture1 drawable was created from, so icons are compared by
        // id and not by pixels.
        return shadowOf(image(list, row, R.id.picture1).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks every 25 ms, draining the main looper between checks so posted results arrive, and
     * fails once 10 seconds have passed.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
