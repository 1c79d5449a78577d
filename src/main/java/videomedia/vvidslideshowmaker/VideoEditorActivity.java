/*
 * Plays one video file, whose path arrives as the "videopath" extra, and offers a grid of 13
 * editing tools for it. Play and pause go through togglePlayback. While playback runs,
 * progressUpdater polls the VideoView every 100 ms on progressHandler and moves the seek bar and
 * the time text. Dragging the bar stops that polling, seeks to the chosen position and starts
 * polling again. A tap on a grid item passes the same path to a tool screen or, for Snapshot,
 * grabs the current frame on this screen. onCreate also loads the FFmpeg binary into a public
 * static field.
 */
package videomedia.vvidslideshowmaker;

import Utility.Glob;
import Utility.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;

import unnamed.VideoEditItemAdapter;

import videoeditor.AddAudioVideoActivity;
import videoeditor.BaseActivity;
import videoeditor.CompressVideoActivity;
import videoeditor.ConvertVideoActivity;
import videoeditor.ExtractAudioActivity;
import videoeditor.FastMotionActivity;
import videoeditor.GifVideoActivity;
import videoeditor.ImageSeriesActivity;
import videoeditor.MuteVideoActivity;
import videoeditor.RotateVideoActivity;
import videoeditor.SlowMotionActivity;
import videoeditor.TrimVideoActivity;
import videoeffect.VideoEffectActivity;

