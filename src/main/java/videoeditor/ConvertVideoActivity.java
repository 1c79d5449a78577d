/*
 * Converts the video named in the intent into another container format with FFmpeg. onCreate reads
 * the path, measures the duration and sets up the toolbar, the trimmer timeline and the segmented
 * format selector, which stores a 1-based choice in selectedTimeOption. The toolbar's done item
 * calls startConversion. That fills the shared AppFolders trim range with the whole video when it
 * is still 0 to 0, then runs ConvertTask. The task shows a blocking progress dialog, takes a
 * timestamp in the background, then on the UI thread builds the output path and passes the FFmpeg
 * command, that dialog and the path to a ConvertCommandHandler.
 */
package videoeditor;

import videoeffect.VideoEditTrimmer;

import Utility.Utils;

import android.app.Activity;
import android.app.Dialog;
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

public class ConvertVideoActivity extends BaseActivity {
    private Uri videoUri;
    private String videoPath;
    /**
     * Length of the input in seconds, from getVideoDuration; 0 when the metadata could not be
     * read.
     */
    private float videoDuration;
    /**
     * Created anew by each ConvertTask in onPreExecute, then handed to the response handler or to
     * onBusy.
     */
    ProgressDialog progressDialog;
    private VideoEditTrimmer videoTrimmer;
    /**
     * Written by doInBackground and read by onPostExecute. AsyncTask runs onPostExecute only after
     * doInBackground returns, so the value is set by then.
     */
    private String timestamp;
    /**
     * Colour of an unselected option label, parsed with Color.parseColor in resetOptionStyles.
     */
    private String textColor = "#FFFFFF";
    private TextView timeOptionLabel1;
    private TextView timeOptionLabel2;
    private TextView timeOptionLabel3;
    private TextView timeOptionLabel4;
    private TextView timeOptionLabel5;
    /**
     * 1-based format choice: 1 avi, 2 3gp, 3 flv, 4 mov, 5 wmv, 6 mkv. The default 1 means a
     * conversion without any selection produces an .avi file.
     */
    private int selectedTimeOption = 1;
    private String outputPath;

    /**
     * Needs videoDuration and videoUri, so onCreate must call it after both are set. The null
     * check skips setup when the layout has no timeline view.
     */
    private void initTrimmer() {
        videoTrimmer = (VideoEditTrimmer) findViewById(R.id.timeLine);
        if (videoTrimmer != null) {
            videoTrimmer.setMaxDuration(videoDuration);
            videoTrimmer.setVideoURI(videoUri);
            videoTrimmer.setVideoInformationVisibility(true);
        }
    }

