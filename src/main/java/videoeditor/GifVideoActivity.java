/*
 * Exports a video as a GIF through the shared VideoEditorActivity.ffmpeg runner. onCreate takes
 * the path from the launching intent, measures the clip, and sets up the toolbar and trimmer. The
 * done item calls startProcessing, which fills the static AppFolders trim range when it is unset
 * and runs GifExportTask. The task builds a timestamped .gif path in the image folder in the
 * background. On the UI thread it then passes CommandBuilder.gifCommand to the runner, together
 * with a ConversionResponseHandler that holds the dialog and the path.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppFolders;
import unnamed.CommandBuilder;
import unnamed.ConversionResponseHandler;

import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

public class GifVideoActivity extends BaseActivity {

    private String videoPath;
    private Uri videoUri;
    /**
     * Length in seconds, or 0 when the metadata could not be read; it bounds the trimmer and is
     * the default trim end.
     */
    private float duration;
    private VideoEditTrimmer trimmer;
    /**
     * Activity field written by each task's doInBackground and read by its onPostExecute; a later
     * run overwrites it.
     */
    private String outputPath;
    private String timestamp;

    /**
     * Needs duration and videoUri to be set already, which onCreate does first; a missing timeLine
     * view is skipped.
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
        toolbar.setTitle(AppFolders.gifTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the done item exports; returning false reports the click as not consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_videodone) {
                    startProcessing();
                }
                return false;
            }
        });
    }

    /**
     * The AppFolders trim fields are static and shared with the trimmer; start and end both 0 is
     * read as no selection. With a clip of 8.2 s, the range becomes 0 to 8.2 and trimDuration
     * becomes 8.2.
     */
    void startProcessing() {

        // No trim range chosen: use the whole video
        if (AppFolders.trimStart == 0.0f && AppFolders.trimEnd == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimEnd = duration;
            AppFolders.trimDuration = duration;
        }
        new GifExportTask().execute();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gif_video);
        // The path must be read before the URI and the duration are derived from it, and both are
        // needed before setupTrimmer.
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

    class GifExportTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(GifVideoActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so it stays up until the response handler or onBusy closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // HH is the 0 to 23 hour field; names differ only once per second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy");
            Date today = new Date();
            timestamp = dateFormat.format(today);

            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.imageFolder + "/Gif_" + timestamp + ".gif";
            MediaScannerConnection.scanFile(GifVideoActivity.this, new String[]{outputPath}, new String[]{"images/*"}, null);

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            try {
                // The handler gets outputPath as its last argument. If an ffmpeg command is
                // already running, the user is told so and the dialog closes.
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.gifCommand(videoPath, outputPath), new ConversionResponseHandler(GifVideoActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(GifVideoActivity.this, progressDialog);
            }
        }
    }

    /**
     * Returns the duration metadata converted from ms to seconds, for example "4000" gives 4.0f;
     * unparsable or null text ends in the first catch and gives 0.
     */
    public float getVideoDuration() {
        float duration = 0;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                retriever.setDataSource(String.valueOf(videoPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Released before parsing, so the retriever is freed even if the text is bad.
                Utils.release(retriever);

                duration = Long.parseLong(time) / 1000f;
            }
        } catch (IllegalArgumentException | NullPointerException ex) {
        } catch (RuntimeException ex) {
            // Other runtime failures retry with the header-map overload and an empty map; a
            // failure here leaves the method uncaught.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            retriever.setDataSource(String.valueOf(videoPath), new HashMap<>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(retriever);

            duration = Long.parseLong(time) / 1000f;
        }
        return duration;
    }
}
