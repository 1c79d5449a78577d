/*
 * Turns a video into a sped-up copy by handing an ffmpeg setpts command to the shared
 * VideoEditorActivity.ffmpeg runner. onCreate reads the path from the launching intent, measures
 * the clip, then sets up the toolbar, trimmer and segmented speed buttons. The done item calls
 * startProcessing, which fills the static AppFolders trim range when it is unset and starts
 * FastMotionExportTask. The task builds a timestamped output path and the filter for speedIndex
 * off the UI thread. Back on the UI thread it runs the command with a ConversionResponseHandler
 * that is given the progress dialog and the output path.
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

public class FastMotionActivity extends BaseActivity {

    /**
     * Labels for speeds 1 to 5, restyled together by resetLabelStyles and setTimeViewParameter.
     */
    private TextView speedLabel1;
    private TextView speedLabel2;
    private TextView speedLabel3;
    private TextView speedLabel4;
    private TextView speedLabel5;

    /**
     * Hex colour parsed by Color.parseColor for every unselected label.
     */
    private String textColor = "#FFFFFF";

    private String videoPath;
    private Uri videoUri;
    /**
     * Clip length in seconds from getVideoDuration, or 0 if it could not be read; used as the
     * trimmer maximum and as the default trim end.
     */
    private float duration;
    private VideoEditTrimmer trimmer;
    /**
     * Selected speed, 1 to 5; it starts at 1, so exporting without touching the buttons uses the
     * 0.50 factor.
     */
    private int speedIndex = 1;
    /**
     * Written by doInBackground and read by onPostExecute; it keeps its previous value, null on
     * the first run, when speedIndex is outside 1 to 5.
     */
    private String ptsFilter;

    /**
     * Must run after duration is set, since the trimmer's maximum comes from it; if the layout has
     * no timeLine view, the trimmer stays null and is skipped.
     */
    private void setupTrimmer() {
        trimmer = findViewById(R.id.timeLine);
        if (trimmer != null) {
            trimmer.setMaxDuration(duration);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);
        }
    }

    /**
     * Returns the "videopath" extra of the launching intent, or null if it is absent.
     */
    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppFolders.fastMotionTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.inflateMenu(R.menu.menu_done);
        // The navigation arrow closes the activity without exporting.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the done item starts an export; returning false reports the click as not
                // consumed.
                if (item.getItemId() == R.id.menu_videodone) {
                    startProcessing();
                }
                return false;
            }
        });
    }

    /**
     * Trim bounds are static AppFolders fields, cleared when the trimmer gets its video. 0 and 0
     * means no range was chosen, so the whole clip from 0 to duration is used. If the duration
     * lookup returned 0, the range stays empty.
     */
    void startProcessing() {

        // No trim range chosen: use the whole video
        if (AppFolders.trimStart == 0.0f && AppFolders.trimEnd == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimEnd = duration;
            AppFolders.trimDuration = duration;
        }
        // A fresh task is started on each tap; the case where the runner is already busy is
        // handled in onPostExecute.
        new FastMotionExportTask().execute();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fast_motion);
        // Order matters here: the path feeds both the URI and the duration, and setupTrimmer reads
        // both of them.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        duration = getVideoDuration();

        setupToolbar();
        setupTrimmer();
        setupSpeedButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the done item to the options menu; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * AsyncTask whose background step only builds strings; the ffmpeg call itself is made from
     * onPostExecute on the UI thread.
     */
    class FastMotionExportTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible on the UI thread.
         */
        private String outputPath;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(FastMotionActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it while the command runs; the response
            // handler receives it so that it can close it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // kk is the 1 to 24 hour field, followed by minute, second, day, month and year, all
            // joined by underscores; the name changes once per second.
            String timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/Fast_" + timestamp + ".mp4";
            // Registers the output path with the media scanner as video/mp4, with no completion
            // callback.
            MediaScannerConnection.scanFile(FastMotionActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
            // Map the selected speed to an ffmpeg presentation-timestamp factor
            if (speedIndex == 1) {
                // Scaling PTS by 0.50 halves every timestamp, so a 10 s range plays in 5 s.
                // outputDuration is the trimmed length scaled by the same factor.
                ptsFilter = "setpts=0.50*PTS";
                AppFolders.outputDuration = AppFolders.trimDuration * 0.50f;
            } else if (speedIndex == 2) {
                // Factor 0.33: a 12 s range gives 12 * 0.33 = 3.96 s of output.
                ptsFilter = "setpts=0.33*PTS";
                AppFolders.outputDuration = AppFolders.trimDuration * 0.33f;
            } else if (speedIndex == 3) {
                // Factor 0.25: a 20 s range gives 5 s of output.
                ptsFilter = "setpts=0.25*PTS";
                AppFolders.outputDuration = AppFolders.trimDuration * 0.25f;
            } else if (speedIndex == 4) {
                // Factor 0.20: a 10 s range gives 2 s of output.
                ptsFilter = "setpts=0.20*PTS";
                AppFolders.outputDuration = AppFolders.trimDuration * 0.20f;
            } else if (speedIndex == 5) {
                // Factor 0.16: a 25 s range gives 4 s of output.
                ptsFilter = "setpts=0.16*PTS";
                AppFolders.outputDuration = AppFolders.trimDuration * 0.16f;
            }

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            try {
                // Runs on the UI thread after the path and filter are set. If an ffmpeg command is
                // already running, the user is told so and the dialog closes.
                VideoEditorActivity.ffmpeg.execute(CommandBuilder.fastMotionCommand(videoPath, ptsFilter, outputPath), new ConversionResponseHandler(FastMotionActivity.this, progressDialog, outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(FastMotionActivity.this, progressDialog);
            }
        }
    }

    /**
     * Returns all five labels to the unselected look, with textColor text and the black-border
     * image; setTimeViewParameter calls it before highlighting one label.
     */
    void resetLabelStyles() {
        speedLabel2.setTextColor(Color.parseColor(textColor));
        speedLabel4.setTextColor(Color.parseColor(textColor));
        speedLabel1.setTextColor(Color.parseColor(textColor));
        speedLabel3.setTextColor(Color.parseColor(textColor));
        speedLabel5.setTextColor(Color.parseColor(textColor));

        speedLabel2.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        speedLabel4.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        speedLabel1.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        speedLabel3.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        speedLabel5.setBackgroundResource(R.mipmap.preview_motion_borderblack);
    }

    /**
     * Positions are zero-based, so the first segment sets speedIndex 1 and the fifth sets 5; only
     * the index changes here, and the label styles are left as they are.
     */
    void setupSpeedButtons() {
        SegmentedButtonGroup segmentedButtonGroup = findViewById(R.id.segmentedButtonGroup);
        segmentedButtonGroup.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
            @Override
            public void onClickedButtonPosition(int position) {
                speedIndex = position + 1;
            }
        });
    }

    /**
     * Each of these listeners stores its fixed speed in speedIndex and then highlights the
     * matching label through setTimeViewParameter.
     */
    View.OnClickListener speed5Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            speedIndex = 5;
            setTimeViewParameter(speedIndex);
        }
    };

    View.OnClickListener speed3Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            speedIndex = 3;
            setTimeViewParameter(speedIndex);
        }
    };

    View.OnClickListener speed4Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            speedIndex = 4;
            setTimeViewParameter(speedIndex);
        }
    };

    View.OnClickListener speed2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            speedIndex = 2;
            setTimeViewParameter(speedIndex);
        }
    };

    View.OnClickListener speed1Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            speedIndex = 1;
            setTimeViewParameter(speedIndex);
        }
    };

    /**
     * The int index is widened to float, so the exact compare matches 1 to 4; 5 and any other
     * value fall through to label 5. Every branch resets all labels first, so only one stays
     * highlighted.
     */
    public void setTimeViewParameter(float speed) {

        if (speed == 1.000000f) {
            resetLabelStyles();
            speedLabel1.setTextColor(getResources().getColor(R.color.shadow));
            speedLabel1.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (speed == 2.000000f) {
            resetLabelStyles();
            speedLabel2.setTextColor(getResources().getColor(R.color.shadow));
            speedLabel2.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (speed == 3.000000f) {
            resetLabelStyles();
            speedLabel3.setTextColor(getResources().getColor(R.color.shadow));
            speedLabel3.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (speed == 4.000000f) {
            resetLabelStyles();
            speedLabel4.setTextColor(getResources().getColor(R.color.shadow));
            speedLabel4.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else {
            resetLabelStyles();
            speedLabel5.setTextColor(getResources().getColor(R.color.shadow));
            speedLabel5.setBackgroundResource(R.mipmap.preview_motion_borderred);

        }
    }

    /**
     * Reads the duration metadata in milliseconds and converts it to seconds; for example "12500"
     * gives 12.5f.
     */
    public float getVideoDuration() {
        float duration = 0;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                retriever.setDataSource(String.valueOf(videoPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The retriever is released before parsing, so it is freed even when the text
                // cannot be parsed.
                Utils.release(retriever);

                // Long.parseLong throws NumberFormatException, a subclass of
                // IllegalArgumentException, on null or non-numeric text; the first catch swallows
                // it and 0 is returned.
                duration = Long.parseLong(time) / 1000f;
            }
        } catch (IllegalArgumentException | NullPointerException ex) {
        } catch (RuntimeException ex) {
            // Any other runtime failure retries with the header-map overload of setDataSource and
            // an empty map; an exception thrown here is not caught and leaves the method.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            retriever.setDataSource(String.valueOf(videoPath), new HashMap<>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(retriever);

            duration = Long.parseLong(time) / 1000f;
        }
        // 0 when the path is null or the metadata could not be parsed.
        return duration;
    }
}
