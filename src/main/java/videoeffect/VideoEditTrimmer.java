/*
 * Combines a video player, a range bar with two thumbs and a playback seek bar into one layout for
 * picking part of a video. Times are kept in milliseconds: the range thumbs report a percent of
 * the duration, and the seek bar works in thousandths of it. initViews wires every listener, and
 * setVideoURI then loads the clip; once the video is prepared, it is fitted to the surface and a
 * default range is set. While the video plays, TrimHandler polls every 10 ms and passes the
 * position to the progress listeners, which pause playback at the range end. A finished range is
 * published through AppFolders.setRange in seconds.
 */
package videoeffect;

import EditModel.View.ProgressBarView;
import EditModel.View.RangeSeekBarView;
import EditModel.View.TimeLineView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppFolders;
import unnamed.ImageLoader;
import unnamed.ProgressUpdateListener;
import unnamed.RangeThumbListener;
import unnamed.TimeFormatter;
import unnamed.TrimErrorListener;
import unnamed.VideoReadyListener;

import videomedia.vvidslideshowmaker.R;

public class VideoEditTrimmer extends RelativeLayout {

    private static final String TAG = VideoEditTrimmer.class.getSimpleName();
    /**
     * The message carries no data; this tag only marks the polling loop's messages so that they
     * can all be removed together.
     */
    private static final int SHOW_PROGRESS = 2;
    /**
     * These are static, so every instance shares the values set by the most recently prepared
     * view. The video view is each trimmer's own, so that no closed screen stays held by it.
     */
    public static float videoHeight;
    public static float videoWidth;
    private static TrimErrorListener trimListener;
    public VideoView videoView;
    private RelativeLayout surfaceLayout;
    private SeekBar seekBar;
    private ImageView playIcon, gifImage;
    private RangeSeekBarView rangeSeekBar;
    private View timeTextLayout;
    private TextView timeText, sizeText, timeSelectionText;
    private Uri videoUri;

    /**
     * Milliseconds from VideoView.getDuration. It stays 0 until the video is prepared, and the
     * progress methods treat 0 as not ready so that they never divide by it.
     */
    private float duration = 0;
    private float selectedDuration = 0;

    /**
     * Bounds of the picked range in milliseconds: playback stops at endTime, and scrubbing is
     * clamped to both bounds.
     */
    private float startTime = 0;
    private float endTime = 0;

    /**
     * Longest default range, in milliseconds once setMaxDuration has converted it from seconds; it
     * is 0 until that method is called.
     */
    private float maxDuration;
    /**
     * Order matters: index 0 is this trimmer's ProgressListener and index 1 is the progress bar
     * view, which notifyProgressListeners reaches by position.
     */
    private List<ProgressUpdateListener> progressListeners;

    private VideoReadyListener videoReadyListener;
    /**
     * True when the next play must first jump to startTime: at the start, and again after playback
     * has reached endTime.
     */
    private boolean pendingSeekToStart = true;
    private long fileSize;
    private ProgressBarView progressBarView;
    private TimeLineView timeLineView;

    /**
     * Drives the playback progress polling; see TrimHandler.
     */
    private final TrimHandler trimHandler = new TrimHandler(this);

