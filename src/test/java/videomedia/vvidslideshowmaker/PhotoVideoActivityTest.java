package videomedia.vvidslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Utility.Utils;
import testsupport.Media;

/**
 * The slideshow of three pictures, red, green and yellow, from its setup to the video in My Creation. The
 * screen is small (ldpi), so that the frames are quick to capture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ldpi")
public class PhotoVideoActivityTest {
    private File sdcard;

    @Before
    public void setUp() {
        sdcard = Media.storage();
        // Emptying the output folder lets Media.newest find only this run's video.
        Utils.deleteDirectory(new File(sdcard, "VivaVidSlide/Video"));
        new File(sdcard, "VivaVidSlide/Video").mkdirs();
        // The list is static and would keep pictures from an earlier test; the order added here is
        // the order the checks expect.
        Utils.Select_Image_Uri.clear();
        Utils.Select_Image_Uri.add(Media.picture("DCIM/Camera", "red.png", "red").getPath());
        Utils.Select_Image_Uri.add(Media.picture("DCIM/Camera", "green.png", "green").getPath());
        Utils.Select_Image_Uri.add(Media.picture("DCIM/Camera", "yellow.png", "yellow").getPath());
    }

    /** Runs the slideshow until the app ends its process; returns the screen it opened then. */
    private static Intent runUntilExit(PhotoVideoActivity slideshow) throws InterruptedException {
        // System.exit becomes a SecurityException so the test's JVM survives the app ending its
        // process. Every other permission is allowed. This needs a Java that still lets a security
        // manager be set.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            // At most 3 minutes (180000 ms) of real time.
            long end = System.currentTimeMillis() + 180000;
            while (System.currentTimeMillis() < end) {
                try {
                    // The exit call surfaces here, thrown from the looper task that made it.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                } catch (SecurityException exit) {
                    // The screen started just before exit is the slideshow's next screen.
                    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // The short sleep lets worker threads, such as ffmpeg, make progress between
                // looper steps.
                Thread.sleep(5);
            }
            throw new AssertionError("the slideshow did not end");
        } finally {
            // Removed in finally, so later tests can exit and take permissions normally.
            System.setSecurityManager(null);
        }
    }

    /** Red, green or yellow for the three pictures, blue for the closing greeting, else 0 (the blurred backdrop, a fade). */
    private static int slideAt(File frame) {
        Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
        // The sample point is at mid width and one third of the height.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 3);
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        // Red is tested before yellow because both have red above 150. For example, (200, 50, 40)
        // gives red, and (200, 200, 40) gives yellow.
        return r > 150 && g < 100 ? Color.RED : r > 150 && g > 150 && b < 100 ? Color.YELLOW : g > 100 && r < 100 && b < 100 ? Color.GREEN : b > 150 && g < 120 ? Color.BLUE : 0;
    }

    /** Sets up the slideshow (fade, the first frame, 1 s, the music if any) and starts it. */
    private static ActivityController<PhotoVideoActivity> startSlideshow(File music) {
        VideoPlay_Activity setup = Robolectric.buildActivity(VideoPlay_Activity.class).setup().get();
        ((ViewGroup) ((ViewGroup) setup.findViewById(R.id.transList)).getChildAt(0)).getChildAt(3).performClick();
        ViewGroup frames = (ViewGroup) ((ViewGroup) setup.findViewById(R.id.frameList)).getChildAt(0);
        frames.getChildAt(1).findViewById(R.id.imgThemes).performClick();
        ((ViewGroup) setup.findViewById(R.id.secondsGroup)).getChildAt(0).performClick();
        assertEquals(3, VideoPlay_Activity.transitionIndex);
        assertEquals(1, VideoPlay_Activity.frameIndex);
        assertEquals("1", VideoPlay_Activity.durationSeconds);
        if (music != null) {
            setup.findViewById(R.id.btnMusic).performClick();
            Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
            shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(music)));
            assertEquals(music.getAbsolutePath(), VideoPlay_Activity.musicPath);
        }
        ((Toolbar) setup.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_videodone, 0);
        Intent start = shadowOf(setup).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), start.getComponent().getClassName());
        // The slideshow is built with the intent the setup screen started.
        return Robolectric.buildActivity(PhotoVideoActivity.class, start).setup();
    }

    /** Sets up the slideshow, starts it and runs it to its end. */
    private static Intent makeSlideshow(File music) throws Exception {
        return runUntilExit(startSlideshow(music).get());
    }

    /** Checks the recorded show, each slide in its order for its time, and returns its video. */
    private File recordedShow() {
        // The frames are read as image0.jpg to image(n-1).jpg, so the numbering must have no gaps.
        File[] captured = new File(sdcard, "VivaVidSlide/.Images").listFiles();
        List<Integer> slides = new ArrayList<>();
        int frames = 0;
        for (int i = 0; i < captured.length; i++) {
            int color = slideAt(new File(sdcard, "VivaVidSlide/.Images/image" + i + ".jpg"));
            // A new slide starts at a non-zero colour that differs from the last one. Zero frames
            // (backdrop, fade) count toward the running slide.
            if (color != 0 && (slides.isEmpty() || slides.get(slides.size() - 1) != color)) {
                // Every slide but the first must follow at least 24 frames of the one before it.
                assertTrue(frames + " frames before " + Integer.toHexString(color), slides.isEmpty() || frames >= 24);
                slides.add(color);
                frames = 0;
            }
            frames++;
        }
        // The first picture stays first and the rest come in reverse, which undoes Arrange's reversal.
        assertEquals(List.of(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE), slides);

        File video = Media.newest(new File(sdcard, "VivaVidSlide/Video"), "Photo_Video");
        assertTrue(video.getName().endsWith(".avi"));
        Map<String, String> probe = Media.probe(video);
        // Three pictures at 1 s, with their transitions and the greeting: as long as the show, not far longer.
        double seconds = Double.parseDouble(probe.get("duration"));
        assertTrue(seconds + " s", seconds >= 3 && seconds < 30);
        assertEquals("240", probe.get("video.width"));
        return video;
    }

    @Test
    public void theSetupStartsASlideshowThatEndsAsAVideoInMyCreation() throws Exception {
        Intent next = makeSlideshow(null);
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        File video = recordedShow();

        // The video is registered before My Creation opens, so its list can find it.
        Media.register(video);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, next).setup().get();
        ListView list = creations.findViewById(R.id.listMyVideo);
        Media.waitFor(() -> list.getChildCount() == 1);
        assertEquals(video.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.txtVideoName)).getText().toString());
    }

    /** Moves the clock on, 50 ms at a time, as a device's moves. */
    private static void pass(long millis) {
        // Whole 50 ms steps; a time that isn't a multiple rounds up. For example, 1030 ms runs 21
        // steps, or 1050 ms.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts the slideshow with the screen's frames drawn only as the test moves the clock; returns once the first slide shows. */
    private static ActivityController<PhotoVideoActivity> startStepByStep() {
        // With the choreographer paused, frames are drawn only when pass moves the clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<PhotoVideoActivity> controller = startSlideshow(null);
        Media.waitFor(() -> controller.get().slideIndex == 1);
        return controller;
    }

    @Test
    public void makeVideoNowWhileASlideMovesRecordsTheShowOnce() throws Exception {
        PhotoVideoActivity slideshow = startStepByStep().get();
        ViewGroup root = (ViewGroup) slideshow.findViewById(R.id.txtSug).getParent();
        // The button is found by position; the text assert guards against a layout change.
        Button makeNow = (Button) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1);
        assertEquals("Make Video Now", makeNow.getText().toString());
        // At 3.5 s: its first slide still moves when the run of the fifth second starts; at 6 s, that run's first slide moves.
        pass(3200);
        makeNow.performClick();
        pass(2500);
        // The second tap comes 2.5 s after the first; recordedShow then requires the show recorded
        // once, in order.
        makeNow.performClick();
        assertEquals(MyCreationActivity.class.getName(), runUntilExit(slideshow).getComponent().getClassName());
        recordedShow();
    }

    @Test
    public void backDuringThePreviewEndsTheShow() {
        ActivityController<PhotoVideoActivity> controller = startStepByStep();
        pass(500);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // 12 s is longer than the show; after back, it must neither move to a later slide nor open
        // the progress dialog.
        pass(12000);
        assertEquals(1, controller.get().slideIndex);
        assertNull(controller.get().processDialog);
    }

    @Test
    public void theChosenMusicBecomesTheVideosSound() throws Exception {
        // ffmpeg makes a 30 s, 660 Hz sine tone as mp3, longer than the show.
        makeSlideshow(Media.make("tone.mp3", "-f", "lavfi", "-i", "sine=frequency=660", "-t", "30", "-c:a", "libmp3lame"));
        Map<String, String> probe = Media.probe(Media.newest(new File(sdcard, "VivaVidSlide/Video"), "Photo_Video"));
        assertEquals("mp3", probe.get("audio.codec_name"));
        assertTrue(probe.containsKey("video.codec_name"));
    }
}