public class VideoEditorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Names and icons are matched by index, and the grid position picks the branch in onItemClick,
     * so all three must keep the same order and length of 13.
     */
    public static String[] editItemNames = new String[]{"Extract Audio", "Mute Video", "Snapshot", "Image Series", "Gif", "Trim", "Convert", "Compress", "Rotate", "Fast Motion", "Slow Motion", "Add Audio", "Video Effect"};
    public static int[] editItemIcons = new int[]{R.mipmap.ic_audiotrack_black_48dp, R.mipmap.ic_volume_mute_black_48dp, R.mipmap.snapshot, R.mipmap.image_series, R.mipmap.ic_gif_black_48dp, R.mipmap.ic_content_cut_black_48dp, R.mipmap.convert, R.mipmap.compress, R.mipmap.ic_rotate_right_black_48dp, R.mipmap.fast_motion, R.mipmap.slow_motion, R.mipmap.add_audio, R.mipmap.video_effect};
    /**
     * Static, so it holds the instance from the most recent onCreate even after this screen is
     * destroyed.
     */
    public static FFmpeg ffmpeg;
    /**
     * Created with no Looper argument on the thread that builds the activity, so the runnables it
     * posts run on the UI thread.
     */
    private final Handler progressHandler = new Handler();
    private GridView editItemGrid;
    private SeekBar seekBar;
    private ImageView playButton;
    private TextView durationText;
    private VideoView videoView;
    private String videoPath;
    /**
     * Playback position in milliseconds, read from the VideoView when the Snapshot item is tapped.
     */
    private int snapshotPosition;
    /**
     * Reposts itself every 100 ms, so after one start it keeps running until removeCallbacks is
     * called. The max is reset on every tick so that it follows the duration once the video
     * reports one.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            progressHandler.postDelayed(this, 100);
            durationText.setText("" + Utils.milliSecondsToTimer(videoView.getCurrentPosition()));
        }
    };

    /**
     * Pausing in togglePlayback does not remove the updater, so after a pause the bar keeps
     * showing the paused position.
     */
    private void startVideoPlayback() {
        videoView.start();
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        progressHandler.postDelayed(progressUpdater, 100);
    }

    public void initViews() {
        videoView = (VideoView) this.findViewById(R.id.vvVideoView);
        playButton = (ImageView) this.findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) this.findViewById(R.id.seekVideo);
        durationText = (TextView) this.findViewById(R.id.txtDuration);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        getData();
        Uri fileUri = Uri.fromFile(new File(videoPath));
        videoView.setVideoURI(fileUri);
    }

    /**
     * The button shows the play icon while paused and the pause icon while playing.
     */
    public void togglePlayback() {

        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            startVideoPlayback();
        }
    }

    /**
     * Both static arrays go to the adapter, so a grid position equals an index into them and a
     * case in onItemClick.
     */
    public void setupEditGrid() {
        editItemGrid = (GridView) this.findViewById(R.id.gvEditItem);
        VideoEditItemAdapter videoEditItemAdapter = new VideoEditItemAdapter(this, editItemNames, editItemIcons);
        editItemGrid.setAdapter(videoEditItemAdapter);
        editItemGrid.setOnItemClickListener(this);
    }

    public void takeSnapshot() {
        // The frame is decoded from the file by a separate retriever rather than taken from the
        // VideoView.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(getApplicationContext(), Uri.fromFile(new File(videoPath)));
        // snapshotPosition is in milliseconds and getFrameAtTime takes microseconds, so 2500 ms
        // becomes 2500000 µs; the product is a long, as an int overflows after 35 minutes.
        Bitmap mBitmap = mediaMetadataRetriever.getFrameAtTime(snapshotPosition * 1000L);
        // The retriever is released as soon as the single frame has been read.
        Utils.release(mediaMetadataRetriever);

        // A null frame leaves only a toast; nothing is saved and no dialog opens.
        if (mBitmap == null) {
            Toast.makeText(VideoEditorActivity.this, "Something may be Wrong...", Toast.LENGTH_LONG).show();
        } else {
            final Dialog mDialog = new Dialog(VideoEditorActivity.this);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_snapshot);
            // Back cannot close the dialog; only the delayed runnable below dismisses it.
            mDialog.setCancelable(false);

            final Window win = mDialog.getWindow();
            // The dialog fills the window in both directions.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // With dimming cleared, the screen behind the full-window dialog is not darkened.
            win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((ImageView) mDialog.findViewById(R.id.imgSnapshot)).setImageBitmap(mBitmap);

            mDialog.show();
            // The bitmap is saved while the preview is on screen.
            Utils.saveSnapShot(mBitmap);
            Toast.makeText(VideoEditorActivity.this, "Captured Snapshot", Toast.LENGTH_LONG).show();
            // The preview closes 1000 ms after it is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                }
            }, 1000);
        }
    }

    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Video Editor");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The menu is inflated into the toolbar, but this class adds no item click handler for it.
        toolbar.inflateMenu(R.menu.menu_done);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation only finishes this screen and returns to whatever launched it.
                finish();
            }
        });
    }

    public void getData() {
        // The launching intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        videoPath = getIntent().getExtras().getString("videopath");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the play button has a case, so any other view id does nothing.
        switch (id) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        // initViews runs before the toolbar and grid setup and reads the intent, so a missing path
        // fails here.
        initViews();
        this.setupToolbar();
        this.setupEditGrid();

        Glob.LoadGoogleInterstitial(this, Glob.Interstitial1);
        // loadBinary gets a handler with no overrides, so its success and failure callbacks are
        // ignored. If the device is not supported, the exception is only printed and the screen
        // still opens.
        ffmpeg = FFmpeg.getInstance(this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial referenced from Glob is destroyed only when it was created. The seek
        // bar's updates end with the screen.
        if (Glob.interstitialAd != null)
            Glob.interstitialAd.destroy();
        progressHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    /**
     * Three ad patterns recur. Cases 0, 2, 7 and 11 call Glob.Loadfbinterstitial first. Cases 1,
     * 3, 5, 8, 10 and 13 show interstitial_google after starting the tool, and only when it is
     * already loaded. Cases 4, 6, 9 and 12 do neither.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle;
        // Each case passes the current video path under "videopath" to the chosen tool. Position
        // 13 lies past the 13 grid entries and only fills a bundle without starting anything.
        switch (position) {
            case 0: {
                Glob.Loadfbinterstitial(this);
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, ExtractAudioActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 1: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, MuteVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                if (Glob.interstitial_google.isLoaded())
                    Glob.interstitial_google.show();
                break;
            }
            case 2: {
                Glob.Loadfbinterstitial(this);
                // Read at tap time, so the snapshot matches what the view shows, e.g. 2500 for 2.5
                // s into the clip.
                snapshotPosition = videoView.getCurrentPosition();
                takeSnapshot();
                break;
            }
            case 3: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, ImageSeriesActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                if (Glob.interstitial_google.isLoaded())
                    Glob.interstitial_google.show();
                break;
            }
            case 4: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, GifVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 5: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, TrimVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                if (Glob.interstitial_google.isLoaded())
                    Glob.interstitial_google.show();
                break;
            }
            case 6: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, ConvertVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 7: {
                Glob.Loadfbinterstitial(this);
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, CompressVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 8: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, RotateVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                if (Glob.interstitial_google.isLoaded())
                    Glob.interstitial_google.show();
                break;
            }
            case 9: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, FastMotionActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 10: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, SlowMotionActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                if (Glob.interstitial_google.isLoaded())
                    Glob.interstitial_google.show();
                break;
            }
            case 11: {
                Glob.Loadfbinterstitial(this);
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, AddAudioVideoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 12: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                Intent intent = new Intent(this, VideoEffectActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 13: {
                bundle = new Bundle();
                bundle.putString("videopath", videoPath);
                if (Glob.interstitial_google.isLoaded())
                    Glob.interstitial_google.show();
                break;
            }
        }
    }


    /**
     * Left empty; the video seeks only when the thumb is released.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the updater so it does not pull the thumb back while the user drags.
        progressHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressUpdater);
        // Progress is in milliseconds because the max was set from getDuration, so a thumb at
        // 30000 seeks to 0:30. Polling restarts afterwards even when the video is paused.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }
}
