/*
 * Binds a list of JcAudio items to rows that show a title, a picture picked by row position, share
 * and download buttons, and a two-part progress bar. The share and download clicks first store the
 * item's path in the static Global.path, then ask the ReingToneActivity instance for a go-ahead.
 * getShare and download then read that path as a raw resource id and copy the resource into
 * external storage. updateProgress keeps the progress value for one row only, and onBindViewHolder
 * turns it into layout weights. The context and click listener are static, so the latest
 * constructor call or setter applies to every instance.
 */
package com.zaldavia.bithdayframes.greetings.songs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jean.jcplayer.JcAudio;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.ReingToneActivity;
import com.zaldavia.bithdayframes.greetings.songs.utility.Global;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioAdapterViewHolder> {
    /**
     * Set by each constructor call and read by Glide, getShare, download and the scan helpers, so
     * a newer adapter's context replaces an older one's.
     */
    public static Context context;
    public static final String TAG = AudioAdapter.class.getSimpleName();
    private List<JcAudio> jcAudioList;
    /**
     * Static, so every holder of every adapter reads the listener set last, and reads it at click
     * time rather than at bind time.
     */
    private static OnItemClickListener mListener;

    /**
     * Maps an adapter position to a fraction used as a layout weight; a missing position reads as
     * 0f when bound.
     */
    private SparseArray<Float> progressMap = new SparseArray<>();

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Needed because the constructor turns on stable ids; RecyclerView expects each JcAudio id
        // to be distinct and to stay with its item.
        return jcAudioList.get(position).getId();
    }

    static class AudioAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView audioTitle;
        private CircleImageView iv_imag;
        private ImageView iv_share;
        private ImageView iv_download;

        private View viewProgress;
        private View viewAntiProgress;

        public AudioAdapterViewHolder(final View itemView) {
            super(itemView);
            audioTitle = itemView.findViewById(R.id.audio_title);
            iv_imag = itemView.findViewById(R.id.iv_imag);
            iv_share = itemView.findViewById(R.id.iv_share);
            iv_download = itemView.findViewById(R.id.iv_download);

            viewProgress = itemView.findViewById(R.id.song_progress_view);
            viewAntiProgress = itemView.findViewById(R.id.song_anti_progress_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder
                        // has no current position, and that value is passed on unchanged.
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public AudioAdapter(List<JcAudio> jcAudios, Context context) {
        jcAudioList = jcAudios;
        AudioAdapter.context = context;
        setHasStableIds(true);
    }

    @Override
    public AudioAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View audioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioAdapterViewHolder(audioView);
    }

    @Override
    public void onBindViewHolder(AudioAdapterViewHolder holder, final int position) {
        // The title gets a leading space before it is shown.
        String title = " " + jcAudioList.get(position).getTitle();

        holder.audioTitle.setText(title);
        // The bound JcAudio is kept as the row's tag.
        holder.itemView.setTag(jcAudioList.get(position));


        // Only positions 0 to 9 load a picture here, one drawable each; from position 10 on, no
        // load is started.
        if (position == 0) {
            Glide.with(context).load(R.drawable.birthday1).into(holder.iv_imag);

        } else if (position == 1) {
            Glide.with(context).load(R.drawable.birthday2).into(holder.iv_imag);
        } else if (position == 2) {
            Glide.with(context).load(R.drawable.birthday3).into(holder.iv_imag);
        } else if (position == 3) {
            Glide.with(context).load(R.drawable.birthday4).into(holder.iv_imag);
        }else if (position == 4) {
            Glide.with(context).load(R.drawable.birthday5).into(holder.iv_imag);
        } else if (position == 5) {
            Glide.with(context).load(R.drawable.birthday6).into(holder.iv_imag);
        } else if (position == 6) {
            Glide.with(context).load(R.drawable.birthday7).into(holder.iv_imag);
        } else if (position == 7) {
            Glide.with(context).load(R.drawable.birthday8).into(holder.iv_imag);
        } else if (position == 8) {
            Glide.with(context).load(R.drawable.birthday9).into(holder.iv_imag);
        } else if (position == 9) {
            Glide.with(context).load(R.drawable.birthday10).into(holder.iv_imag);
        }
        // The listener captures the position it was bound with, so the item is looked up by that
        // index when clicked.
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getShare and download read Global.path, so it is set before the gate. The value
                // is parsed as a decimal raw resource id.
                Global.path=jcAudioList.get(position).getPath();
                if (ReingToneActivity.getReingToneActivity().sharedone()) {
                    getShare();
                }

            }
        });
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with share, Global.path is set before the permission gate, because download
                // reads it.
                Global.path=jcAudioList.get(position).getPath();


                // This gate uses the activity's permission check, not the
                // isStoragePermissionGranted method of this class.
                if (ReingToneActivity.getReingToneActivity().isStoragePermissionGranted()) {

                    download();
                }

            }
        });

        // A row with no stored progress gets 0f, which makes the progress view weight 0 and the
        // other view weight 1.
        applyProgressPercentage(holder, progressMap.get(position, 0f));
    }


    /**
     * Copies the raw resource whose id is in Global.path to "<id>.mp3" in the external storage
     * root, then opens a share chooser; a failed copy is told instead. A non-numeric path throws
     * NumberFormatException, which is not caught here.
     */
    public void getShare() {
        // try-with-resources closes both streams before the share intent is built, so the file is
        // complete when it is shared.
        try (InputStream inputStream = context.getResources().openRawResource(Integer.parseInt(Global.path));
             FileOutputStream fileOutputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), Global.path + ".mp3"))) {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, which stops the loop.
            while ((read = inputStream.read(buffer)) > 0) {


                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Not shared: " + e.getMessage(), Toast.LENGTH_LONG).show();
            // Returning here means no chooser opens after a failed copy.
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The URI is rebuilt from the same root and Global.path as the copied file, so the two
        // must stay in step.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + Global.path + ".mp3"));


        shareIntent.setType("audio/*");

        context.startActivity(Intent.createChooser(shareIntent, "Share sound"));
    }

    /**
     * Splits one row's width between two views by weight, for example 0.4 gives weights 0.4 and
     * 0.6. Both views need LinearLayout.LayoutParams, or the casts throw ClassCastException.
     */
    private void applyProgressPercentage(AudioAdapterViewHolder holder, float percentage) {
        Log.d(TAG, "applyProgressPercentage() with percentage = " + percentage);
        LinearLayout.LayoutParams paramsProgress = (LinearLayout.LayoutParams) holder.viewProgress.getLayoutParams();
        LinearLayout.LayoutParams paramsAntiProgress = (LinearLayout.LayoutParams) holder.viewAntiProgress.getLayoutParams();
        paramsProgress.weight = percentage;
        holder.viewProgress.setLayoutParams(paramsProgress);
        paramsAntiProgress.weight = 1 - percentage;
        holder.viewAntiProgress.setLayoutParams(paramsAntiProgress);
    }

    @Override
    public int getItemCount() {
        return jcAudioList == null ? 0 : jcAudioList.size();
    }

    /**
     * Stores the value at the list index of jcAudio, found with indexOf and so with equals. If
     * other positions hold progress, each of them is notified and then deleted. Notifying before
     * the delete still works, because the rebind runs on a later layout pass, and by then it reads
     * 0f. The given position is always notified last.
     */
    public void updateProgress(JcAudio jcAudio, float rounded) {
        int pos = jcAudioList.indexOf(jcAudio);
        Log.d(TAG, "Progress = " + rounded);
        progressMap.put(pos, rounded);

        // Only when some other position also has an entry is there anything to reset.
        if (progressMap.size() > 1) {

            for (int i = 0; i < progressMap.size(); i++) {
                if (progressMap.keyAt(i) != pos) {
                    Log.d(TAG, "KeyAt(" + i + ") = " + progressMap.keyAt(i));
                    notifyItemChanged(progressMap.keyAt(i));
                    progressMap.delete(progressMap.keyAt(i)); // reset progress
                }

            }
        }
        notifyItemChanged(pos);
    }

    /**
     * Writes the raw resource from Global.path to "<app_name>/<id>.mp3" under external storage,
     * then has the written file scanned. The result of mkdirs is not checked. The success toast
     * appears only if no exception was thrown; else a failure toast does.
     */
    public void download() {
        File downloadDirectory = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));


        downloadDirectory.mkdirs();
        try (FileOutputStream fileOutputStream = new FileOutputStream(downloadDirectory.getPath() + "/" + Global.path + ".mp3");
             InputStream file = context.getResources().openRawResource(Integer.parseInt(Global.path))) {

            // The buffer is sized from available(), and the resource is copied with one read and
            // one write instead of a loop.
            int size = file.available();

            byte[] buffer = new byte[size];
            file.read(buffer, 0, size);
            fileOutputStream.write(buffer);


            fileOutputStream.flush();
            fileOutputStream.close();
            // Called only after the write and flush succeed, with the same file path that was
            // written.
            mountDisk(downloadDirectory.getPath() + "/" + Global.path + ".mp3");

            Toast.makeText(context, "Successfully Download", Toast.LENGTH_LONG).show();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "Not downloaded: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Not downloaded: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED.
     */
    public static boolean isSdPresent() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sends a media-mounted broadcast for the whole storage root. The file path is used only if
     * sending throws, in which case that one file is scanned instead.
     */
    public void mountDisk(String file) {
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Log.d("try block", "Action_media_mounted is called");
        } catch (Exception e) {
            scanFile(file);
            Log.d("catch block is called", "scan file method is called");
        }
    }

    private void scanFile(String path) {

        // A null MIME type list lets the scanner infer the type; the callback only logs the
        // scanned path.
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }

    public boolean isStoragePermissionGranted() {
        // From API 23 on, storage write access is a runtime permission, so the current grant is
        // checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage", "Permission is granted");
                return true;
            } else {

                Log.v("Storage", "Permission is revoked");

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Storeage", "Permission is granted");
            return true;
        }
    }



}
