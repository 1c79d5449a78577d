/*
 * Screen that re-encodes a video named by the launching intent at a chosen lower resolution with
 * ffmpeg, writing a timestamped mp4. onCreate reads the path, measures the duration, and sets up
 * the toolbar, timeline view and segmented button group, whose position sets selectedOption. The
 * done item fills default trim values into the static AppFolders fields when none are set and runs
 * CompressVideoTask. That task maps selectedOption to a resolution string off the UI thread and
 * then passes the compress command to the shared ffmpeg instance. The five option labels and
 * listeners use setTimeViewParameter to highlight a single choice.
 */
package videoeditor;

import videoeffect.VideoEditTrimmer;

import Utility.Utils;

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

public class CompressVideoActivity extends BaseActivity {

    /**
     * resolution and outputPath are both filled in by CompressVideoTask, resolution from
     * selectedOption.
     */
    private String videoPath, outputPath, resolution, textColor = "#FFFFFF";
    private float videoDuration;
    private VideoEditTrimmer trimmer;
    private Uri videoUri;

    private TextView option5Label, option3Label, option4Label, option2Label, option1Label;
    /**
     * 1-based choice: 1 to 4 pick a resolution in CompressVideoTask and 5 picks none; the default
     * 1 means 320x240.
     */
    private int selectedOption = 1;

    /**
     * Runs after videoDuration and videoUri are set in onCreate, and passes both to the timeline
     * view.
     */
    private void setupTrimmer() {
        trimmer = (VideoEditTrimmer) findViewById(R.id.timeLine);
        if (trimmer != null) {
            trimmer.setMaxDuration(videoDuration);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);

        }
        trimmer.setCropImageVisibility(false);
    }

    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }


    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(Utils.TITLE_COMPRESS);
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
                    startCompression();
                }
                return false;
            }
        });
    }

    /**
     * Each of the five option listeners stores its 1-based number and restyles the labels through
     * setTimeViewParameter.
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

    void startCompression() {
        // Both zero means no trim was chosen, so the whole video is used; for a 30 s clip start
        // becomes 0 and duration and end become 30. The fields are static and shared with other
        // screens.
        if (AppFolders.trimStart == 0.0f && AppFolders.trimDuration == 0.0f) {
            AppFolders.trimStart = 0.0f;
            AppFolders.trimDuration = videoDuration;
            AppFolders.trimEnd = videoDuration;
        }

        new CompressVideoTask().execute();
    }

    /**
     * Sets all five labels to textColor (#FFFFFF) text and the black border, so
     * setTimeViewParameter can then highlight just one. The labels must already be assigned.
     */
    void resetOptionColors() {

        option2Label.setTextColor(Color.parseColor(textColor));
        option4Label.setTextColor(Color.parseColor(textColor));
        option1Label.setTextColor(Color.parseColor(textColor));
        option3Label.setTextColor(Color.parseColor(textColor));
        option5Label.setTextColor(Color.parseColor(textColor));

        option2Label.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option4Label.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option1Label.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option3Label.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        option5Label.setBackgroundResource(R.mipmap.preview_motion_borderblack);
    }

    /**
     * The group reports a 0-based position, stored 1-based: the third segment, position 2, becomes
     * option 3, which maps to 720x480. This path does not restyle the option labels.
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
     * Metadata duration in milliseconds divided by 1000, so "45000" gives 45.0; a missing or
     * unparsable value gives 0, and other runtime failures retry once with the header-map
     * overload, whose exceptions propagate.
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
     * Shows a non-cancelable dialog, picks the output path and resolution off the UI thread, then
     * starts ffmpeg from onPostExecute on the UI thread.
     */
    class CompressVideoTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CompressVideoActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Hour (kk, 1 to 24), minute, second, day, month and year joined by underscores; two
            // compressions in the same second get the same file name.
            CharSequence timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date());
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/Compress_" + timestamp + ".mp4";
            MediaScannerConnection.scanFile(CompressVideoActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
            // Options 1 to 4 map to fixed width x height strings; option 5, or any other value,
            // leaves resolution as it was, which is null on the first run.
            if (selectedOption == 1) {
                resolution = "320x240";
            } else if (selectedOption == 2) {
                resolution = "640x480";
            } else if (selectedOption == 3) {
                resolution = "720x480";
            } else if (selectedOption == 4) {
                resolution = "1080x720";
            }
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after doInBackground, so resolution and outputPath are already
            // set when the command is built.
            try {
                // Uses one shared ffmpeg instance. If a command is already running, the user is told
                // so and the dialog closes.
                VideoEditorActivity.ffmpeg.execute(
                        CommandBuilder.buildCompressCommand(videoPath, resolution, outputPath),
                        new ConversionResponseHandler(CompressVideoActivity.this, progressDialog, outputPath)
                );

            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(CompressVideoActivity.this, progressDialog);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_video);

        // The path must come first: the URI and duration derive from it, and setupTrimmer uses
        // both.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        videoDuration = getVideoDuration();
        setupToolbar();
        setupTrimmer();
        setupSegmentedButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Resets every label, then highlights one with the shadow color and red border. The float is
     * compared exactly, so 1 to 4 select their own label and anything else, such as 5 or 2.5,
     * highlights option 5.
     */
    public void setTimeViewParameter(float option) {

        if (option == 1) {
            resetOptionColors();
            option1Label.setTextColor(getResources().getColor(R.color.shadow));
            option1Label.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 2) {
            resetOptionColors();
            option2Label.setTextColor(getResources().getColor(R.color.shadow));
            option2Label.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 3) {
            resetOptionColors();
            option3Label.setTextColor(getResources().getColor(R.color.shadow));
            option3Label.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 4) {
            resetOptionColors();
            option4Label.setTextColor(getResources().getColor(R.color.shadow));
            option4Label.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else {
            resetOptionColors();
            option5Label.setTextColor(getResources().getColor(R.color.shadow));
            option5Label.setBackgroundResource(R.mipmap.preview_motion_borderred);
        }

    }
}
