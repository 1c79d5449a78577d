/*
 * Drives the camera screen under Robolectric, with the media scanner replaced by a shadow that
 * probes whatever file it is handed at the moment of the scan. Each test builds a fresh activity
 * over the storage that Media.storage fixes. It taps record twice to reach the follow-up dialog,
 * then checks what Edit or Reshoot does. Another test checks where the top buttons sit and how the
 * filter strip marks a tap. The shadow's two static fields carry the scan out of the activity's
 * code to the assertions.
 */
package belrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import Utility.Utils;
import testsupport.Media;
import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoEditorActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BelriLinActivityTest.DeviceMediaScanner.class)
public class BelriLinActivityTest {
    private BelriLinActivity camera;

    /** The device's media scanner: it reads the file that it is asked to index, as it is then. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceMediaScanner {
        /**
         * scanned holds the path of the latest scan. read holds ffprobe's fields for that file as
         * it was during the scan, or null when no regular file existed then.
         */
        static File scanned;
        static Map<String, String> read;

        /**
         * Stands in for the static scanFile: only the first path is used, and the shown body does
         * not call the completion callback.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            scanned = new File(paths[0]);
            // Probing inside the scan records the file's contents at that moment, which lets the
            // Edit test compare them with the finished recording.
            read = scanned.isFile() ? Media.probe(scanned) : null;
        }
    }

    @Before
    public void setUp() {
        Media.storage();
        // Media.storage runs first, so the activity's folders resolve under the test's sdcard and
        // the trim range starts cleared.
        camera = Robolectric.buildActivity(BelriLinActivity.class).setup().get();
    }

    /**
     * Searches the whole decor view tree, so a button in a custom dialog layout is found as well
     * as one in an alert.
     */
    private static Button button(Dialog dialog, String text) {
        return find((ViewGroup) dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a Button whose text equals text exactly; returns the first match in
     * child order, or null when there is none.
     */
    private static Button find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            // A match inside a nested group is searched for twice: once to test for it and once to
            // return it.
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }

    /** Taps record twice; returns the dialog that asks what next. */
    private Dialog recordAndStop() {
        camera.findViewById(R.id.recordBtn).performClick();
        // Draining the main looper lets queued work, such as the start toast, run before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        camera.findViewById(R.id.recordBtn).performClick();
        // The second tap is expected to stop recording and show the dialog; getLatestDialog
        // returns the most recent dialog shown by any code.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aRecordingOpensInTheVideoEditor() {
        Dialog dialog = recordAndStop();
        button(dialog, "Edit").performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity takes the first intent the activity started, so the editor intent
        // must be the first one started.
        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        File video = new File(editor.getStringExtra("videopath"));
        Map<String, String> probe = Media.probe(video);
        assertEquals("h264", probe.get("video.codec_name"));
        assertEquals("480", probe.get("video.width"));
        // The scanner indexed the whole recording, not a file still being written.
        assertEquals(video, DeviceMediaScanner.scanned);
        // Equal maps mean the scan saw the same codec, size, frame count and duration as the file
        // the editor receives.
        assertEquals(probe, DeviceMediaScanner.read);
    }

    @Test
    public void reshootClosesTheDialog() {
        Dialog dialog = recordAndStop();
        button(dialog, "Reshoot").performClick();
        assertFalse(dialog.isShowing());
        // Reshoot starts no activity, so the queue of started intents stays empty.
        assertEquals(null, shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void theButtonsLieInTheWindowAndATapInTheStripMarksThatFilter() {
        // Layout is carried out through the main looper, so the looper is drained before locations
        // and heights are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.switchCameraBtn, R.id.flashBtn}) {
            View button = camera.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button's bottom edge, at[1] plus its height, must not pass the bottom of the
            // decor view.
            assertTrue(at[1] + button.getHeight() <= camera.getWindow().getDecorView().getHeight());
        }

        // The strip is the first child of the horizontal scroller, with one view for each entry in
        // Utils.effectConfigs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) camera.findViewById(R.id.mainhori)).getChildAt(0);
        assertEquals(Utils.effectConfigs.length, strip.getChildCount());
        strip.getChildAt(3).performClick();
        // The tapped filter's background is created from circle1, while filter 0 keeps a
        // transparent color, so only the tapped entry is marked.
        assertEquals(R.drawable.circle1, shadowOf(strip.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) strip.getChildAt(0).getBackground()).getColor());
    }
}
