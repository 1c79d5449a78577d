/*
 * Lets the user lay a chosen GIF over a video and render the result with FFmpeg. onCreate reads
 * the path from the intent, measures the duration and frame size with MediaMetadataRetriever, and
 * sets up the trimmer and a list of the eight GIF resources; picking one previews it and stores
 * its index. The done item calls startConversion, which fills a default trim range in AppFolders,
 * writes the chosen GIF to Sample.gif and runs ConvertTask. That task shows a dialog, builds the
 * output path in the background, and then, on the main thread, hands the FFmpeg command and the
 * dialog to ConversionResponseHandler.
 */
package videoeffect;

import Utility.Utils;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import evrolin.CenterLockHorizontalScrollviewEffect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppFolders;
import unnamed.CommandBuilder;
import unnamed.ConversionResponseHandler;
import unnamed.EffectAdapter;

import videomedia.vvidslideshowmaker.R;

public class VideoEffectActivity extends AppCompatActivity {
    private VideoEditTrimmer trimmer;

    private String videoPath;
    private Uri videoUri;
    /**
     * Length in seconds from getVideoDuration; it is 0 if the length could not be read.
     */
    private float videoDuration;
    private String gifPath;
    private String outputPath;

    private FFmpeg ffmpeg;
    private CenterLockHorizontalScrollviewEffect effectList;
    private Integer videoWidth;
    private Integer videoHeight;
    /**
     * Index into getGifResources of the effect to apply; it starts at the first GIF.
     */
    private int selectedIndex = 0;

