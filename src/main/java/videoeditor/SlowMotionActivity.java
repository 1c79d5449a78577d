/*
 * Exports a slowed-down copy of the video named by the "videopath" intent extra, using an FFmpeg
 * setpts filter. onCreate reads the clip length from the file's metadata, then sets up the
 * toolbar, the trimmer view and the segmented buttons, whose 1-based position becomes
 * selectedOption. The done item calls startEncoding, which fills the shared AppFolders trim range
 * only when none was chosen and then starts SlowMotionExportTask. The task picks the stretch
 * factor and copies trimDuration into AppFolders.clipDuration off the UI thread. It then launches
 * the command on the static ffmpeg field of VideoEditorActivity, with a ConversionResponseHandler
 * that gets the dialog and the output path.
 */
package videoeditor;

import Utility.Utils;

import videoeffect.VideoEditTrimmer;

import android.app.ProgressDialog;
import android.graphics.Color;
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
import android.widget.TextView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppFolders;
import unnamed.CommandBuilder;
import unnamed.ConversionResponseHandler;

import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

public class SlowMotionActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate. It is read by getVideoDuration and again by the export task
     * as the FFmpeg input.
     */
    private String videoPath;
    /**
     * Color string that resetOptionViews parses for every option label.
     */
    private String textColor = "#FFFFFF";
    /**
     * The 1-based choice. It starts at 1, so an export with no button press uses setpts=1.5*PTS.
     * The segmented buttons and the option listeners write it, and the export task reads it.
     */
    private int selectedOption = 1;
    /**
     * Clip length in seconds from getVideoDuration, or 0 when the metadata could not be read. It
     * is the trimmer's maximum and the fallback trim end.
     */
    private float duration;
    private Uri videoUri;
    private VideoEditTrimmer trimmer;

    private TextView option1View;
    private TextView option2View;
    private TextView option3View;
    /**
     * Set in doInBackground from selectedOption and passed into the FFmpeg command in
     * onPostExecute.
     */
    private String ffmpegFilter;
    private TextView option4View;
    private TextView option5View;

    /**
     * Needs duration to be known first, because the trimmer's maximum is taken from it. The null
     * check covers a layout without a timeLine view.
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

    /**
     * The up arrow just closes the screen. Only the menu_done item leads to an export.
     */
    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppFolders.slowMotionTitle);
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

    /**
     * Settles the trim fields, then starts a new export task. Each tap of the done item runs this
     * once.
     */
    void startEncoding() {
        // The trim range lives in shared static AppFolders fields, cleared when the trimmer gets
        // its video. Only the both-zero case is filled here. A set trimStart with a zero trimEnd is
        // passed on unchanged.
        if (AppFolders.trimStart == 0.0f && AppFolders.trimEnd == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimEnd = duration;
            AppFolders.trimDuration = duration;
        }

        new SlowMotionExportTask().execute();
    }

    /**
     * Returns all five labels to white text on the black border, so setTimeViewParameter can then
     * mark a single one.
     */
    void resetOptionViews() {
        option2View.setTextColor(Color.parseColor(textColor));
        option4View.setTextColor(Color.parseColor(textColor));
        option1View.setTextColor(Color.parseColor(textColor));
        option3View.setTextColor(Color.parseColor(textColor));
        option5View.setTextColor(Color.parseColor(textColor));
        option2View.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option4View.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option1View.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option3View.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option5View.setBackgroundResource(R.mipmap.preview_motion_borderblack);

    }

    /**
     * Each option listener stores its number and repaints the labels. The segmented buttons set
     * selectedOption without repainting.
     */
    View.OnClickListener option5Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedOption = 5;
            setTimeViewParameter(selectedOption);
        }
    };

    View.OnClickListener option3Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedOption = 3;
            setTimeViewParameter(selectedOption);
        }
    };

    View.OnClickListener option4Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedOption = 4;
            setTimeViewParameter(selectedOption);
        }
    };

    View.OnClickListener option2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedOption = 2;
            setTimeViewParameter(selectedOption);
        }
    };

    View.OnClickListener option1Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedOption = 1;
            setTimeViewParameter(selectedOption);
        }
    };

    /**
     * Maps the zero-based button position to the 1-based option. For example, position 0 gives
     * option 1, the 1.5 times stretch, and position 4 gives option 5, the 3.5 times stretch.
     */
    void setupSegmentedButtons() {
        SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) findViewById(R.id.segmentedButtonGroup);
        segmentedButtonGroup.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
            @Override
            public void onClickedButtonPosition(int position) {

                selectedOption = position + 1;

            }
        });
    }

    /**
     * Reads METADATA_KEY_DURATION in milliseconds and divides by 1000, so "8000" gives 8.0f. A
     * null path leaves 0. A missing or non-numeric value makes Long.parseLong throw
     * NumberFormatException, a kind of IllegalArgumentException, which also yields 0. Any other
     * runtime error leads to one more read through the header-map overload of setDataSource.
     */
    public float getVideoDuration() {
        float duration = 0.0f;
        try {

            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(String.valueOf(videoPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Released before parsing, so a parse failure comes after the retriever is freed.
                Utils.release(retriever);
                long timeInMilliseconds = Long.parseLong(time);

                duration = (float) timeInMilliseconds / 1000;
            }
        } catch (IllegalArgumentException | NullPointerException ignored) {
        } catch (RuntimeException r) {
            // An exception thrown by this second read is not caught and leaves the method.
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
        setContentView(R.layout.activity_slow_motion);


        // Order matters here: videoPath must be set before getVideoDuration runs, and duration
        // must be set before setupTrimmer.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));

        duration = getVideoDuration();
        setupToolbar();
        setupTrimmer();
        setupSegmentedButtons();

    }

    /**
     * Puts menu_done on the action bar too, besides the copy inflated onto the toolbar in
     * setupToolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Resets every label, then gives the chosen one the shadow color and the red border. Values 1
     * to 4 match exactly, and any other number, 5 included, marks the fifth label.
     */
    public void setTimeViewParameter(float option) {

        if (option == 1.0f) {
            resetOptionViews();
            option1View.setTextColor(getResources().getColor(R.color.shadow));
            option1View.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 2.0f) {
            resetOptionViews();
            option2View.setTextColor(getResources().getColor(R.color.shadow));
            option2View.setBackgroundResource(R.mipmap.preview_motion_borderred);

        } else if (option == 3.0f) {
            resetOptionViews();
            option3View.setTextColor(getResources().getColor(R.color.shadow));
            option3View.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 4.0f) {
            resetOptionViews();
            option4View.setTextColor(getResources().getColor(R.color.shadow));
            option4View.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else {
            resetOptionViews();
            option5View.setTextColor(getResources().getColor(R.color.shadow));
            option5View.setBackgroundResource(R.mipmap.preview_motion_borderred);

        }
    }

    /**
     * One export per instance: the dialog opens on the UI thread, the path, filter and
     * clipDuration are set in the background, and FFmpeg is launched back on the UI thread.
     */
    class SlowMotionExportTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        /**
         * Held on the task, so each export keeps its own path between doInBackground and
         * onPostExecute.
         */
        private String outputPath;

        private SlowMotionExportTask() {
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SlowMotionActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it. The same dialog object is handed to
            // ConversionResponseHandler or onBusy in onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // kk is the 24-hour field (0 to 23), so 09:15:02 and 21:15:02 on the same date give
            // two names.
            String timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            // Joins the AppFolders path parts with a Slow_ prefix. Two exports started within the
            // same second get the same name.
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Slow_" + timestamp + ".mp4";
            String[] scanPath = {outputPath};
            String[] mimeType = {"video/mp4"};
            // Asks the media scanner to index the path as video/mp4, with no completion callback.
            MediaScannerConnection.scanFile(SlowMotionActivity.this, scanPath, mimeType, null);

            // setpts multiplies every video timestamp, so option n stretches by 1 + 0.5n. A 10 s
            // clip becomes 15 s at option 1 and 35 s at option 5. clipDuration gets the unscaled
            // trimDuration, which startEncoding refreshes only when both trim times were zero.
            if (selectedOption == 1) {
                ffmpegFilter = "setpts=1.5*PTS";
                AppFolders.clipDuration = AppFolders.trimDuration;
            } else if (selectedOption == 2) {
                ffmpegFilter = "setpts=2*PTS";
                AppFolders.clipDuration = AppFolders.trimDuration;
            } else if (selectedOption == 3) {
                ffmpegFilter = "setpts=2.5*PTS";
                AppFolders.clipDuration = AppFolders.trimDuration;
            } else if (selectedOption == 4) {
                ffmpegFilter = "setpts=3*PTS";
                AppFolders.clipDuration = AppFolders.trimDuration;
            } else if (selectedOption == 5) {
                ffmpegFilter = "setpts=3.5*PTS";
                AppFolders.clipDuration = AppFolders.trimDuration;
            }

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                // buildSlowMotionCommand receives the input, the setpts filter and the output. The
                // response handler receives the same dialog and output path.
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.buildSlowMotionCommand(videoPath, ffmpegFilter, outputPath), new ConversionResponseHandler(SlowMotionActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                // Handle if FFmpeg is already running
                e.printStackTrace();
                // Another FFmpeg command is still running, so this export is not started, and the
                // dialog goes to onBusy.
                ConversionResponseHandler.onBusy(SlowMotionActivity.this, progressDialog);
            }
        }
    }
}