    public VideoEditTrimmer(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditTrimmer(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Reached from the polling loop through ProgressListener. At or past endTime, it stops the
     * loop, pauses the video and arms pendingSeekToStart so that the next tap replays from the
     * range start. Otherwise it moves the seek bar and the time label to the current position.
     */
    private void updatePlaybackPosition(float current) {
        if (videoView == null) {
            return;
        }
        if (current >= endTime) {
            trimHandler.removeMessages(SHOW_PROGRESS);
            videoView.pause();
            playIcon.setVisibility(VISIBLE);
            pendingSeekToStart = true;
        } else {
            if (seekBar != null) {
                setProgressBarPosition(current);
            }
            setTimeVideo(current);
        }
    }

    /**
     * Live update while a range thumb moves. value is a percent of the duration, so for a 60000 ms
     * video a value of 25 gives 60000 * 25 / 100 = 15000 ms; the int cast drops any fraction.
     * Moving the start thumb also seeks the video, so the shown frame follows the thumb. Nothing
     * is written to AppFolders here; applyRangeFinal does that.
     */
    private void applyRangeValue(int index, float value) {
        switch (index) {
            case 0:
                startTime = (int) (duration * value / 100L);
                videoView.seekTo((int) startTime);
                break;
            case 1:
                endTime = (int) (duration * value / 100L);
                break;
            default:
                break;
        }
        // The seek bar is reset to the range start for either thumb, since its old position may
        // now lie outside the new range.
        setProgressBarPosition(startTime);
        updateTimeSelectionText();
        selectedDuration = endTime - startTime;
    }

    /**
     * Progress set by the program returns early, so setProgressBarPosition does not loop back
     * through here. A user drag outside the range snaps to the nearer end: with duration 60000,
     * startTime 15000 and progress 100, current is 6000, so the bar jumps to 250 and the label
     * shows 15000. Only the label changes here; the video seeks when the drag is released.
     */
    private void onSeekBarProgress(int progress, boolean fromUser) {
        float current = duration * progress / 1000f;
        if (!fromUser) {
            return;
        }
        if (current < startTime) {
            setProgressBarPosition(startTime);
            current = startTime;
        } else if (current > endTime) {
            setProgressBarPosition(endTime);
            current = endTime;
        }
        setTimeVideo(current);
    }

    /**
     * Static and holding the trimmer through a weak reference, so messages still in the queue do
     * not keep a removed view and its activity in memory.
     */
    static class TrimHandler extends Handler {
        @NonNull
        private final WeakReference<VideoEditTrimmer> trimmerRef;

        TrimHandler(VideoEditTrimmer trimmer) {
            trimmerRef = new WeakReference<>(trimmer);
        }

        @Override
        public void handleMessage(Message msg) {
            // The trimmer may already have been collected, or its video view may be gone; in
            // either case the loop ends.
            VideoEditTrimmer trimmer = trimmerRef.get();
            if (trimmer == null || trimmer.videoView == null) {
                return;
            }
            // seek=true reaches every progress listener, including the one that pauses playback at
            // the range end.
            trimmer.notifyProgressListeners(true);
            // Reposted as SHOW_PROGRESS, so that removeMessages(SHOW_PROGRESS) ends the loop.
            if (trimmer.videoView.isPlaying()) {
                sendEmptyMessageDelayed(SHOW_PROGRESS, 10);
            }
        }
    }

    /**
     * Routes range bar events: the start-moved callback updates the range live, and the end-moved
     * callback commits it. The press callbacks do nothing.
     */
    class ThumbChangeListener implements RangeThumbListener {

        @Override
        public void onStartThumbPressed(RangeSeekBarView rangeSeekBarView, int index, float value) {

        }

        @Override
        public void onStartThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value) {
            applyRangeValue(index, value);
        }

        @Override
        public void onEndThumbPressed(RangeSeekBarView rangeSeekBarView, int index, float value) {

        }

        @Override
        public void onEndThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value) {
            applyRangeFinal(index, value);
        }
    }

    /**
     * Passes every touch on the video to the gesture detector and returns true so the whole
     * gesture is delivered; a confirmed single tap toggles playback.
     */
    class TouchListener implements OnTouchListener {

        private final GestureDetector detector;

        TouchListener(GestureDetector detector) {
            this.detector = detector;
        }

        @Override
        public boolean onTouch(View view, @NonNull MotionEvent event) {
            detector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * When the file plays to its end, the video is rewound to the range start.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            seekToRangeStart();
        }
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onSeekBarProgress(progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            pauseForScrub();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onSeekBarReleased(seekBar);
        }
    }