    /**
     * The result feeds new File(...) in onCreate, which throws NullPointerException if the extra
     * is absent.
     */
    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    /**
     * The navigation arrow closes the screen. Only the menu_videodone item starts a conversion;
     * every item click returns false.
     */
    void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(Utils.TITLE_CONVERT);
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
                    startConversion();
                return false;
            }
        });

    }

    /**
     * Example: with a 12.5 s video and an unset range, trimStart becomes 0 and trimEnd and
     * trimDuration become 12.5. These are shared static fields, so a range already set elsewhere
     * is left as is.
     */
    void startConversion() {

        // No trim range chosen yet: use the whole video
        if (AppFolders.trimStart == 0 && AppFolders.trimEnd == 0) {
            AppFolders.trimStart = 0;
            AppFolders.trimEnd = videoDuration;
            AppFolders.trimDuration = videoDuration;
        }
        new ConvertTask().execute();
    }

    /**
     * Puts all five labels back to the plain colour and black border, so the caller can then
     * highlight exactly one.
     */
    void resetOptionStyles() {
        timeOptionLabel2.setTextColor(Color.parseColor(textColor));
        timeOptionLabel4.setTextColor(Color.parseColor(textColor));
        timeOptionLabel1.setTextColor(Color.parseColor(textColor));
        timeOptionLabel3.setTextColor(Color.parseColor(textColor));
        timeOptionLabel5.setTextColor(Color.parseColor(textColor));
        timeOptionLabel2.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        timeOptionLabel4.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        timeOptionLabel1.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        timeOptionLabel3.setBackgroundResource(R.mipmap.preview_motion_borderblack);
        timeOptionLabel5.setBackgroundResource(R.mipmap.preview_motion_borderblack);
    }

    /**
     * The group reports a 0-based position and selectedTimeOption is 1-based. Position 0 gives 1
     * (avi), and position 5 gives 6 (mkv).
     */
    void initSegmentedButtons() {
        SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) findViewById(R.id.segmentedButtonGroup);
        segmentedButtonGroup.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {
            @Override
            public void onClickedButtonPosition(int position) {
               selectedTimeOption = position + 1;
            }
        });
    }



    /**
     * Reads METADATA_KEY_DURATION in milliseconds and divides by 1000f; "12345" becomes 12.345 s.
     * A null or non-numeric string makes parseLong throw NumberFormatException, an
     * IllegalArgumentException, so the first catch returns 0. Other runtime errors retry with the
     * header-map overload of setDataSource; if that retry throws, the exception reaches the
     * caller. A null videoPath returns 0.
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

    /**
     * The order matters: the path and duration must exist before the trimmer is given them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_video);

        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        videoDuration = getVideoDuration();
        initToolbar();
        initTrimmer();
        initSegmentedButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Resets every label, then highlights the chosen one with the shadow colour and red border.
     * Any value other than 1 to 4, including 6, highlights the fifth label.
     */
    public void setTimeViewParameter(float option) {
        if (option == 1) {
            resetOptionStyles();
            timeOptionLabel1.setTextColor(getResources().getColor(R.color.shadow));
            timeOptionLabel1.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 2) {
            resetOptionStyles();
            timeOptionLabel2.setTextColor(getResources().getColor(R.color.shadow));
            timeOptionLabel2.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 3) {
            resetOptionStyles();
            timeOptionLabel3.setTextColor(getResources().getColor(R.color.shadow));
            timeOptionLabel3.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else if (option == 4) {
            resetOptionStyles();
            timeOptionLabel4.setTextColor(getResources().getColor(R.color.shadow));
            timeOptionLabel4.setBackgroundResource(R.mipmap.preview_motion_borderred);
        } else {
            resetOptionStyles();
            timeOptionLabel5.setTextColor(getResources().getColor(R.color.shadow));
            timeOptionLabel5.setBackgroundResource(R.mipmap.preview_motion_borderred);
        }
    }


    /**
     * Each of these listeners records its own option number and updates the label highlight at
     * once.
     */
    View.OnClickListener timeOption5Listener = new View.OnClickListener() {
        public void onClick(View view) {
            selectedTimeOption = 5;
            setTimeViewParameter(selectedTimeOption);
        }
    };
    View.OnClickListener timeOption3Listener = new View.OnClickListener() {
        public void onClick(View view) {
            selectedTimeOption = 3;
            setTimeViewParameter(selectedTimeOption);
        }
    };
    View.OnClickListener timeOption4Listener = new View.OnClickListener() {
        public void onClick(View view) {
            selectedTimeOption = 4;
            setTimeViewParameter(selectedTimeOption);
        }
    };
    View.OnClickListener timeOption2Listener = new View.OnClickListener() {
        public void onClick(View view) {
            selectedTimeOption = 2;
            setTimeViewParameter(selectedTimeOption);
        }
    };
    View.OnClickListener timeOption1Listener = new View.OnClickListener() {
        public void onClick(View view) {
            selectedTimeOption = 1;
            setTimeViewParameter(selectedTimeOption);
        }
    };


    /**
     * Passes the activity, dialog and output path straight to ConversionResponseHandler without
     * overriding any of its behaviour.
     */
    class ConvertCommandHandler extends ConversionResponseHandler {

        public ConvertCommandHandler(Activity context, Dialog progressDialog, String outputPath) {
            super(context, progressDialog, outputPath);
        }
    }

    /**
     * Runs in three steps. onPreExecute shows the dialog on the UI thread, doInBackground takes
     * the timestamp, and onPostExecute launches FFmpeg back on the UI thread.
     */
    class ConvertTask extends AsyncTask<Void, String, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ConvertVideoActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it; only the response handler or onBusy
            // receives it to close.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // "kk" is a 24-hour clock (0 to 23), so two runs twelve hours apart on the same day
            // get two names.
            timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            MediaScannerConnection.scanFile(ConvertVideoActivity.this, new String[]{outputPath}, new String[]{"video/*"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Output path is rootPath + appFolder + "/" + videoFolder +
                // "/Convert_<timestamp>.<ext>". The extension follows selectedTimeOption.
                if (selectedTimeOption == 1) {
                    outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Convert_" + timestamp + ".avi";
                    // The handler gets this run's dialog and path, so it can close the dialog and
                    // refer to the produced file.
                    VideoEditorActivity.ffmpeg.execute(CommandBuilder.convertToAvi(videoPath, outputPath), new ConvertCommandHandler(ConvertVideoActivity.this,progressDialog,outputPath));
                } else if (selectedTimeOption == 2) {
                    outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Convert_" + timestamp + ".3gp";
                    VideoEditorActivity.ffmpeg.execute(CommandBuilder.convertTo3gp(videoPath, outputPath), new ConvertCommandHandler(ConvertVideoActivity.this,progressDialog,outputPath));
                } else if (selectedTimeOption == 3) {
                    outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Convert_" + timestamp + ".flv";
                    VideoEditorActivity.ffmpeg.execute(CommandBuilder.convertToFlv(videoPath, outputPath), new ConvertCommandHandler(ConvertVideoActivity.this,progressDialog,outputPath));
                } else if (selectedTimeOption == 4) {
                    outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Convert_" + timestamp + ".mov";
                    VideoEditorActivity.ffmpeg.execute(CommandBuilder.convertToMov(videoPath, outputPath), new ConvertCommandHandler(ConvertVideoActivity.this,progressDialog,outputPath));
                } else if (selectedTimeOption == 5) {
                    outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Convert_" + timestamp + ".wmv";
                    VideoEditorActivity.ffmpeg.execute(CommandBuilder.convertToWmv(videoPath, outputPath), new ConvertCommandHandler(ConvertVideoActivity.this,progressDialog,outputPath));
                }
                else if (selectedTimeOption == 6) {
                    outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder + "/" + "Convert_" + timestamp + ".mkv";
                    VideoEditorActivity.ffmpeg.execute(CommandBuilder.convertToMkv(videoPath, outputPath), new ConvertCommandHandler(ConvertVideoActivity.this,progressDialog,outputPath));
                }
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(ConvertVideoActivity.this, progressDialog);
            }
        }
    }

}
