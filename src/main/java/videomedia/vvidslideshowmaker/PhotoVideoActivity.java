/*
 * Plays the chosen photos as an animated slideshow inside relative_lay_top, saves that layout as
 * numbered JPEG frames while it plays, and has ffmpeg turn the frames, with the optional audio
 * track, into a video. Slides advance through frameLoopThread: each transition's listener reposts
 * it on threadHandler after a pause, and the capture loop reposts itself every 125 ms on the same
 * handler. onCreate starts an unrecorded preview, and 5 s later startSlideshow resets slideIndex,
 * captureCount and the flags for a recorded run. The end of the last slide's transition stops both
 * loops and starts EncodeVideoTask. When ffmpeg ends, the video is scanned and MyCreationActivity
 * opens.
 */
package videomedia.vvidslideshowmaker;

import Utility.BlurBuilder;
import Utility.Glob;
import Utility.Utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.ImageLoader;
import unnamed.ImageViewTarget;

public class PhotoVideoActivity extends AppCompatActivity {
    String animationType;
    /**
     * Set by both slide listeners in onAnimationStart. startSlideshow, videoTask and onDestroy
     * remove its listeners before cancelling it, so that a cancel cannot reach onAnimationEnd and
     * schedule one more slide.
     */
    private Animator currentAnimation;
    int displayWidth;
    Runnable finishRunnable;
    ImageView gifImageView;
    Handler delayHandler;
    Runnable hideRunnable;
    ImageView mainImageView;
    /**
     * Created in onCreate on the main thread, so everything posted to it runs on the UI thread one
     * post at a time. That includes both Thread objects, whose run methods are called directly by
     * the handler.
     */
    Handler threadHandler;
    /**
     * Seconds of pause after each 2 s transition before the next slide is shown. onCreate sets it
     * from the number of image paths and the chosen seconds; it stays 0 when that choice is
     * outside 1 to 5.
     */
    float slideDuration;
    TextView suggestionText;
    private RelativeLayout topLayout;

    /**
     * Runs the frame capture loop. It is only ever posted to threadHandler and never started as a
     * thread, so each pass runs on the UI thread.
     */
    Thread frameCaptureThread;
    String videoFileName;
    private FFmpeg ffmpeg;
    /**
     * Slides in display order: the first selected image, then the rest of the selection in
     * reverse, then the saved greeting image.
     */
    ArrayList<String> imagePaths;
    ImageView secondImageView;
    Thread frameLoopThread;
    /**
     * Display width in pixels, which readImageSize uses as the long side of the size it asks the
     * decoder for.
     */
    int targetWidth;
    Dialog processDialog;
    /**
     * Size requested from the sampled decode in showNextSlide, set by readImageSize for each
     * slide.
     */
    int scaledWidth;
    int scaledHeight;
    int screenHeight;
    ProgressDialog waitDialog;
    RelativeLayout dialogLayout;
    String audioPath;
    MediaPlayer audioPlayer;
    Handler finishHandler;
    /**
     * Static, so it outlives an instance. It holds the number of the next frame file, and each
     * start of a run and each close of the screen puts it back to 0 so that frames are numbered
     * from image0.
     */
    static int captureCount = 0;

    /**
     * Also shown in the process dialog. Both encode methods assign the same path again before
     * building their output path.
     */
    String videoOutputDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + "Video";
    /**
     * Index into imagePaths of the next slide. Every transition branch increments it before its
     * animation starts, so a listener that sees it equal to imagePaths.size() knows the slide just
     * animated was the last.
     */
    int slideIndex;
    /**
     * When true, the end of the last slide starts EncodeVideoTask. It is false for the preview
     * started in onCreate and true after startSlideshow or videoTask.
     */
    Boolean videoRequested;
    /**
     * When true, the next showNextSlide posts frameCaptureThread and then clears the flag, so
     * capture begins with the first slide of a recorded run.
     */
    boolean audioStartPending;
    boolean isPaused;
    int transitionType;

    /**
     * Receives the result of the ffmpeg command that has an audio input. file is the output
     * folder, which scanMediaFile joins with videoFileName.
     */
    class AudioExportHandler extends ExecuteBinaryResponseHandler {

        final File file;

        AudioExportHandler(File file) {
            super();
            this.file = file;
        }

        @Override
        public void onFinish() {
            PhotoVideoActivity.this.scanMediaFile(file);
            // Two seconds after the command ends, finishRunnable closes the process dialog, opens
            // MyCreationActivity and ends the process.
            finishHandler.postDelayed(finishRunnable, 2000);
        }

    }

    /**
     * Raw AsyncTask that forwards doInBackground, onPostExecute and onProgressUpdate to typed
     * helpers. It is started with one empty string, which the helpers ignore.
     */
    class EncodeVideoTask extends AsyncTask {
        /*perform encoding in background so ui does not get locked*/
        private EncodeVideoTask() {
            super();
        }

        @SuppressLint("NewApi")
        public String runInBackground(String... params) {
            /*if no audio track, perform video encoding*/
            if (TextUtils.isEmpty(audioPath)) {
                // TextUtils.isEmpty treats both a null path and an empty path as no audio track.
                return PhotoVideoActivity.this.encodeVideo();
            }
            return PhotoVideoActivity.this.encodeVideoWithAudio();
        }

        public void onResult(String path) {
            // Runs on the UI thread after the command has been started. hideRunnable is posted
            // after 1400 ms per image path, so 12 paths give 16800 ms, and its run removes its own
            // pending posts from delayHandler.
            PhotoVideoActivity.this.delayHandler.postDelayed(PhotoVideoActivity.this.hideRunnable, imagePaths.size() * 1400);
            // The path is logged as soon as the command starts; the file is written later, and its
            // handler's onFinish runs when ffmpeg ends.
            Log.e("path :", path);

        }

        public void updateProgress(Void... values) {/*nothing to do*/
        }