    /**
     * The video seeks only here, once per drag, not on every move. The progress read back has
     * already been clamped by onSeekBarProgress, so the target stays inside the range; for
     * example, progress 250 of a 60000 ms video seeks to 15000 ms.
     */
    private void onSeekBarReleased(@NonNull SeekBar seekBar) {
        trimHandler.removeMessages(SHOW_PROGRESS);
        videoView.pause();
        playIcon.setVisibility(VISIBLE);
        int progress = seekBar.getProgress();
        int current = (int) (duration * progress / 1000L);
        videoView.seekTo(current);
        setTimeVideo(current);
        notifyProgressListeners(false);
    }

    /**
     * With seek true, every listener receives the position, the duration and the percent played.
     * With false, only index 1 (the progress bar) is notified, so the end-of-range pause in
     * ProgressListener does not fire while the video is paused or being scrubbed. The early return
     * keeps position * 100 / duration from dividing by 0 before the video is prepared.
     */
    private void notifyProgressListeners(boolean seek) {
        if (duration == 0) {
            return;
        }
        int position = videoView.getCurrentPosition();
        if (seek) {
            for (ProgressUpdateListener updateListener : progressListeners) {
                updateListener.onProgressUpdate(position, duration, position * 100 / duration);
            }
        } else {
            ProgressUpdateListener updateListener = progressListeners.get(1);
            updateListener.onProgressUpdate(position, duration, position * 100 / duration);
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            onVideoPrepared(mp);
        }
    }

