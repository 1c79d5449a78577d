/*
 * Screen that takes a video path from the launching intent, lets the user pick an audio track from
 * the media store, and mixes the two with ffmpeg into a timestamped mp4. onCreate reads the path,
 * measures the duration, sets up the toolbar and timeline view, and shows the add-music button. A
 * pick comes back through onActivityResult, which stores audioPath and shows the song row; the
 * close icon clears it again. The done item fills default trim values into the static AppFolders
 * fields when none are set, then runs MixAudioTask, which hands the mix command to the shared
 * ffmpeg instance.
 */
package videoeditor;

import videoeffect.VideoEditTrimmer;

import Utility.Utils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppFolders;
import unnamed.CommandBuilder;
import unnamed.ConversionResponseHandler;

import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

public class AddAudioVideoActivity extends BaseActivity {

    /**
     * audioPath stays null until a track is picked and goes back to null when the song row is
     * closed; onDoneClicked refuses to mix while it is null.
     */
    private String videoPath, audioPath, outputPath, textColor = "#FFFFFF";
    /**
     * Length of the input video in seconds, from getVideoDuration; 0 when the duration cannot be
     * read.
     */
    private float videoDuration;
    private VideoEditTrimmer trimmer;
    private Uri videoUri;

    /**
     * Needs videoDuration and videoUri, so onCreate calls it after both are set; the null check
     * skips setup when the layout has no timeline view.
     */
    private void setupTrimmer() {
        trimmer = (VideoEditTrimmer) findViewById(R.id.timeLine);
        if (trimmer != null) {
            trimmer.setMaxDuration(videoDuration);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);
        }
    }


    /**
     * onCreate builds a File from this value, so the launching intent must carry the videopath
     * extra.
     */
    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    /**
     * Request code 1 is the one onActivityResult checks before accepting the picked track.
     */
    public void pickAudio() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pick, 1);
    }

    @SuppressWarnings("ConstantConditions")
    void showMusicSelection(String path) {
        final Button addMusicButton = (Button) findViewById(R.id.btnAddMusic);
        ImageView close = (ImageView) findViewById(R.id.btnClose);
        final LinearLayout musicLayout = (LinearLayout) findViewById(R.id.llViewSong);
        TextView musicName = (TextView) findViewById(R.id.txtMusicName);

        if (path == null) {
            musicLayout.setVisibility(View.GONE);
            addMusicButton.setVisibility(View.VISIBLE);
        } else {
            musicLayout.setVisibility(View.VISIBLE);
            addMusicButton.setVisibility(View.GONE);
            musicName.setText(new File(path).getName());
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path makes the next done tap show the select-audio toast instead of
                // mixing.
                audioPath = null;
                musicLayout.setVisibility(View.GONE);
                addMusicButton.setVisibility(View.VISIBLE);
            }
        });
    }

    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(Utils.TITLE_AUDIOMIX);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_videodone) {
                    onDoneClicked();
                }
                // The result is false even after handling done, so the click is reported as not
                // consumed.
                return false;
            }
        });
    }

    void onDoneClicked() {
        // Both zero means no trim was chosen, so the whole video is used: for a 12.5 s clip this
        // sets start 0, duration 12.5 and end 12.5. These are shared static fields, so values left
        // by another screen are kept.
        if (AppFolders.trimStart == 0.0f && AppFolders.trimDuration == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimDuration = videoDuration;
            AppFolders.trimEnd = videoDuration;
        }
        System.out.println("DD-" + videoDuration);
        if (audioPath == null)
            Toast.makeText(AddAudioVideoActivity.this, "Select Audio First", Toast.LENGTH_SHORT).show();
        else
            new MixAudioTask().execute();
    }

    /**
     * Reads the duration metadata in milliseconds and divides by 1000, so "12500" gives 12.5. A
     * missing value makes Long.parseLong throw NumberFormatException, an IllegalArgumentException,
     * which the first catch turns into 0; other runtime failures retry once with the header-map
     * overload, and an exception there propagates.
     */
    public float getVideoDuration() {
        float duration = 0;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource("" + videoPath);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Utils.release(retriever);
                duration = Long.parseLong(time) / 1000.0f;
            }
        } catch (IllegalArgumentException | NullPointerException exception) {
        } catch (RuntimeException exception) {
            // retry with the overload that takes request headers
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource("" + videoPath, new HashMap<String, String>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(retriever);
            duration = Long.parseLong(time) / 1000.0f;
        }
        return duration;

    }

    /**
     * Shows a blocking dialog, builds the output path off the UI thread, then starts ffmpeg from
     * onPostExecute on the UI thread.
     */
    class MixAudioTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user cannot dismiss it while mixing; the same dialog is
            // handed to ConversionResponseHandler.
            progressDialog = new ProgressDialog(AddAudioVideoActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Hour (kk, 1 to 24), minute, second, day, month and year joined by underscores, so
            // mixes made within the same second share a file name.
            CharSequence timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date());
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/Mix_" + timestamp + ".mp4";
            MediaScannerConnection.scanFile(AddAudioVideoActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Uses one shared ffmpeg instance. If a command is already running, the user is told
                // so and the dialog closes.
                VideoEditorActivity.ffmpeg.execute(
                        CommandBuilder.buildMixCommand(videoPath, audioPath, outputPath),
                        new ConversionResponseHandler(AddAudioVideoActivity.this, progressDialog, outputPath)
                );

            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(AddAudioVideoActivity.this, progressDialog);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful pick with request code 1 is handled; a cancelled pick keeps any
        // earlier audioPath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try
            {
                // If the URI cannot be resolved, including a null path that makes new File throw,
                // the catch below only logs it and audioPath keeps its old value.
                File f = new File(Utils.getRealPathFromURI(getApplicationContext(), intent.getData()));
                audioPath = Utils.getRealPathFromURI(getApplicationContext(), intent.getData());
                showMusicSelection(audioPath);
                Toast.makeText(getApplicationContext(), "Selected", Toast.LENGTH_LONG).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_audio);

        // The order matters: the path feeds the URI and the duration, and setupTrimmer reads both.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        videoDuration = getVideoDuration();
        setupToolbar();
        setupTrimmer();
        findViewById(R.id.btnAddMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAudio();
            }
        });
        // Starts with no track shown and registers the close listener on the song row.
        showMusicSelection(null);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

}
