/*
 * Extracts the audio track of the video named in the intent into an AAC file with FFmpeg. onCreate
 * reads the path, measures the duration and sets up the toolbar and trimmer timeline. The done
 * item calls startExtraction, which widens an unset 0 to 0 AppFolders trim range to the whole
 * video and runs ExtractAudioTask. The task shows a blocking progress dialog and builds a
 * timestamped path in the audio folder in the background. It then starts the FFmpeg command on the
 * UI thread with a ConversionResponseHandler holding that dialog and path.
 */
package videoeditor;

import Utility.Utils;

import videoeffect.VideoEditTrimmer;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppFolders;
import unnamed.CommandBuilder;
import unnamed.ConversionResponseHandler;

import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

public class ExtractAudioActivity extends BaseActivity {
    private Uri videoUri;
    private String videoPath;
    /**
     * Length in seconds from getVideoDuration; 0 when the metadata could not be read.
     */
    private float duration;
    private VideoEditTrimmer videoTrimmer;

    private void initTrimmer() {
        videoTrimmer = (VideoEditTrimmer) findViewById(R.id.timeLine);
        if (videoTrimmer != null) {
            videoTrimmer.setMaxDuration(duration);
            videoTrimmer.setVideoURI(videoUri);
            videoTrimmer.setVideoInformationVisibility(true);
        }
    }

    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppFolders.extractAudioTitle);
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
                if (item.getItemId() == R.id.menu_videodone)
                    startExtraction();
                return false;
            }
        });

    }

    /**
     * Example: a 30 s video with trimStart and trimEnd both 0 gets trimStart 0, trimEnd 30 and
     * trimDuration 30 in the shared static fields. A non-zero range is kept.
     */
    void startExtraction() {
        // No trim range chosen yet: use the whole video
        if (AppFolders.trimStart == 0 && AppFolders.trimEnd == 0) {
            AppFolders.trimStart = 0;
            AppFolders.trimEnd = duration;
            AppFolders.trimDuration = duration;
        }
        new ExtractAudioTask().execute();
    }


    /**
     * Converts the millisecond METADATA_KEY_DURATION to seconds; "4500" becomes 4.5. Null or
     * non-numeric metadata throws NumberFormatException, caught as IllegalArgumentException, and 0
     * is returned. Other runtime errors retry with the header-map overload.
     */
    public float getVideoDuration() {
        float videoDuration = 0;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(String.valueOf(videoPath));
                videoDuration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
                Utils.release(metadataRetriever);
            }
        } catch (IllegalArgumentException | NullPointerException e) {
        } catch (RuntimeException e) {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(String.valueOf(videoPath), new HashMap<String, String>());
            videoDuration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            Utils.release(metadataRetriever);
        }
        return videoDuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_audio);

        // The path must be read before the duration and the trimmer setup, which both depend on
        // it.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        duration = getVideoDuration();
        initToolbar();
        initTrimmer();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Holds the dialog and output path per task instance, so each extraction run uses its own
     * pair.
     */
    class ExtractAudioTask extends AsyncTask<Void, String, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        @Override
        protected Void doInBackground(Void... params) {
            String timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            // The result is rootPath + appFolder + "/" + audioFolder + "/Audio_<timestamp>.aac".
            // It is set here, before onPostExecute reads it.
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.audioFolder + "/" + "Audio_" + timestamp + ".aac";
            MediaScannerConnection.scanFile(ExtractAudioActivity.this, new String[]{outputPath}, new String[]{"audio/*"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If another FFmpeg command is still running, execute throws; the user is told so and
            // the dialog closes.
            try {
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.extractAudio(videoPath, outputPath),
                        new ConversionResponseHandler(ExtractAudioActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(ExtractAudioActivity.this, progressDialog);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. The dialog is not cancelable, so only
            // the response handler or onBusy closes it.
            progressDialog = new ProgressDialog(ExtractAudioActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }
    }
}