    /**
     * Fits the video inside the surface while keeping its aspect ratio. A 1920x1080 video (1.78)
     * in a 1080x1200 surface (0.9) is the wider of the two, so it gets width 1080 and height 1080
     * / 1.78 = 607; a narrower video fills the height instead. The GIF overlay receives the same
     * box.
     */
    private void onVideoPrepared(@NonNull MediaPlayer mp) {
        // Adjust the size of the video
        // so it fits on the screen
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        float videoProportion = (float) videoWidth / (float) videoHeight;
        int screenWidth = surfaceLayout.getWidth();
        int screenHeight = surfaceLayout.getHeight();
        float screenProportion = (float) screenWidth / (float) screenHeight;
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float) screenHeight);
            lp.height = screenHeight;
        }

        videoView.setLayoutParams(lp);
        gifImage.setLayoutParams(lp);
        // The local ints shadow the static fields; the this-qualified names write the shared
        // statics from the view's current size.
        this.videoWidth = videoView.getWidth();
        this.videoHeight = videoView.getHeight();
        playIcon.setVisibility(View.VISIBLE);

        // duration must be set before initDefaultRange and the label updates, since all of them
        // compute from it.
        duration = videoView.getDuration();
        initDefaultRange();
        updateTimeSelectionText();
        setTimeVideo(0);
        if (videoReadyListener != null) {
            videoReadyListener.onVideoReady();
        }
    }

    /**
     * Reports only when a listener is set; the static listener is whichever was given most
     * recently to any trimmer. what is the MediaPlayer error code.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (trimListener != null) {
                trimListener.onTrimError("Something went wrong reason : " + what);
            }
            return false;
        }
    }

    class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            togglePlayback();
            return true;
        }
    }

    class ProgressListener implements ProgressUpdateListener {
        @Override
        public void onProgressUpdate(float current, float duration, float scrollPos) {
            updatePlaybackPosition(current);
        }
    }

    /**
     * Uses the same percent-to-millisecond conversion as applyRangeValue. It then publishes the
     * range to AppFolders in seconds (15000 ms becomes 15.0) and pauses playback so that it does
     * not keep running under a changed range.
     */
    private void applyRangeFinal(int index, float value) {
        switch (index) {
            case 0:
                startTime = (int) (duration * value / 100L);
                videoView.seekTo((int) startTime);
                break;
            case 1:
                endTime = (int) (duration * value / 100L);
                break;
            default:
                break;
        }

        // Every tool reads the range from AppFolders.
        AppFolders.setRange(startTime / 1000L, endTime / 1000L);


        trimHandler.removeMessages(SHOW_PROGRESS);
        videoView.pause();
        playIcon.setVisibility(VISIBLE);

    }

    /**
     * Runs when a seek bar drag starts: it stops the loop and playback, then refreshes only the
     * progress bar.
     */
    private void pauseForScrub() {
        trimHandler.removeMessages(SHOW_PROGRESS);
        videoView.pause();
        playIcon.setVisibility(VISIBLE);
        notifyProgressListeners(false);
    }

    /**
     * When the video is at least maxDuration long, the range is a maxDuration window around the
     * middle: a 60000 ms video with maxDuration 20000 gets 20000..40000, with the thumbs at 33.3
     * and 66.7 percent. A shorter video selects all of itself and leaves the thumbs as they are.
     * If maxDuration was never set, it is 0, and both ends land on the midpoint.
     */
    private void initDefaultRange() {
        if (duration >= maxDuration) {
            // center the selection on the middle of the video
            startTime = duration / 2 - maxDuration / 2;
            endTime = duration / 2 + maxDuration / 2;
            rangeSeekBar.setThumbValue(0, startTime * 100 / duration);
            rangeSeekBar.setThumbValue(1, endTime * 100 / duration);


        } else {
            startTime = 0;
            endTime = duration;
        }

        setProgressBarPosition(startTime);
        videoView.seekTo((int) startTime);
        selectedDuration = duration;

        rangeSeekBar.refreshThumbs();
    }

    private void updateTimeSelectionText() {
        String sec = getContext().getString(R.string.short_seconds);
        timeSelectionText.setText(String.format("%s %s - %s %s", TimeFormatter.format(startTime), sec, TimeFormatter.format(endTime), sec));

    }

    private void seekToRangeStart() {
        videoView.seekTo((int) startTime);
    }

    /**
     * Converts milliseconds to thousandths of the duration: 15000 of 60000 gives 250. Nothing
     * happens before the video is prepared, while duration is 0.
     */
    private void setProgressBarPosition(float position) {
        if (duration > 0) {
            long pos = (long) (1000L * position / duration);
            seekBar.setProgress((int) pos);
        }
    }

    private void setTimeVideo(float position) {
        String seconds = getContext().getString(R.string.short_seconds);
        timeText.setText(String.format("%s %s", TimeFormatter.format(position), seconds));
    }

    /**
     * Fixes the index order of progressListeners that notifyProgressListeners relies on. The
     * progress bar view listens both to range changes and to playback progress.
     */
    public void setupListeners() {
        progressListeners = new ArrayList<>();
        progressListeners.add(new ProgressListener());
        progressListeners.add(progressBarView);

        final GestureDetector gestureDetector = new GestureDetector(getContext(), new TapListener());
        videoView.setOnErrorListener(new ErrorListener());
        videoView.setOnTouchListener(new TouchListener(gestureDetector));

        rangeSeekBar.addOnRangeSeekBarListener(new ThumbChangeListener());
        rangeSeekBar.addOnRangeSeekBarListener(progressBarView);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.setOnCompletionListener(new CompletionListener());
    }

    public void loadGifPreview(Activity activity, int resId) {
        ImageLoader.with(activity)
                .load(resId)
                .asGif()
                .into(gifImage);
    }

    /**
     * Must run before anything else uses the views: each field below is looked up in the inflated
     * layout, and setupListeners and alignViewMargins both depend on them.
     */
    public void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_time_line1, this, true);
        seekBar = (SeekBar) findViewById(R.id.handlerTop);
        progressBarView = (ProgressBarView) findViewById(R.id.timeVideoView);
        rangeSeekBar = (RangeSeekBarView) findViewById(R.id.timeLineBar);

        surfaceLayout = (RelativeLayout) findViewById(R.id.layout_surface_view);
        videoView = (VideoView) findViewById(R.id.video_loader);
        gifImage = (ImageView) findViewById(R.id.GifImage);

        playIcon = (ImageView) findViewById(R.id.icon_video_play);
        timeTextLayout = findViewById(R.id.timeText);
        sizeText = (TextView) findViewById(R.id.textSize);
        timeSelectionText = (TextView) findViewById(R.id.textTimeSelection);
        timeText = (TextView) findViewById(R.id.textTime);
        timeLineView = (TimeLineView) findViewById(R.id.timeLineView);
        setupListeners();
        alignViewMargins();
    }

    /**
     * Lines up the seek bar and the strips below it with the inner edges of the range thumbs. The
     * time line and the progress bar are inset by one range-thumb width, and the seek bar by that
     * width less half of its own thumb, so that its thumb centre sits on the same line.
     */
    @SuppressLint("NewApi")
    public void alignViewMargins() {

        int leftRight = rangeSeekBar.getThumbs().get(0).getWidthBitmap();
        int halfThumbWidth = seekBar.getThumb().getMinimumWidth() / 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        lp.setMargins(leftRight - halfThumbWidth, 0, leftRight - halfThumbWidth, 0);
        seekBar.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) timeLineView.getLayoutParams();
        lp.setMargins(leftRight, 0, leftRight, 0);
        timeLineView.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) progressBarView.getLayoutParams();
        lp.setMargins(leftRight, 0, leftRight, 0);
        progressBarView.setLayoutParams(lp);
    }

    /**
     * The first SHOW_PROGRESS is sent just before start so that polling begins with playback;
     * pausing removes any pending messages.
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            playIcon.setVisibility(VISIBLE);
            trimHandler.removeMessages(SHOW_PROGRESS);
            videoView.pause();
        } else {
            playIcon.setVisibility(GONE);
            // Rewinds only once per arming, so a pause followed by a resume continues from where
            // playback stopped.
            if (pendingSeekToStart) {
                pendingSeekToStart = false;
                videoView.seekTo((int) startTime);
            }
            trimHandler.sendEmptyMessage(SHOW_PROGRESS);
            videoView.start();
        }
    }

    public void setGifImageVisibility(boolean visible) {
        if (visible) {
            gifImage.setVisibility(VISIBLE);
        } else {
            gifImage.setVisibility(GONE);
        }
    }

    /**
     * The picture laid over the video, cut to the video's size.
     */
    public void setCropImageVisibility(boolean visible) {
        setGifImageVisibility(visible);
    }

    /**
     * Takes seconds and stores milliseconds, the unit of duration.
     */
    public void setMaxDuration(float maxDuration) {
        this.maxDuration = maxDuration * 1000f;
    }

    public void setOnK4LVideoListener(VideoReadyListener onVideoListener) {
        this.videoReadyListener = onVideoListener;
    }

    public void setOnTrimVideoListener(TrimErrorListener onTrimVideoListener) {
        trimListener = onTrimVideoListener;
    }

    public void setVideoInformationVisibility(boolean visible) {
        timeTextLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * fileSize is read only while it is still 0, so on later calls the size label keeps the first
     * file's value. Sizes over 1000 KB are shown in whole MB by integer division: 5242880 bytes is
     * 5120 KB, shown as 5 MB.
     */
    public void setVideoURI(final Uri videoURI) {
        videoUri = videoURI;
        // A new video starts with no range picked, so a range left from another screen or video
        // does not reach this tool's command.
        AppFolders.setRange(0, 0);
        if (fileSize == 0) {
            fileSize = new File(videoUri.getPath()).length();
            long fileSizeInKB = fileSize / 1024;
            if (fileSizeInKB > 1000) {
                long fileSizeInMB = fileSizeInKB / 1024;
                sizeText.setText(String.format("%s %s", fileSizeInMB, getContext().getString(R.string.megabyte)));
            } else {
                sizeText.setText(String.format("%s %s", fileSizeInKB, getContext().getString(R.string.kilobyte)));
            }
        }
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        timeLineView.setVideo(videoUri);
    }
}
