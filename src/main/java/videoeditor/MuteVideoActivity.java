/*
 * Produces a silent copy of a video through the shared VideoEditorActivity.ffmpeg runner. onCreate
 * takes the path from the launching intent, reads the clip length, and sets up the toolbar and
 * trimmer. Tapping done runs startProcessing, which fills the static AppFolders trim range when
 * nothing was chosen and starts MuteExportTask. The task builds a timestamped .mp4 path in the
 * video folder in the background. On the UI thread it then sends CommandBuilder.muteCommand to the
 * runner, with a ConversionResponseHandler that holds the dialog and the path.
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

public class MuteVideoActivity extends BaseActivity {

    private String videoPath;
    private Uri videoUri;
    /**
     * Seconds from getVideoDuration, 0 if unreadable; it bounds the trimmer and becomes the
     * default trim end.
     */
    private float duration;
    private VideoEditTrimmer trimmer;
    private String defaultColor = "#FFFFFF";
    /**
     * Activity field set by doInBackground and used by onPostExecute of the same task.
     */
    private String outputPath;

    /**
     * Reads duration and videoUri, so onCreate calls it only after both are set; a layout without
     * timeLine skips it.
     */
    private void setupTrimmer() {
        trimmer = findViewById(R.id.timeLine);
        if (trimmer != null) {
            trimmer.setMaxDuration(duration);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);
        }
    }

    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppFolders.muteVideoTitle);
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
                // Only the done item exports; returning false reports the click as not consumed.
                if (item.getItemId() == R.id.menu_videodone) {
                    startProcessing();
                }
                return false;
            }
        });
    }

    void startProcessing() {

        // No trim range chosen: use the whole video
        if (AppFolders.trimStart == 0.0f && AppFolders.trimEnd == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimEnd = duration;
            AppFolders.trimDuration = duration;
        }
        new MuteExportTask().execute();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mute_video);
        // The path has to be read first, since the URI and the duration both depend on it.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        duration = getVideoDuration();

        setupToolbar();
        setupTrimmer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    class MuteExportTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MuteVideoActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so it remains until the response handler or onBusy closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // kk is the 1 to 24 hour field; the parts are joined by underscores and change once
            // per second.
            String timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/Mute_" + timestamp + ".mp4";
            // Registers the output path with the media scanner as video/mp4, with no completion
            // callback.
            MediaScannerConnection.scanFile(MuteVideoActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            try {
                // If an ffmpeg command is already running, the user is told so and the dialog
                // closes.
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.muteCommand(videoPath, outputPath), new ConversionResponseHandler(MuteVideoActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(MuteVideoActivity.this, progressDialog);
            }
        }
    }

    /**
     * Duration metadata in ms divided by 1000, for example "15000" gives 15.0f; null or
     * non-numeric text ends in the first catch and yields 0.
     */
    public float getVideoDuration() {
        float duration = 0;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                retriever.setDataSource(String.valueOf(videoPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Released before parsing, so the retriever is freed even when parsing fails.
                Utils.release(retriever);

                duration = Long.parseLong(time) / 1000f;
            }
        } catch (IllegalArgumentException | NullPointerException ex) {
        } catch (RuntimeException ex) {
            // Other runtime failures retry with the header-map overload and an empty map; anything
            // thrown here propagates.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            retriever.setDataSource(String.valueOf(videoPath), new HashMap<>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(retriever);

            duration = Long.parseLong(time) / 1000f;
        }
        return duration;
    }
}
