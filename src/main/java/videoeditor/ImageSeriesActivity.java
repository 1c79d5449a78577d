/*
 * Extracts still frames from a video into numbered JPEG files through the shared
 * VideoEditorActivity.ffmpeg runner. onCreate reads the path from the intent, measures the clip,
 * then sets up the toolbar, the trimmer and a seconds input field. On done, startProcessing
 * requires non-empty text in that field, stores it, fills the static AppFolders trim range when
 * unset, and starts ImageSeriesExportTask. The task builds the output pattern in the background.
 * On the UI thread it then runs CommandBuilder.imageSeriesCommand with that pattern and the
 * entered text, using a ConversionResponseHandler that holds the dialog and the path.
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
import android.widget.EditText;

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

public class ImageSeriesActivity extends BaseActivity {

    private String videoPath;
    private Uri videoUri;
    /**
     * Clip length in seconds, 0 if unreadable; it is the trimmer maximum and the default trim end.
     */
    private float duration;
    private VideoEditTrimmer trimmer;
    /**
     * The value the user types; startProcessing reads it on every done tap.
     */
    private EditText secondsInput;
    private String defaultColor = "#FFFFFF";
    private String timestamp;
    /**
     * Activity field written by doInBackground and read by onPostExecute of the same task.
     */
    private String outputPath;
    /**
     * Raw text from secondsInput, copied on done and passed unparsed to imageSeriesCommand.
     */
    private String extraSeconds;

    /**
     * Must follow the duration lookup; if timeLine is missing, the trimmer is skipped but
     * secondsInput is still looked up.
     */
    private void setupViews() {
        trimmer = findViewById(R.id.timeLine);
        secondsInput = findViewById(R.id.edtAddTime);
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
        toolbar.setTitle(AppFolders.imageSeriesTitle);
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
                    startProcessing();
                }
                return false;
            }
        });
    }

    void startProcessing() {

        // Only an exactly empty field is rejected; spaces or non-numeric text pass through. On
        // rejection, the error hint is shown and neither the trim fields nor a task are touched.
        if (secondsInput.getText().toString().equals("")) {
            secondsInput.setError("Enter Second Here");
        } else {
            extraSeconds = secondsInput.getText().toString();
            // No trim range chosen: use the whole video
            if (AppFolders.trimStart == 0.0f && AppFolders.trimEnd == 0.0f) {
                AppFolders.trimStart = 0.0f;
                AppFolders.trimEnd = duration;
                AppFolders.trimDuration = duration;
            }
            new ImageSeriesExportTask().execute();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_series);
        // The path comes first because the URI and the duration both come from it.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        duration = getVideoDuration();

        setupToolbar();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    class ImageSeriesExportTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ImageSeriesActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so it stays up until the response handler or onBusy closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH-mm-ss_dd-MM-yyyy");
            Date today = new Date();
            // Hour (0 to 23), minute, second, day, month and year, so names change once per
            // second.
            timestamp = dateFormat.format(today);

            // ffmpeg's image-sequence output replaces %d with a frame number, giving ImageSeries_1
            // followed by the timestamp, then ImageSeries_2 followed by the timestamp, and so on.
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.imageFolder + "/ImageSeries_%d" + timestamp + ".jpg";
            // The pattern path is registered with the media scanner under video/mp4, with no
            // completion callback.
            MediaScannerConnection.scanFile(ImageSeriesActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            try {
                // If an ffmpeg command is already running, the user is told so and the dialog
                // closes.
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.imageSeriesCommand(videoPath, extraSeconds, outputPath), new ConversionResponseHandler(ImageSeriesActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(ImageSeriesActivity.this, progressDialog);
            }
        }
    }

    /**
     * Converts the millisecond duration metadata to seconds, for example "9000" gives 9.0f; null
     * or non-numeric text is swallowed by the first catch and gives 0.
     */
    public float getVideoDuration() {
        float duration = 0;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                retriever.setDataSource(String.valueOf(videoPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Utils.release(retriever);

                duration = Long.parseLong(time) / 1000f;
            }
        } catch (IllegalArgumentException | NullPointerException ex) {
        } catch (RuntimeException ex) {
            // Other runtime failures retry with the header-map overload and an empty map; an
            // exception here is not caught.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            retriever.setDataSource(String.valueOf(videoPath), new HashMap<>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(retriever);

            duration = Long.parseLong(time) / 1000f;
        }
        return duration;
    }
}