        /*perform video encoding*/
        @Override
        @SuppressLint("NewApi")
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute is given a String[], which arrives here as the params
            // array itself.
            return runInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((Void[]) values);
        }
    }

    /**
     * Receives the result of the ffmpeg command without audio and follows the same steps as
     * AudioExportHandler: the video is scanned, and two seconds later the screen is left through
     * finishRunnable.
     */
    class FileExportHandler extends ExecuteBinaryResponseHandler {

        final File file;

        FileExportHandler(File file) {
            super();
            this.file = file;
        }

        @Override
        public void onFinish() {
            PhotoVideoActivity.this.scanMediaFile(file);
            finishHandler.postDelayed(finishRunnable, 2000);
        }

    }

    /**
     * Body of frameCaptureThread. Posted through threadHandler, it is already on the UI thread,
     * where runOnUiThread runs the task at once, so captureFrame reads the view's drawing cache on
     * the thread that draws it.
     */
    class FrameCaptureRunnable implements Runnable {
        /*perform frame capture on the UI thread*/

        FrameCaptureRunnable() {
            super();
        }

        @Override
        public void run() {
            runOnUiThread(new FrameCaptureTask());
        }

        /*perform frame capture task*/
        class FrameCaptureTask implements Runnable {

            FrameCaptureTask() {
            }

            /*capture frame and start next loop*/
            @Override
            public void run() {
                System.out.println("thread 1 call" + PhotoVideoActivity.captureCount);
                // captureFrame advances the counter only for a frame it saved, so the numbers
                // that ffmpeg reads have no gap.
                PhotoVideoActivity.this.captureFrame();
                // Reposts frameCaptureThread as a plain Runnable on threadHandler every 125 ms, the
                // 8 frames a second that the encode reads, so the video lasts as long as the show.
                // Each pass calls Thread.run on the handler's looper, which hands a new
                // FrameCaptureTask to the UI thread. The loop only ends when
                // removeCallbacks(frameCaptureThread) is called.
                PhotoVideoActivity.this.threadHandler.postDelayed(frameCaptureThread, 1000 / 8);
            }
        }
    }

    /**
     * Body of frameLoopThread. The first time, it runs on the thread started in onCreate, and the
     * sleep pauses only that thread. After that the slide listeners post the same Thread object to
     * threadHandler, so this runs on the UI thread: runOnUiThread runs showNextSlide at once, and
     * the sleep then holds the UI thread for 100 ms.
     */
    class FrameLoopRunnable implements Runnable {

        FrameLoopRunnable() {
            super();
        }

        /*show next slide on ui thread*/
        @Override
        public void run() {
            runOnUiThread(new FrameLoopTask());
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

        }

        class FrameLoopTask implements Runnable {
            FrameLoopTask() {
            }

            @Override
            public void run() {
                showNextSlide();
            }
        }
    }

    /**
     * Listener for every transition in showNextSlide and for all but the flip in animateSlide.
     * bitmap is the slide just shown. When the transition ends it is copied into secondImageView,
     * which then fades out, and the next slide is scheduled.
     */
    class ImageFadeListener implements Animator.AnimatorListener {
        final Bitmap bitmap;

        ImageFadeListener(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        /*keep the running slide animation, so a new run or the screen's end can stop it*/
        @Override
        public void onAnimationStart(Animator animation) {
            currentAnimation = animation;
        }

        /*perform operation when the transition ends*/
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                // Animator callbacks run on the UI thread that started the animator, so this 100
                // ms sleep pauses drawing before the next slide is scheduled.
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            /*start next slide after delay*/

            threadHandler.postDelayed(frameLoopThread, (long) (slideDuration * 1000));
            // slideIndex was incremented for the slide just shown, so equality means it was the
            // last path, which is the greeting image added in onCreate.
            if (PhotoVideoActivity.this.slideIndex == PhotoVideoActivity.this.imagePaths.size()) {
                /*if last slide, and audio track is playing, stop it*/
                if (PhotoVideoActivity.this.audioPlayer != null && PhotoVideoActivity.this.audioPlayer.isPlaying()) {
                    PhotoVideoActivity.this.audioPlayer.stop();
                }
                /*stop slide show*/
                PhotoVideoActivity.this.threadHandler.removeCallbacks(frameLoopThread);
                PhotoVideoActivity.this.threadHandler.removeCallbacks(frameCaptureThread);
                /*if video encoding is requested, start it now*/
                if (videoRequested) {
                    // The single empty string only fills the varargs; runInBackground does not
                    // read it.
                    new EncodeVideoTask().execute(new String[]{""});
                }
            }
            // The flip transition mirrors mainImageView, so its bitmap is kept out of
            // secondImageView. The check reads the user's choice, so a random flip still sees 14
            // here; that flip is handled by ScaleFadeListener.
            if (VideoPlay_Activity.transitionIndex != 9) {
                PhotoVideoActivity.this.secondImageView.setImageBitmap(bitmap);
                System.out.println("NRND");
            }

            /*fade out the second image*/
            AnimatorSet animSet = new AnimatorSet();
            // after(2000) delays the fade by 2 s, and setDuration below makes the fade itself last
            // 2 s. The copy therefore stays fully visible for 2 s and is gone 4 s after this
            // point.
            animSet.play(ObjectAnimator.ofFloat(secondImageView, "alpha", new float[]{1.0F, 0.0F})).after(2000);
            animSet.addListener(new ImageFadeEndListener());
            animSet.setTarget(secondImageView);
            animSet.setDuration(2000);
            animSet.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {/*do nothing*/
        }

        @Override
        public void onAnimationRepeat(Animator animation) {/*do nothing*/
        }

        class ImageFadeEndListener implements Animator.AnimatorListener {

            ImageFadeEndListener() {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                /*do nothing*/
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                /*do nothing*/
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                /*do nothing*/
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                /*do nothing*/
            }
        }
    }

    /**
     * Does the same end-of-transition work as ImageFadeListener and is used only by the flip in
     * animateSlide. It never puts bitmap into secondImageView, so the fade below acts on whatever
     * image that view already shows.
     */
    class ScaleFadeListener implements Animator.AnimatorListener {
        final Bitmap bitmap;

        ScaleFadeListener(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            currentAnimation = animation;
        }

        /*perform operation when the transition ends*/
        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs on the UI thread, like the 100 ms pause in ImageFadeListener.
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            /*start next slide after delay*/
            threadHandler.postDelayed(frameLoopThread, (long) (slideDuration * 1000));
            // Equality means the flipped slide was the last path in imagePaths.
            if (PhotoVideoActivity.this.slideIndex == PhotoVideoActivity.this.imagePaths.size()) {
                /*if last slide, and audio track is playing, stop it*/
                if (PhotoVideoActivity.this.audioPlayer != null && PhotoVideoActivity.this.audioPlayer.isPlaying()) {
                    PhotoVideoActivity.this.audioPlayer.stop();
                }


                // Removing frameLoopThread here cancels the next-slide post made above, and
                // capture stops with the show.
                threadHandler.removeCallbacks(frameLoopThread);
                threadHandler.removeCallbacks(frameCaptureThread);
                /*if video encoding is requested, start it now*/
                if (videoRequested) {
                    new EncodeVideoTask().execute(new String[]{""});
                }
            }

            /*fade out the second image*/
            AnimatorSet animSet = new AnimatorSet();
            // The second image stays for 2 s and then fades over 2 s, because setDuration also
            // sets the length of the after delay.
            animSet.play(ObjectAnimator.ofFloat(secondImageView, "alpha", new float[]{1.0F, 0.0F})).after(2000);
            animSet.addListener(new ScaleFadeEndListener());
            animSet.setTarget(secondImageView);
            animSet.setDuration(2000);
            animSet.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            /*do nothing*/
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            /*do nothing*/
        }

        class ScaleFadeEndListener implements Animator.AnimatorListener {

            ScaleFadeEndListener() {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                /*do nothing*/
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                /*do nothing*/
            }

            @Override
            public void onAnimationEnd(Animator animation) {/*do nothing*/
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                /*do nothing*/
            }
        }
    }

    class SetBitmapRunnable implements Runnable {
        /*set image to image view*/
        final Bitmap bitmap;

        SetBitmapRunnable(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        /*this is performed on UI thread*/
        @Override
        public void run() {
            try {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
                // show the size message.
                PhotoVideoActivity.this.mainImageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError error) {
                /*notify user for large image*/
                Toast.makeText(PhotoVideoActivity.this, "Picture too large", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                /*notify user for error*/
                Toast.makeText(PhotoVideoActivity.this, "load animation", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public PhotoVideoActivity() {
        // Handlers created here are bound to the looper of the thread that builds the activity,
        // which is the main thread for an activity the system creates.
        delayHandler = new Handler();
        transitionType = 0;

        // Its run only removes its own pending posts; onResult schedules it after an encode
        // starts.
        hideRunnable = new Runnable() {
            public void run() {
                delayHandler.removeCallbacks(hideRunnable);
            }
        };
        finishHandler = new Handler();
        finishRunnable = new Runnable() {
            /*dismiss the process dialog, open the creations screen and exit*/
            public void run() {

                if (processDialog != null) {
                    if (processDialog.isShowing()) {
                        processDialog.dismiss();
                    }
                }
                finishHandler.removeCallbacks(finishRunnable);
                Intent intent = new Intent(getApplicationContext(), MyCreationActivity.class);
                // NEW_TASK is required because the intent is started from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // System.exit ends the whole process right after the new activity is requested, so
                // no handler, loop or dialog of this screen lives on.
                System.exit(0);
            }
        };

        slideIndex = 0;

        videoRequested = Boolean.valueOf(false);

        audioStartPending = false;
        isPaused = false;
    }

    /**
     * The two threads are posted to threadHandler as plain Runnables, the slide loop also after it
     * has run once as a thread. A JVM clears a thread's Runnable when it ends, so each runs its own
     * task from run() instead.
     */
    private static Thread repeatable(final Runnable task) {
        return new Thread() {
            @Override
            public void run() {
                task.run();
            }
        };
    }

    public static int randomInRange(int min, int max) {/*select random value in specified range*/
        // Both bounds are inclusive. For example (0, 13) calls nextInt(14) and yields 0 to 13. It
        // throws if max < min.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Writes bitmap as image<index>.jpg at JPEG quality 100 in the frames folder, matching the
     * image%d.jpg pattern that both ffmpeg commands read. Any I/O failure is thrown to
     * captureFrame, which then does not advance the counter.
     */
    private void saveFrameImage(Bitmap bitmap, int index) throws IOException {
        /*check for directory of image exist*/
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + ".Images");
        if (!file.exists()) {/*if not, create it*/
            file.mkdirs();
        }

        /*generate image file*/
        File frameFile = new File(file, "image" + index + ".jpg");
        if (frameFile.exists()) {
            frameFile.delete();
        }/*if file is already exist, delete it*/

        /*open stream to write image*/
        FileOutputStream fileOutputStream = new FileOutputStream(frameFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();/*write data to file*/
        } finally {
            /*close stream, also after a failed write*/
            fileOutputStream.close();
        }
    }

    private void scanMediaFile(File file) {/*scan media files*/
        // From API 19 it scans the new video in the given folder; below that it broadcasts
        // MEDIA_MOUNTED for the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // file is the output folder given to the export handler, and videoFileName must
            // already have been set by the encode method that started the command.
            MediaScannerConnection.scanFile(this, new String[]{new File(file, videoFileName).getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                /*update log*/
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Fits the image's aspect ratio to targetWidth on its long side. For example, with targetWidth
     * 1080, a 4000 by 3000 photo has ratio 1.333 and gives 1080 by 810, and a 3000 by 4000 photo
     * has ratio 0.75 and gives 810 by 1080. A square image takes the portrait branch and gives
     * 1080 by 1080.
     */
    private void readImageSize(String path) {
        float f;
        BitmapFactory.Options options = new BitmapFactory.Options();
        /*decode bounds only*/
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded. A file that cannot be decoded leaves both at -1, so the ratio becomes 1 and the
        // result is a square of targetWidth.
        BitmapFactory.decodeFile(path, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;/*read image size*/

        /*calculate image ratio*/
        float f2 = ((float) imageWidth) / ((float) imageHeight);
        /*check for portrait or landscape image*/
        if (f2 > 1.0f) {/*in case of landscape, width is the target width*/
            f = (float) this.targetWidth;
            f2 = f / f2;
        } else {/*in case of portrait, height is the target width*/
            f = ((float) this.targetWidth) * f2;
            f2 = (float) this.targetWidth;
        }/*store calculated width and height*/
        this.scaledWidth = (int) f;
        this.scaledHeight = (int) f2;
    }

    /*save the top layout as the next frame image*/
    private void captureFrame() {
        try {
            View topView = findViewById(R.id.relative_lay_top);
            // The drawing cache is turned on, rebuilt at high quality, read and turned off again
            // for each frame. Each saved frame is therefore what relative_lay_top shows at that
            // moment, including the frame and overlay image views inside it.
            topView.setDrawingCacheEnabled(true);
            topView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            topView.buildDrawingCache(true);
            Bitmap drawingCache = topView.getDrawingCache();

            saveFrameImage(drawingCache, captureCount);
            captureCount++;
            topView.setDrawingCacheEnabled(false);
        } catch (Exception ex) {
            // Thread.interrupted clears the calling thread's interrupt flag. The frame is dropped,
            // and the loop goes on with its next post.
            Thread.interrupted();
        }

    }

    /**
     * Shows imagePaths[slideIndex] on mainImageView and starts its transition. It always runs on
     * the UI thread, reached through frameLoopThread. Only the listener of the animation it starts
     * keeps the slide loop going, so a missing file, or an exception before the animation starts,
     * means no further slide is scheduled.
     */
    private void showNextSlide() {
        /*set image path*/
        try {
            File file = new File(imagePaths.get(this.slideIndex));
            System.out.println("COUNT" + this.slideIndex);
            if (audioStartPending) {
                // Starts the capture loop through threadHandler, which then reposts it. A Thread
                // starts only once, and every recorded run starts the loop again. audioStartPending
                // is cleared straight after so one run starts one loop.
                threadHandler.post(frameCaptureThread);/*start frame capture*/

                audioStartPending = false;
            }
            if (file.exists()) {
                // Sets scaledWidth and scaledHeight, the size the sampled decode below asks for.
                readImageSize(file.getAbsolutePath());/*read bitmap image size*/

                /*load image to bitmap*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // A power-of-two sample size loads a smaller copy of a large photo. For example, a
                // 4000 by 3000 photo asked for at 1080 by 810 gets a sample size of 2 and is
                // decoded at 2000 by 1500.
                options.inSampleSize = calculateInSampleSize(options, this.scaledWidth, this.scaledHeight);
                options.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                // Photos can store their rotation in the EXIF orientation tag. A missing tag is
                // treated as 1, meaning no rotation.
                String orientation = new ExifInterface(file
                        .getAbsolutePath())
                        .getAttribute(ExifInterface.TAG_ORIENTATION);
                int exifOrientation = 1;

                if (orientation != null) {

                    exifOrientation = Integer.parseInt(orientation);

                }

                // Orientation 6 maps to 90 degrees, 3 to 180 and 8 to 270; every other value is
                // drawn without rotation.
                int rotation =   (exifOrientation == 8)? 270 :(exifOrientation == 3)?
                                180: (exifOrientation == 6)? 90 : 0;


                Matrix matrix = new Matrix();
                // Rotates about the centre, and createBitmap with filtering on returns a new
                // bitmap. For 90 and 270 degrees its width and height are swapped.
                matrix.setRotate(rotation, decoded.getWidth() / 2.0f, decoded.getHeight() / 2.0f);

                Bitmap bitmap = Bitmap
                        .createBitmap(decoded, 0, 0, options.outWidth, options.outHeight,
                                matrix, true);


                // Already on the UI thread here, so runOnUiThread sets the image at once, before
                // the transition starts on the same view.
                runOnUiThread(new SetBitmapRunnable(bitmap));


                // Each branch below is picked by the user's transition number. Each one increments
                // slideIndex, builds a set on mainImageView and attaches ImageFadeListener. Each
                // runs for 2000 ms, because AnimatorSet.setDuration overrides the durations of its
                // children.
                if (VideoPlay_Activity.transitionIndex == 0) {
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    // Alpha from 1 to 1 changes nothing visible; it only acts as a 2000 ms timer
                    // before the listener's onAnimationEnd.
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0f, 1.0f}));
                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();
                }
                else if (VideoPlay_Activity.transitionIndex == 1) {
                    // Zoom in: the image fades from 0 to 1 while both scales grow from 45% to full
                    // size. The same alpha animator is added three times with the same values.
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();

                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45f, 1.0f}))
                            .with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 2) {

                    // Blink: alpha goes 1, 0, 1, 0, 1 over the 2 s.
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0f, 0.0f, 1.0f, 0.0f, 1.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 3) {

                    // Plain fade in from transparent.
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 4) {
                    // Fades in while sliding from a quarter of the view width to the left. The
                    // division is done on ints, so a width of 1081 starts the view at -270 px.
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) ((-mainImageView.getWidth()) / 4), 0.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 5) {
                    // Same as transition 4 but from the right; a width of 1080 starts the view 270
                    // px to the right.
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) (mainImageView.getWidth() / 4), 0.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 6) {
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    // width is the distance from the view's left edge to the parent's right edge.
                    // With a parent of 1080 and a left of 0, the view starts a full 1080 px to the
                    // left of its place.
                    int width = ((ViewGroup) mainImageView.getParent()).getWidth() - mainImageView.getLeft();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) (-width), 0.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 7) {
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    // Mirror of transition 6: the view enters from the right over the same
                    // distance.
                    int width = ((ViewGroup) mainImageView.getParent()).getWidth() - mainImageView.getLeft();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) width, 0.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 8) {
                    slideIndex++;
                    // Rotation from the R.anim.rotation resource. The cast requires that resource
                    // to inflate to an AnimatorSet, and setTarget points its children at
                    // mainImageView.
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.rotation);
                    animSet.addListener(new ImageFadeListener(bitmap));
                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 9) {
                    slideIndex++;
                    // Flip: scaleX goes from 1 to -1, mirroring the image horizontally, while
                    // scaleY is held at 1. ImageFadeListener's check for transition 9 keeps this
                    // bitmap out of secondImageView.
                    this.transitionType = 9;
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{1.0f, -1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{1.0f, 1.0f}));
                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 10) {

                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();

                    // Fades in with a horizontal stretch from 45%, while an alpha animator held at
                    // 1 runs alongside the fades.
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));
                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 11) {

                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();

                    // Fades in with a vertical stretch from 45%; it is built like transition 10
                    // but on scaleY.
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));

                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 12) {

                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();

                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45f, 1.0f}))
                            .with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));
                    // The same zoom as transition 1, but BounceInterpolator makes the zoom and
                    // fade bounce as they settle near the end.
                    animSet.setInterpolator(new BounceInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 13) {
                    slideIndex++;
                    AnimatorSet animSet = new AnimatorSet();
                    // Shake: translationX moves through the listed pixel offsets, ±25, ±15 and ±6,
                    // and ends back at 0.
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f}));

                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.addListener(new ImageFadeListener(bitmap));

                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                } else if (VideoPlay_Activity.transitionIndex == 14) {
                    /*random transition*/
                    int randomTransition = randomInRange(0, 13);
                    // animateSlide increments slideIndex itself. randomInRange(0, 13) includes
                    // both bounds, so any of the fourteen numbered transitions can come up.
                    animateSlide(randomTransition, bitmap);

                } else {
                    /*default transition: fade in with scale*/
                    slideIndex++;
                    // Any other number, such as a negative one or one above 14, gets the zoom of
                    // transition 1.
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45f, 1.0f}))
                            .with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));
                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());

                    animSet.addListener(new ImageFadeListener(bitmap));
                    animSet.setTarget(mainImageView);
                    animSet.setDuration(2000);
                    animSet.start();

                }

            }
        } catch (Exception ex) {
            // Catches an IndexOutOfBoundsException when slideIndex is past the end, a bad
            // orientation tag, or a failed decode, because a null bitmap fails at getWidth.
            ex.printStackTrace();
        }

    }

    /**
     * Deletes each entry in the frames folder. This must happen before captureCount goes back to
     * 0: the encode reads image%d files in consecutive order, so frames left from a longer earlier
     * run would be added to the end of the new video.
     */
    private void clearFrameDir()

    {/*delete all frame images*/


        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + ".Images");
        if (file.isDirectory()) {
            for (String name : file.list()) {
                File frameFile = new File(file, name);
                if (frameFile.exists()) {
                    frameFile.delete();
                }
            }
        }
    }

    /**
     * Starts at 1 and doubles while both halved sides, divided by the sample size, are still
     * larger than requested. Any result above 1 therefore keeps both decoded sides larger than the
     * request. An image already within the request returns 1. For 4000 by 3000 against 1080 by
     * 810, the check at size 2 gives 750, which is no more than 810, so the result is 2.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (true) {
                if (halfHeight / inSampleSize <= reqHeight || halfWidth / inSampleSize <= reqWidth) {
                    break;
                }
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }/*return selected value*/

    /**
     * Builds the output name from the current time, makes sure both folders exist, and starts
     * ffmpeg on the saved frames at 8 per second, the rate at which they were captured. N frames
     * therefore give N/8 seconds of video; 400 frames give 50 s. It returns the intended output
     * path right away, and FileExportHandler is told when the command ends.
     */
    public String encodeVideo() {
        try
        {/*perform video encoding*/

            // In the formatted time, spaces become '_', commas '-' and colons '%'. The pattern 'E
            // dd,MM hh:mm a' therefore gives a name shaped like 'E_dd-MM_hh%mm_a' plus '.avi'.
            this.videoFileName = "Photo_Video " + new SimpleDateFormat("E dd,MM hh:mm a").format(new Date()).replace(" ", "_").replace(",", "-").replace(":", "%") + ".avi";
            String framesDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + ".Images";
            this.videoOutputDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + "Video";
            File file = new File(framesDir);
            if (!file.exists()) {
                file.mkdirs();
            }/*if directory is not exist, create it*/
            File outputDir = new File(this.videoOutputDir + File.separator);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }/*if directory is not exist, create it*/
            new File(framesDir + File.separator).mkdirs();
            try {
                // -vf fps=8 keeps the output rate equal to the input rate, and -pix_fmt yuv420p
                // sets the output pixel format. If the library is already running a command, the
                // exception is printed and no video is made.
                this.ffmpeg.execute(new String[]{"-f", "image2", "-framerate", "8", "-i", Environment.getExternalStorageDirectory() + "/VivaVidSlide" + "/.Images/image%d.jpg", "-vf", "fps=8", "-pix_fmt", "yuv420p", this.videoOutputDir + "/" + this.videoFileName}, new FileExportHandler(outputDir));
            } catch (FFmpegCommandAlreadyRunningException ex) {
                ex.printStackTrace();
            }
        } /*handle exception*/ catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.videoOutputDir + "/" + this.videoFileName;
        /*return final output path*/
    }

    /**
     * Restarts the show as a recorded run. It stops any transition and both loops, shows the
     * process dialog, wipes old frames, and resets slideIndex and captureCount. It then schedules
     * the first slide with audioStartPending and videoRequested set, so that slide starts capture
     * and the last slide starts the encode. It is called on the main thread from the delayed
     * runnable in onCreate.
     */
    public void startSlideshow() {
        /*check for any executing animation*/
        if (currentAnimation != null) {/*clear animation*/

            // Listeners are removed first because cancel calls onAnimationEnd, which would
            // otherwise schedule another slide alongside the new run.
            currentAnimation.removeAllListeners();
            currentAnimation.cancel();
        }
        /*stop currently running timer*/

        threadHandler.removeCallbacks(frameLoopThread);
        threadHandler.removeCallbacks(frameCaptureThread);

        // Called on the main thread, so this runs at once, before the frames are cleared.
        runOnUiThread(new Runnable() {
            public void run() {
                /*perform operation on UI thread*/

                /*clear all previous images from views*/
                mainImageView.setImageBitmap(null);
                secondImageView.setImageBitmap(null);
                LinearLayout adContainer;
                // setCancelable(false) keeps back presses from closing this dialog while the run
                // and the encode go on; finishRunnable dismisses it.
                processDialog = new Dialog(PhotoVideoActivity.this, R.style.AppTheme);

                processDialog.setContentView(R.layout.dialog_process);


                processDialog.setCancelable(false);
                TextView processText = (TextView) processDialog.findViewById(R.id.Process);

                processText.setText(videoOutputDir);
                adContainer = (LinearLayout) processDialog.findViewById(R.id.native_ad_container);
                Glob.AddNativeFbCode(PhotoVideoActivity.this, adContainer);

                processDialog.show();


            }
        });

        // The following steps must keep their order: frames are wiped before the numbering goes
        // back to 0, and audioStartPending is set before the 100 ms post fires. That order holds
        // because both run on the main thread.
        this.dialogLayout.setVisibility(View.VISIBLE);

        /*wipe all frames*/
        clearFrameDir();
        /*reset slide index*/
        this.slideIndex = 0;
        /*reset frame index*/
        captureCount = 0;

        /*start frame loop to show slide show*/
        this.threadHandler.postDelayed(frameLoopThread, 100);
        /*start frame capture with the next slide*/
        this.audioStartPending = true;
        /*set flag that video encoding is requested*/
        this.videoRequested = Boolean.valueOf(true);

    }

    /*perform animation based on animation index*/
    public void animateSlide(int transition, Bitmap bitmap) {
        /*check for transition index*/
        this.transitionType = 0;
        // Runs the same transitions as branches 0 to 13 of showNextSlide and is used for the
        // random choice; each branch increments slideIndex. Only the flip differs: it uses
        // ScaleFadeListener and sets its animators' durations directly. A number outside 0 to 13
        // starts nothing and leaves slideIndex unchanged, so the show stops there.
        if (transition == 0) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();
            // Alpha from 1 to 1 changes nothing on screen; it acts as a 2 s timer before the
            // listener runs.
            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0F, 1.0F}));

            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();
        }
        else if (transition == 1) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45F, 1.0F}))
                    .with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F}));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 2) {

            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0F, 0.0F, 1.0F, 0.0F, 1.0F}));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 3) {

            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F}));

            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 4) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();
            // The quarter-width offset uses int division, as in showNextSlide.
            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) ((-mainImageView.getWidth()) / 4), 0.0F}));

            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 5) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) (mainImageView.getWidth() / 4), 0.0F}));

            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 6) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();
            // Distance from the view's left edge to the parent's right edge, so the view enters
            // from fully off to the left.
            int width = ((ViewGroup) mainImageView.getParent()).getWidth() - mainImageView.getLeft();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) (-width), 0.0F}));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animSet.addListener(new ImageFadeListener(bitmap));
            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 7) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            int width = ((ViewGroup) mainImageView.getParent()).getWidth() - mainImageView.getLeft();
            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{(float) width, 0.0F}));

            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 8) {
            slideIndex++;
            AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.rotation);
            animSet.addListener(new ImageFadeListener(bitmap));
            // Unlike the showNextSlide version, this one also puts
            // AccelerateDecelerateInterpolator on the inflated set.
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 9) {
            /*horizontal flip*/
            this.transitionType = 9;
            slideIndex++;
            // No setDuration or setTarget is called on this set, so each animator gets its 2000 ms
            // here and stays bound to mainImageView from ofFloat.
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{1.0F, -1.0F});
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{1.0F, 1.0F});
            scaleXAnim.setDuration(2000);
            scaleYAnim.setDuration(2000);
            AnimatorSet animSet = new AnimatorSet();
            // ScaleFadeListener leaves the image in secondImageView unchanged, so the mirrored
            // slide is not copied there.
            animSet.addListener(new ScaleFadeListener(bitmap));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animSet.play(scaleXAnim).with(scaleYAnim);
            animSet.start();

        } else if (transition == 10) {
            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45F, 1.0F})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0F, 1.0F}));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 11) {

            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));

            animSet.addListener(new ImageFadeListener(bitmap));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 12) {

            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();

            animSet.play(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleY", new float[]{0.45f, 1.0f})).with(ObjectAnimator.ofFloat(mainImageView, "scaleX", new float[]{0.45f, 1.0f}))
                    .with(ObjectAnimator.ofFloat(mainImageView, "alpha", new float[]{0.0f, 1.0f}));
            animSet.setInterpolator(new BounceInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        } else if (transition == 13) {


            slideIndex++;
            AnimatorSet animSet = new AnimatorSet();
            // Pixel offsets: the view shakes and settles back at 0.
            ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(mainImageView, "translationX", new float[]{0.0f, 25, -25, 25, -25, 15, -15, 6, -6, 0});

            animSet.play(shakeAnim);
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.addListener(new ImageFadeListener(bitmap));

            animSet.setTarget(mainImageView);
            animSet.setDuration(2000);
            animSet.start();

        }
    }



    /**
     * true shows the waiting ProgressDialog with no way to cancel it. false dismisses it, closes
     * this screen and opens MyCreationActivity with CLEAR_TOP, which removes any activities above
     * an existing instance of it.
     */
    public void setWaitDialogVisible(boolean show) {/*check for show flag*/
        if (show) {/*show dialog*/
            this.waitDialog.setCancelable(false);
            this.waitDialog.setMessage("Please Wait....");
            this.waitDialog.show();

        } else {/*hide dialog*/
            this.waitDialog.dismiss();
            finish();
            Intent intent = new Intent(PhotoVideoActivity.this, MyCreationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    /**
     * Same steps as encodeVideo, with audioPath as a second ffmpeg input. The name pattern adds
     * the year, formatted and cleaned the same way.
     */
    public String encodeVideoWithAudio() {
        try
        {/*convert image sequence and audio track to video*/

            this.videoFileName =  "Photo_Video "+new SimpleDateFormat("E dd,MM,yyyy hh:mm a").format(new Date()).replace(" ","_").replace(",","-").replace(":","%") + ".avi";

            String framesDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + ".Images";

            this.videoOutputDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + "Video";

            System.out.println("audiopath :"+audioPath);
            File file = new File(framesDir);
            if (!file.exists()) {

                file.mkdirs();

            }
            File outputDir = new File(this.videoOutputDir + File.separator);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            new File(framesDir + File.separator).mkdirs();

            // -c:a copy puts the audio stream in without re-encoding it, and -shortest ends the
            // output with the shorter input. 400 frames therefore give at most 50 s whatever the
            // track length, and a shorter track shortens the video.
            try {
                /*convert image sequence to video*/
                this.ffmpeg.execute(new String[]{"-f", "image2", "-framerate", "8", "-i", Environment.getExternalStorageDirectory() + "/VivaVidSlide" + "/.Images/image%d.jpg", "-i", this.audioPath, "-c:a", "copy", "-vf", "fps=8", "-pix_fmt", "yuv420p", "-shortest", this.videoOutputDir + "/" + this.videoFileName}, new AudioExportHandler(outputDir));
            } catch (FFmpegCommandAlreadyRunningException ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return this.videoOutputDir + "/" + this.videoFileName;
    }


    /**
     * True when an active network exists and is connected or connecting; false when there is no
     * active network.
     */
    public boolean isOnline()
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {/*when back pressed, stop showing slideshow*/
        // The default back action closes the screen. The pending slide and frame posts are then
        // removed, so no queued loop runs on a closing screen.
        super.onBackPressed();
        this.threadHandler.removeCallbacks(this.frameLoopThread);
        this.threadHandler.removeCallbacks(this.frameCaptureThread);
        /*stop timer*/
        captureCount = 0;/*reset count*/
    }

    /**
     * Takes a clicked view, resets the frame number, stops both loops and closes the screen.
     * onDestroy, which follows finish, cancels a running transition.
     */
    public void onClick(View view)
    {
        this.captureCount = 0;/*reset count*/
        this.threadHandler.removeCallbacks(this.frameLoopThread);
        this.threadHandler.removeCallbacks(this.frameCaptureThread);
        /*stop timer*/
        finish();/*hide activity*/
    }

    @Override
    public void onCreate(Bundle bundle) {/*as activity start*/
        super.onCreate(bundle);/*call on create method*/
        setContentView(R.layout.activity_photovideo);/*load activity*/

        /*instantiate FFMPEG*/
        this.ffmpeg = FFmpeg.getInstance(this);
        // loadBinary prepares the ffmpeg binary for this device. On a device it does not support,
        // the error is only printed.
        try {
            /*load FFMPEG*/
            ffmpeg.loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException ex) {
            ex.printStackTrace();

        }/*handle error*/

        this.suggestionText = (TextView) findViewById(R.id.txtSug);
        this.waitDialog = new ProgressDialog(this);/*create progress dialog*/
        this.mainImageView = (ImageView) findViewById(R.id.ImageView1);/*set reference to main image*/
        this.secondImageView = (ImageView) findViewById(R.id.ImageView2);/*set reference to second image*/

        this.gifImageView = (ImageView) findViewById(R.id.ImageGIF);/*set reference to gif image*/



        this.dialogLayout = (RelativeLayout) findViewById(R.id.dialog_lay);/*get dialog layout*/
        this.topLayout = (RelativeLayout) findViewById(R.id.relative_lay_top);/*get layout view*/
        // The frames folder is deleted with its contents and made again, so each visit starts with
        // no frame files.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "VivaVidSlide" + File.separator + ".Images");/*folder for frame images*/
        Utils.deleteDirectory(file);/*delete old frame directory*/


        if (!file.exists()) {
            file.mkdirs();
        }/*and create new one*/

        this.imagePaths = new ArrayList<>();

        // Needs at least one selected image, and the first selected image stays first.
        this.imagePaths.add(0, Utils.Select_Image_Uri.get(0));


        // One blurred bitmap is made here and used as topLayout's background whenever a frame or
        // overlay is chosen.
        Bitmap blurBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blur);
        Bitmap blurBtmp = BlurBuilder.blur(this.getApplicationContext(), blurBitmap);
        BitmapDrawable blurDrw = new BitmapDrawable(this.getResources(), blurBtmp);

        // The remaining images are added from last to first; selected A, B, C, D give A, D, C, B.
        for (int i = Utils.Select_Image_Uri.size()-1; i >=1 ; i--) {
            this.imagePaths.add(Utils.Select_Image_Uri.get(i));
        }/*read remaining image paths in reverse order*/
        Bitmap greetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.greet);
        // The greeting drawable is saved to a file and added last. Every show ends on it, and
        // imagePaths.size() is the selected count plus one.
        String greetPath = Utils.saveImageBitmap(greetBitmap);
        this.imagePaths.add(greetPath);


        /*slide duration depends on image count and selected seconds*/
        if (imagePaths.size() > 10 && imagePaths.size() < 15) {

            // slideDuration is durationSeconds plus an extra that depends on the range
            // imagePaths.size() falls in: 11 to 14, 15 to 19, 20 or more, or 10 or fewer. For
            // example, 11 selected images give a size of 12, and durationSeconds 2 gives 2 + 1.9 =
            // 3.9 s. parseInt throws on text that is not a number, which stops onCreate.
            if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 1) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 1.5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 2) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 1.9);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 3) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 4);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 4) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 5) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 6.5);
            }

        } else if (imagePaths.size() >= 15 && imagePaths.size() < 20) {

            // Range of 15 to 19 entries.
            if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 1) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 2);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 2) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 3.5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 3) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 4.5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 4) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 5.5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 5) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 6.5);
            }

        } else if (imagePaths.size() >= 20) {

            // Range of 20 or more entries.
            if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 1) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 2);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 2) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 3);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 3) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 4);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 4) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 5) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 6);
            }

        } else {
            // Range of 10 or fewer entries, for example 4 selected images plus the greeting;
            // durationSeconds 3 gives 3 + 5.5 = 8.5 s.
            if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 1) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 3);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 2) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 4.6);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 3) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 5.5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 4) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 5);
            } else if (Integer.parseInt(VideoPlay_Activity.durationSeconds) == 5) {
                slideDuration = (float) (Integer.parseInt(VideoPlay_Activity.durationSeconds) + 7.4);
            }

        }


        // getWidth and getHeight give the display size in pixels. The width becomes targetWidth,
        // the long side that readImageSize fits each photo to.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        this.displayWidth = display.getWidth();
        this.screenHeight = display.getHeight();
        this.targetWidth = width;
        animationType = getSharedPreferences("animpref", MODE_PRIVATE).getString("animationval", "none");
        /*get selected animation type*/

        this.audioPath = VideoPlay_Activity.musicPath;
        /*get path of audio file*/

        this.threadHandler = new Handler();
        /*initialize new handler*/

        clearFrameDir();
        /*clear all old frame images*/

        captureCount = 0;

        // A frameIndex of 0 means no frame, and ImageView3 gets the trans drawable. Any other
        // value loads frameIds[frameIndex] into that view and sets the blurred background.
        if (VideoPlay_Activity.frameIndex == 0) {
            ImageView frameView = (ImageView) findViewById(R.id.ImageView3);
            frameView.setImageResource(R.drawable.trans);

        } else {
            topLayout.setBackground(blurDrw);
            ImageViewTarget bmpTarget = new ImageViewTarget(
                    (ImageView) findViewById(R.id.ImageView3));
            ImageLoader.with(this.getApplicationContext())
                    .load(VideoPlay_Activity.frameIds.get(VideoPlay_Activity.frameIndex))
                    .into(bmpTarget);

        }

        // The same choice for the ImageGIF overlay, using gifIndex and gifIds.
        if (VideoPlay_Activity.gifIndex == 0) {
            ImageView gifView = (ImageView) findViewById(R.id.ImageGIF);
            gifView.setImageResource(R.drawable.trans);

        } else {

            topLayout.setBackground(blurDrw);
            ImageViewTarget bmpTarget = new ImageViewTarget(
                   (ImageView) findViewById(R.id.ImageGIF));

            ImageLoader.with(this.getApplicationContext())
                    .load(VideoPlay_Activity.gifIds.get(VideoPlay_Activity.gifIndex))

                    .into(bmpTarget);



        }



        /*create thread to perform frame capture*/
        frameCaptureThread = repeatable(new FrameCaptureRunnable());
        /*create thread to loop through all images*/
        frameLoopThread = repeatable(new FrameLoopRunnable());

        // This start runs FrameLoopRunnable on its own thread for the first slide of the preview.
        // audioStartPending and videoRequested are still false, so nothing is recorded. A Thread
        // can be started only once, so every later slide posts this same object to threadHandler.
        frameLoopThread.start();/*start slide loop*/

        Handler startHandler = new Handler();

        // After 5 s the hint text is hidden, and startSlideshow cancels the preview and begins the
        // recorded run.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen closed in the meantime starts no recorded run.
                if (isFinishing()) {
                    return;
                }
                suggestionText.setVisibility(View.GONE);
                startSlideshow();
            }
        }, 5000);



    }

    @Override
    public void onDestroy() {/*as activity complete exit task*/
        super.onDestroy();
        /*a slide animation that ends after the screen schedules no next slide*/
        if (currentAnimation != null) {
            currentAnimation.removeAllListeners();
            currentAnimation.cancel();
        }
        // captureCount is static and would otherwise carry its value into the next instance of
        // this screen.
        captureCount = 0;/*reset count*/
        // Both loops live only as posts on threadHandler, so removing those posts stops them.
        this.threadHandler.removeCallbacks(this.frameLoopThread);
        this.threadHandler.removeCallbacks(this.frameCaptureThread);
        /*stop timer*/
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Restarts the show as a recorded run, as startSlideshow does, but shows the 'Please Wait....'
     * ProgressDialog instead of the process dialog. It runs on the UI thread, so the runnable
     * below runs at once.
     */
    public void videoTask(View view) {
        /*stop the running slide animation, so that its end does not schedule a second loop*/
        if (currentAnimation != null) {
            currentAnimation.removeAllListeners();
            currentAnimation.cancel();
        }

        this.threadHandler.removeCallbacks(this.frameLoopThread);
        /*stop frame loop thread*/
        this.threadHandler.removeCallbacks(this.frameCaptureThread);
        /*stop frame capture thread*/
        runOnUiThread(new Runnable() {
            public void run() {/*show dialog*/

                /*clear all previous images from views*/
                PhotoVideoActivity.this.mainImageView.setImageBitmap(null);
                PhotoVideoActivity.this.secondImageView.setImageBitmap(null);
                PhotoVideoActivity.this.setWaitDialogVisible(true);
            }

        });
        // The order matters as in startSlideshow: frames are wiped before the numbering restarts,
        // and audioStartPending is already set when the first slide fires 100 ms later.
        this.dialogLayout.setVisibility(View.VISIBLE);

        clearFrameDir();/*wipe all frames*/

        /*reset slide index*/
        this.slideIndex = 0;
        captureCount = 0;/*reset frame index*/

        /*start frame loop to show slide show*/
        this.threadHandler.postDelayed(this.frameLoopThread, 100);
        /*start frame capture with the next slide*/
        this.audioStartPending = true;
        /*set flag that video encoding is requested*/
        this.videoRequested = Boolean.valueOf(true);
    }
}