    /**
     * Copies in 1 KB chunks until read reports no more bytes. FileOutputStream replaces any file
     * already at toPath.
     */
    private void copyRawResource(int rawId, String toPath) throws IOException {
        InputStream inputStream = getResources().openRawResource(rawId);
        FileOutputStream outputStream = new FileOutputStream(toPath);
        byte[] buffer = new byte[1024];

        try {
            int count = 0;
            while ((count = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, count);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /**
     * maxDuration is given the whole length in seconds, so the trimmer's default range covers the
     * full video. If the layout has no timeLine view, findViewById returns null and nothing is set
     * up.
     */
    private void setupTrimmer() {
        trimmer = (VideoEditTrimmer) findViewById(R.id.timeLine);
        if (trimmer != null) {
            trimmer.setMaxDuration(videoDuration);
            trimmer.setVideoURI(videoUri);
            trimmer.setVideoInformationVisibility(true);
            trimmer.setGifImageVisibility(true);
            trimmer.loadGifPreview(this, getGifResources().get(0));
        }
    }

    String getVideoPath() {
        return getIntent().getStringExtra("videopath");
    }

    /**
     * Builds a fresh list on each call in a fixed order. selectedIndex, the adapter positions and
     * the preview lookups all index into this order.
     */
    ArrayList<Integer> getGifResources() {
        ArrayList<Integer> gifResources = new ArrayList<Integer>();
        gifResources.clear();

        gifResources.add(R.raw.gif1);
        gifResources.add(R.raw.gif2);
        gifResources.add(R.raw.gif3);
        gifResources.add(R.raw.gif4);
        gifResources.add(R.raw.gif5);
        gifResources.add(R.raw.gif6);
        gifResources.add(R.raw.gif7);
        gifResources.add(R.raw.gif8);
        return gifResources;
    }

    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppFolders.videoEffectTitle);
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
                switch (item.getItemId()) {
                    case R.id.menu_videodone:
                        startConversion();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * An end of 0 is read as no range picked, so the whole duration in seconds is used as both the
     * end and the length.
     */
    void startConversion() {
        if (AppFolders.trimStart  ==  0 && AppFolders.trimEnd ==  0) {
            AppFolders.trimStart = 0f;
            AppFolders.trimEnd = videoDuration;
            AppFolders.trimDuration = videoDuration;
        }
        if (AppFolders.trimStart == 0){
            AppFolders.trimStart = 0f;
        }
        if (AppFolders.trimEnd ==  0) {
            AppFolders.trimEnd = videoDuration;
            AppFolders.trimDuration = videoDuration;
            System.out.println("DD-"+AppFolders.trimDuration);
            System.out.println("DD-"+videoDuration);
        }

        System.out.println("DD-"+ AppFolders.trimStart);
        System.out.println("DD-"+AppFolders.trimDuration);
        System.out.println("DD-"+videoDuration);

        try {
            // The selected GIF is written to Sample.gif, the fixed path that prepareOutput reads.
            // Without it there is nothing to lay over the video, so no conversion starts.
            copyRawResource(getGifResources().get(selectedIndex),
                    Environment.getExternalStorageDirectory() + "/" + AppFolders.appFolder + "/Sample.gif");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong, the file was not written", Toast.LENGTH_LONG).show();
            return;
        }
        new ConvertTask().execute();
    }

    /**
     * onPreExecute runs on the main thread and shows a dialog the user cannot dismiss.
     * doInBackground only computes paths, and onPostExecute, back on the main thread, starts
     * FFmpeg. AsyncTask makes fields written in the background visible in onPostExecute.
     */
    class ConvertTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        private ConvertTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            prepareOutput(params);
            return null;
        }

        /**
         * params is unused. The name follows the pattern hour_minute_second_day_month_year, where
         * kk is the 1-to-24 hour, so two runs within the same second produce the same output path.
         */
        protected void prepareOutput(Void... params) {
            gifPath = Environment.getExternalStorageDirectory() + "/" + AppFolders.appFolder + "/Sample.gif";
            String timestamp = DateFormat.format("kk_mm_ss_dd_MM_yyyy", new Date()).toString();
            outputPath = AppFolders.rootPath + AppFolders.appFolder + "/" + AppFolders.videoFolder
                    + "/Effect_" + timestamp + ".mp4";
            MediaScannerConnection.scanFile(VideoEffectActivity.this, new String[]{outputPath},
                    new String[]{"video/mp4"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return;
        }

        /**
         * The outcome of the run is passed to ConversionResponseHandler, together with the dialog
         * and the output path.
         */
        protected void runFfmpeg(Void params)
        {
            try {
                // With a command already running no conversion happens; the user is told so.
                ffmpeg.execute(CommandBuilder.buildEffectCommand(videoPath, videoWidth, videoHeight, gifPath, outputPath),
                        new ConversionResponseHandler(VideoEffectActivity.this, progressDialog,outputPath));
            } catch (FFmpegCommandAlreadyRunningException e) {
                e.printStackTrace();
                ConversionResponseHandler.onBusy(VideoEffectActivity.this, progressDialog);
            }
            return;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(VideoEffectActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        protected void onPostExecute(Void param)
        {
            runFfmpeg(param);
        }
    }

    /**
     * Returns seconds: a metadata value of 65432 ms gives 65.432. A missing value makes
     * Long.parseLong throw NumberFormatException, which is an IllegalArgumentException, so the
     * result stays 0. Any other runtime failure triggers one retry with the header-map overload of
     * setDataSource.
     */
    public float getVideoDuration() {
        float duration = 0L;
        try {
            if (videoPath != null) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(String.valueOf(videoPath));

                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Utils.release(mmr);
                duration = Long.parseLong(durationStr) / 1000f;
            }
        } catch (IllegalArgumentException | NullPointerException e) {
        } catch (RuntimeException exception) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(String.valueOf(videoPath), new HashMap<String, String>());

            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Utils.release(mmr);
            duration = Long.parseLong(durationStr) / 1000f;
        }
        return duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_effect);

        // An unsupported device is only logged here; startConversion does not check for it later.
        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }

        // Order matters: getVideoDuration reads videoPath, and setupTrimmer needs both videoUri
        // and videoDuration.
        videoPath = getVideoPath();
        videoUri = Uri.fromFile(new File(videoPath));
        videoDuration = getVideoDuration();

        setupToolbar();
        setupTrimmer();

        // On any failure, the width and height stay null and are still passed to CommandBuilder
        // later. The retriever is released either way.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);

            videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            System.out.println("He-" + videoHeight);
            System.out.println("We-" + videoWidth);
        } catch (Exception ex){

        }
        Utils.release(retriever);

        effectList = (CenterLockHorizontalScrollviewEffect) findViewById(R.id.listEffect);
        EffectAdapter effectAdapter = new EffectAdapter(getApplicationContext(), getGifResources());
        effectList.setAdapter(getApplicationContext(), effectAdapter);
        // Updates the preview and the stored index together, so the GIF that gets converted is the
        // one on screen.
        effectAdapter.setEffectSelectListener(new EffectAdapter.EffectSelectListener() {
            @Override
            public void onEffectSelected(int pos) {
                trimmer.loadGifPreview(VideoEffectActivity.this, getGifResources().get(pos));
                selectedIndex = pos;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same done menu that setupToolbar also adds to the toolbar.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }
}
