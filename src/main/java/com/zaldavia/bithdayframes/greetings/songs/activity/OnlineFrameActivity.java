/*
 * Fills a grid from a JSON list that a background thread fetches once in onCreate, and starts one
 * more background thread for each tapped frame to download its image. Results return to the UI
 * thread through runOnUiThread. frameList and the adapter are touched only there, and errors
 * arrive as toasts posted to that thread. The read helper blocks while it loads a whole URL body
 * into memory. Both fetches depend on it.
 */
package com.zaldavia.bithdayframes.greetings.songs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.RecyclerItemClickListener;
import com.zaldavia.bithdayframes.greetings.songs.adapter.MyRecyclerViewAdapterr;
import com.zaldavia.bithdayframes.greetings.songs.model.PhotoFrameModel;
import com.zaldavia.bithdayframes.greetings.songs.utility.ApiConstanst;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid of the frames on the frames server; a tap downloads that frame into the app_name12
 * folder that DownloadViewActivity lists, and its row then shows the check icon.
 */
public class OnlineFrameActivity extends AppCompatActivity {

    /**
     * One list is shared by the adapter and the tap handler. It starts empty, so taps before the
     * load finishes find no rows.
     */
    ArrayList<PhotoFrameModel> frameList = new ArrayList<PhotoFrameModel>();
    MyRecyclerViewAdapterr adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_frame);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A grid of two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MyRecyclerViewAdapterr(frameList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position from RecyclerItemClickListener indexes frameList directly.
                download(frameList.get(position), position);
            }
        }));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is decoded as UTF-8 and must be a JSON array of objects. If any of
                    // the four keys is missing, getString throws and the whole batch is dropped.
                    JSONArray array = new JSONArray(new String(read(ApiConstanst.PHOTO_FRAME_SERVICES), "UTF-8"));
                    // The batch is built in a local list, so frameList is not changed off the UI
                    // thread.
                    final ArrayList<PhotoFrameModel> frames = new ArrayList<PhotoFrameModel>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        PhotoFrameModel frame = new PhotoFrameModel();
                        frame.setPhoto_f_id(object.getString("photo_f_id"));
                        frame.setPhoto_f_name(object.getString("photo_f_name"));
                        frame.setPhoto_f_img(object.getString("photo_f_img"));
                        frame.setPhoto_f_status(object.getString("photo_f_status"));
                        frames.add(frame);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // addAll and the notify run in the same UI runnable, so the adapter
                            // always sees a list that matches its last notice.
                            frameList.addAll(frames);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    toast("Could not load the frames.");
                }
            }
        }).start();
    }

    /** Saves the frame as "mdidm_" + name + "." in the folder MyRecyclerViewAdapterr checks. */
    private void download(final PhotoFrameModel frame, final int position) {
        // The root and folder are worked out on the UI thread before the worker starts.
        // MyRecyclerViewAdapterr.isSdPresent() chooses external storage or internal files.
        final String root = MyRecyclerViewAdapterr.isSdPresent()
                ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();
        final File folder = new File(root, getString(R.string.app_name12));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // photo_f_img is appended to the PHOTO_FRAME_Images base as it is. For
                    // example, "x.png" becomes that base followed by "x.png".
                    byte[] image = read(ApiConstanst.PHOTO_FRAME_Images + frame.getPhoto_f_img());
                    // mkdirs runs just before the write, so the folder exists for the file. An
                    // existing folder is left as it is.
                    folder.mkdirs();
                    // A frame named "Rose" is saved as "mdidm_Rose.", trailing dot included. A
                    // later download with the same name replaces the file.
                    FileOutputStream out = new FileOutputStream(new File(folder, "mdidm_" + frame.getPhoto_f_name() + "."));
                    out.write(image);
                    out.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the tapped row is rebound, so the adapter can show its check
                            // icon.
                            adapter.notifyItemChanged(position);
                        }
                    });
                } catch (Exception e) {
                    toast("Could not download the frame.");
                }
            }
        }).start();
    }

    private static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read blocks until at least one byte or the end of the stream, so the loop ends when read
        // returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is held in memory before the caller uses it.
        return out.toByteArray();
    }

    /**
     * Called from the worker threads, so the toast is posted to the UI thread. The application
     * context means a toast does not hold on to this activity.
     */
    private void toast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, back always opens DownloadViewActivity, which lists the
        // files saved here.
        startActivity(new Intent(OnlineFrameActivity.this, DownloadViewActivity.class));
        finish();
    }
}
