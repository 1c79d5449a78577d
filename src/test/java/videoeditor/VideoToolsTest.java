/*
 * Runs each editing tool end to end under Robolectric, with ffmpeg on the host doing the work.
 * setUp makes a 4 s 320x240 clip with a tone and registers its duration, size and first frame with
 * the shadow media retriever. tool() opens the editor on the clip, taps a grid position and builds
 * the activity that tap starts. done() taps the toolbar's Done item, pumps the looper until a
 * toast appears and probes the newest output file in the app's folder. Grid positions and
 * segmented button indexes are tied to each tool's expected format, size or duration.
 */
package videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import EditModel.View.RangeSeekBarView;
import testsupport.Media;
import unnamed.AppFolders;
import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

/** Each tool from the editor's grid, on a 4 s 320x240 video with a tone. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    private File video;

    @Before
    public void setUp() {
        // storage runs before the clip, so the app's folders and trim range are reset; Media.video
        // makes the clip file only once and reuses it.
        Media.storage();
        video = Media.video();
        // Without this the shadow retriever would have no duration, size or frame for the clip.
        Media.register(video);
    }

    /** Opens the editor on the video and taps the grid's tool; returns the tool's screen. */
    private Activity tool(int position) {
        // The editor reads the clip's path from the videopath extra, and each tool is expected to
        // receive it unchanged.
        Intent start = new Intent().putExtra("videopath", video.getAbsolutePath());
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, start).setup().get();
        GridView grid = editor.findViewById(R.id.gvEditItem);
        // No view is passed, and the id is the position itself.
        grid.performItemClick(null, position, position);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), intent.getStringExtra("videopath"));
        // The next activity is built from the started intent's own class, so the same helper works
        // for every tool.
        return Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
    }

    private static void tapDone(Activity tool) {
        // Resetting the toast first means the callers' wait sees only a toast caused by this tap.
        ShadowToast.reset();
        Toolbar toolbar = tool.findViewById(R.id.toolbar);
        // Fires the Done item through the toolbar's menu, as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_videodone, 0);
    }

    /** Taps Done, waits for the handler's report and returns the newest file of that name. */
    private static Map<String, String> done(Activity tool, String folder, String prefix) {
        tapDone(tool);
        // ffmpeg runs apart from the test's flow, so the looper is pumped until the handler
        // reports with a toast.
        Media.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Saved"));
        // The progress dialog is closed by the time the result is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // newest picks by modification time among files with the prefix, so outputs left by
        // earlier runs do not interfere.
        return Media.probe(Media.newest(folder(folder), prefix));
    }

    private static File folder(String name) {
        // The path joins rootPath and appFolder as plain strings, then adds the sub-folder.
        return new File(AppFolders.rootPath + AppFolders.appFolder, name);
    }

    /**
     * Taps the option at that index in the tool's segmented group.
     */
    private static void choose(Activity tool, int button) {
        ((ViewGroup) tool.findViewById(R.id.segmentedButtonGroup)).getChildAt(button).performClick();
    }

    private static double seconds(Map<String, String> probe) {
        // Reads the container's duration rather than a stream's.
        return Double.parseDouble(probe.get("duration"));
    }

    @Test
    public void extractAudioWritesTheSoundAsAac() {
        Map<String, String> out = done(tool(0), "Audio", "Audio_");
        assertEquals("aac", out.get("format_name"));
        // The output has no video stream at all.
        assertNull(out.get("video.codec_name"));
        assertEquals(4.0, seconds(out), 0.3);
    }

    @Test
    public void muteWritesTheWholeVideoWithoutSound() {
        Map<String, String> out = done(tool(1), "Video", "Mute_");
        assertEquals("h264", out.get("video.codec_name"));
        assertNull(out.get("audio.codec_name"));
        assertEquals(4.0, seconds(out), 0.2);
    }

    @Test
    public void imageSeriesWritesOnePictureEveryGivenSeconds() {
        Activity series = tool(3);
        ((EditText) series.findViewById(R.id.edtAddTime)).setText("1");
        // Files modified from one second before the tap count as this run's output, which leaves
        // out older series files.
        long start = System.currentTimeMillis() - 1000;
        tapDone(series);
        Media.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] images = folder("Image").listFiles((dir, name) -> name.startsWith("ImageSeries_") && new File(dir, name).lastModified() >= start);
        // One picture per second of a 4 s clip gives four files.
        assertEquals(4, images.length);
        assertEquals("image2", Media.probe(images[0]).get("format_name"));
    }

    @Test
    public void imageSeriesAsksForTheSeconds() {
        Activity series = tool(3);
        tapDone(series);
        // With no seconds entered, Done puts an error on the field instead of running ffmpeg.
        assertEquals("Enter Second Here", ((EditText) series.findViewById(R.id.edtAddTime)).getError().toString());
    }

    @Test
    public void gifWritesAnAnimatedGif() {
        Map<String, String> out = done(tool(4), "Image", "Gif_");
        assertEquals("gif", out.get("format_name"));
        assertEquals("320", out.get("video.width"));
        // 4 s at 10 fps is 40 frames; the delta of 2 allows a couple of frames either way.
        assertEquals(40, Integer.parseInt(out.get("video.nb_read_frames")), 2);
    }

    @Test
    public void trimWritesTheRangePickedOnTheTrimmer() {
        Activity trim = tool(5);
        VideoView video = trim.findViewById(R.id.video_loader);
        // The shadow VideoView does not prepare on its own, so the test measures it, sets a 4000
        // ms duration and calls the listener the screen registered.
        video.measure(0, 0);
        shadowOf(video).setDuration(4000);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        RangeSeekBarView bar = trim.findViewById(R.id.timeLineBar);
        // The track runs from one thumb width to the width minus one thumb width, and span is its
        // length.
        int thumb = bar.getThumbs().get(0).getWidthBitmap();
        float span = bar.getWidth() - 2 * thumb;
        // The left thumb moves a quarter of the span: 4 s × 1/4 = 1 s start.
        drag(bar, thumb, thumb + span / 4);
        // The right thumb moves to three quarters of the span, so the end is 3 s and the duration
        // 2 s.
        drag(bar, thumb + span, thumb + span * 3 / 4);
        assertEquals(1f, AppFolders.trimStart, 0.01);
        assertEquals(2f, AppFolders.trimDuration, 0.01);

        Map<String, String> out = done(trim, "Video", "Cut_");
        assertEquals(2.0, seconds(out), 0.2);
        // The cut keeps the sound.
        assertEquals("aac", out.get("audio.codec_name"));

        // The next tool has no range picked: it takes the whole video.
        assertEquals(4.0, seconds(done(tool(1), "Video", "Mute_")), 0.2);
    }

    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and a y of 10; only x changes, from the thumb's
        // position to the target.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void convertWritesEachOfTheSixFormats() {
        // format_name is ffprobe's demuxer name, so 3gp and mov both report the same mp4 family
        // list.
        String[] formats = {"avi", "mov,mp4,m4a,3gp,3g2,mj2", "flv", "mov,mp4,m4a,3gp,3g2,mj2", "asf", "matroska,webm"};
        String[] extensions = {".avi", ".3gp", ".flv", ".mov", ".wmv", ".mkv"};
        for (int option = 0; option < 6; option++) {
            Activity convert = tool(6);
            choose(convert, option);
            Map<String, String> out = done(convert, "Video", "Convert_");
            // Extensions follow the segmented buttons in order: avi, 3gp, flv, mov, wmv, mkv.
            assertTrue(Media.newest(folder("Video"), "Convert_").getName().endsWith(extensions[option]));
            assertEquals(formats[option], out.get("format_name"));
            assertEquals(4.0, seconds(out), 0.3);
        }
    }

    @Test
    public void compressWritesTheChosenSize() {
        Activity compress = tool(7);
        // Button 1 is the 640x480 size.
        choose(compress, 1);
        Map<String, String> out = done(compress, "Video", "Compress_");
        assertEquals("640", out.get("video.width"));
        assertEquals("480", out.get("video.height"));
    }

    @Test
    public void rotateTurnsThePicture() {
        Activity rotate = tool(8);
        // Button 0 makes a quarter turn, so 320x240 becomes 240x320.
        choose(rotate, 0);
        Map<String, String> out = done(rotate, "Video", "Rotate_");
        assertEquals("240", out.get("video.width"));
        assertEquals("320", out.get("video.height"));
    }

    @Test
    public void fastMotionShortensTheVideo() {
        Activity fast = tool(9);
        // Button 2 shortens the 4 s clip to about 1 s, and the output has no audio track.
        choose(fast, 2);
        Map<String, String> out = done(fast, "Video", "Fast_");
        assertEquals(1.0, seconds(out), 0.2);
        assertNull(out.get("audio.codec_name"));
    }

    @Test
    public void slowMotionLengthensTheVideo() {
        Activity slow = tool(10);
        // Button 1 doubles the length to about 8 s.
        choose(slow, 1);
        assertEquals(8.0, seconds(done(slow, "Video", "Slow_")), 0.3);
    }

    @Test
    public void addAudioPutsThePickedTrackUnderThePicture() {
        // A 2 s tone, shorter than the 4 s clip.
        File tone = Media.make("tone.m4a", "-f", "lavfi", "-i", "sine=frequency=880", "-t", "2", "-c:a", "aac");
        Activity mix = tool(11);
        tapDone(mix);
        // Done before a track is picked only shows a warning.
        assertEquals("Select Audio First", ShadowToast.getTextOfLatestToast());

        mix.findViewById(R.id.btnAddMusic).performClick();
        Intent pick = shadowOf(mix).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a file Uri for the tone.
        shadowOf(mix).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
        Map<String, String> out = done(mix, "Video", "Mix_");
        assertEquals("h264", out.get("video.codec_name"));
        assertEquals(2.0, Double.parseDouble(out.get("audio.duration")), 0.1);
        // The output length follows the 2 s track rather than the 4 s picture, so it stays under 3
        // s.
        assertTrue(seconds(out) < 3);
    }

    @Test
    public void whileAnotherVideoIsBeingMadeEachToolSaysSoAndFreesItsScreen() throws Exception {
        File tone = Media.make("tone.m4a", "-f", "lavfi", "-i", "sine=frequency=880", "-t", "2", "-c:a", "aac");
        // ffmpeg blocks on opening a named pipe for reading until a writer opens it, which keeps
        // the shared ffmpeg busy.
        File fifo = new File(Media.ROOT, "media/busy.fifo");
        fifo.delete();
        Media.run("mkfifo", fifo.getPath());
        // The editor is opened once before its static ffmpeg field is used below.
        tool(1);
        // The one ffmpeg stays busy until the test writes to the pipe that it reads.
        boolean[] finished = {false};
        VideoEditorActivity.ffmpeg.execute(new String[]{"-v", "error", "-i", fifo.getPath(), "-f", "null", "-"}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        try {
            for (int position : new int[]{0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}) {
                Activity tool = tool(position);
                // Position 3 needs its seconds and position 11 its track; without them, those
                // tools stop at their own checks before they reach the busy one.
                if (position == 3) {
                    ((EditText) tool.findViewById(R.id.edtAddTime)).setText("1");
                } else if (position == 11) {
                    tool.findViewById(R.id.btnAddMusic).performClick();
                    shadowOf(tool).receiveResult(shadowOf(tool).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
                }
                tapDone(tool);
                Media.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                // The item's name labels the assertion, so a failure names the tool.
                assertEquals(VideoEditorActivity.editItemNames[position], "Another video is still being made, try again when it is done", ShadowToast.getTextOfLatestToast());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // Opening and closing the pipe for writing gives ffmpeg an end of input, so it
            // finishes and later tests find it free.
            new FileOutputStream(fifo).close();
            Media.waitFor(() -> finished[0]);
        }
    }

    @Test
    public void videoEffectLaysTheChosenGifOverTheVideo() throws Exception {
        // Tapping child 1 of the effect list's inner group picks the second GIF.
        Activity effect = tool(12);
        ((ViewGroup) ((ViewGroup) effect.findViewById(R.id.listEffect)).getChildAt(0)).getChildAt(1).performClick();
        Map<String, String> out = done(effect, "Video", "Effect_");
        assertEquals("320", out.get("video.width"));
        assertEquals(4.0, seconds(out), 0.2);

        // The second GIF, a pink diamond, lies over the middle of the picture, which is yellow in the plain video.
        File pixel = new File(Media.ROOT, "media/effect-middle.rgb");
        // A 1:1 crop at 160:120 takes the centre pixel of the frame 1 s in, written as three raw
        // RGB bytes.
        Media.run("ffmpeg", "-v", "error", "-y", "-ss", "1", "-i", Media.newest(folder("Video"), "Effect_").getPath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=1:1:160:120", "-f", "rawvideo", pixel.getPath());
        byte[] rgb = Files.readAllBytes(pixel.toPath());
        // Masking with 0xFF reads each byte as 0 to 255: red above 200, green below 120 and blue
        // above 80.
        assertTrue((rgb[0] & 0xFF) > 200 && (rgb[1] & 0xFF) < 120 && (rgb[2] & 0xFF) > 80);
    }
}
