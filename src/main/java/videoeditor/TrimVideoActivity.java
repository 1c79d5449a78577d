/*
 * Cuts the video named by the "videopath" intent extra to the range picked on the trimmer view,
 * and exports the cut with FFmpeg. onCreate reads the clip length from the file's metadata, then
 * sets up the toolbar and the trimmer. The done item calls startEncoding, which fills the shared
 * AppFolders trim range with the whole clip when none was chosen, then starts TrimExportTask. The
 * task shows a blocking dialog and builds a timestamped Cut_ path off the UI thread. It then runs
 * buildTrimCommand, which receives only the two paths, on the static ffmpeg field of
 * VideoEditorActivity.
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

public class TrimVideoActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate. It is the input to both getVideoDuration and the FFmpeg
     * command.
     */
    private String videoPath;
    private String outputPath;
    private String textColor = "#FFFFFF";
    /**
     * Clip length in seconds, or 0 when the metadata could not be read. It is the trimmer's
     * maximum and the fallback trim end.
     */
    private float duration;
    private Uri videoUri;
    private VideoEditTrimmer trimmer;

    /**
     * Needs duration to be known first, because the trimmer's maximum is taken from it.
     */
    private void setupTrimmer() {
        trimmer = (VideoEditTrimmer) findViewById(R.id.timeLine);
        if (trimmer != null) {
            trimmer.setMaxDuration(duration);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);
        }
    }

    /**
     * onCreate wraps this value in a File at once, so the extra must be present.
     */
    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppFolders.trimTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.inflateMenu(R.menu.menu_done);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_videodone) {
                    startEncoding();
                }
                // Returning false reports the click as not consumed. The export has already been
                // started by then.
                return false;
            }
        });
    }

    void startEncoding() {
        // The start and end times live in shared static AppFolders fields, cleared when the trimmer
        // gets its video. Only both being zero counts as no range chosen, and then the full length
        // is used.
        if (AppFolders.trimStart == 0.0f && AppFolders.trimEnd == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimEnd = duration;
            AppFolders.trimDuration = duration;
        }

        new TrimExportTask().execute();
    }

    /**
     * Reads METADATA_KEY_DURATION in milliseconds and divides by 1000, so "61500" gives 61.5f. A
     * null path or an unparsable value gives 0. Any other runtime error leads to one more read
     * through the header-map overload of setDataSource, and an exception from that read is not
     * caught.
     */
    public float getVideoDuration() {
        float duration = 0.0f;
        try {

            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(String.valueOf(videoPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Utils.release(retriever);
                long timeInMilliseconds = Long.parseLong(time);

                duration = (float) timeInMilliseconds / 1000;
            }
        } catch (IllegalArgumentException | NullPointerException ignored) {
        } catch (RuntimeException r) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(String.valueOf(videoPath), new HashMap<String, String>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(retriever);
            long timeInMilliseconds = Long.parseLong(time);

            duration = (float) timeInMilliseconds / 1000;
        }
        return duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);


        // Order matters here: videoPath must be set before getVideoDuration runs, and duration
        // must be set before setupTrimmer.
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


    class TrimExportTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        private TrimExportTask() {
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(TrimVideoActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it. The same dialog object is handed to
            // ConversionResponseHandler or onBusy.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // kk is the 24-hour field (0 to 23), so 09:15:02 and 21:15:02 on one date give two
            // names.
            String timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            // Joins the AppFolders path parts with a Cut_ prefix. Two exports started within the
            // same second get the same name.
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Cut_" + timestamp + ".mp4";
            String[] scanPath = {outputPath};
            String[] mimeType = {"video/mp4"};
            MediaScannerConnection.scanFile(TrimVideoActivity.this, scanPath, mimeType, null);

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.buildTrimCommand(videoPath, outputPath), new ConversionResponseHandler(TrimVideoActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                // Handle if FFmpeg is already running
                e.printStackTrace();
                // Another FFmpeg command is still running, so this cut is not started, and the
                // dialog goes to onBusy.
                ConversionResponseHandler.onBusy(TrimVideoActivity.this, progressDialog);
            }
        }
    }
}
