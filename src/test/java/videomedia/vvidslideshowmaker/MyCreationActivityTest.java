/*
 * Robolectric tests of MyCreationActivity, run against one sample video. setUp empties the
 * VivaVidSlide/Video folder, copies the sample in as "Photo_Video test.mp4", builds the screen and
 * waits for its single row. The tests then tap that row and use the popup's Play, Share and
 * Delete, check the menu's picker buttons, and check how a file whose length can't be read is
 * listed. DeviceMediaScanner stands in for MediaScannerConnection.scanFile so that a share's
 * content address is the fixed SCANNED value. That address arrives either at once or only when a
 * test runs the held callback.
 */
package videomedia.vvidslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import Utility.Utils;
import imagepicker.ui.PickerActivity;
import testsupport.Media;
import videoPicker.VideoPickerActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyCreationActivityTest.DeviceMediaScanner.class)
public class MyCreationActivityTest {
    /**
     * Every scan reports this address, so the share test can tell that EXTRA_STREAM carries the
     * scanner's answer rather than the file's own path.
     */
    private static final Uri SCANNED = Uri.parse("content://media/external/video/media/7");

    /** The device's media scanner: it answers each scan with the file's content address, at once or when the test says. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceMediaScanner {
        /**
         * Static, so a value set by one test would carry into later ones; setUp resets it to false
         * before each screen is built.
         */
        static boolean late;
        /**
         * Holds the latest scan's callback even when it already ran. When late is true, running it
         * is the only way the screen ever gets its answer.
         */
        static Runnable answer;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // With no callback nothing is stored, so answer keeps the callback of an earlier scan.
            if (callback != null) {
                // Only the first path is reported; paths is read when the callback runs, so an
                // empty array fails then, not here.
                answer = () -> callback.onScanCompleted(paths[0], SCANNED);
                if (!late) {
                    answer.run();
                }
            }
        }
    }

    private File video;
    private ActivityController<MyCreationActivity> controller;
    private MyCreationActivity creations;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Files.copy throws if the target already exists, so the folder is deleted and recreated
        // first. This also leaves exactly one video, which is why setUp waits for one row.
        File folder = new File(Media.storage(), "VivaVidSlide/Video");
        Utils.deleteDirectory(folder);
        folder.mkdirs();
        video = new File(folder, "Photo_Video test.mp4");
        Files.copy(Media.video().toPath(), video.toPath());
        Media.register(video);
        DeviceMediaScanner.late = false;
        controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        creations = controller.get();
        list = creations.findViewById(R.id.listMyVideo);
        // The rows are not asserted right after setup(); the test waits until the list actually
        // shows the one video.
        Media.waitFor(() -> list.getChildCount() == 1);
    }

    /** Taps the video and then one of the options in the popup. */
    private void option(int id) {
        // Taps row 0. The popup is found as the application's latest popup window, and checking it
        // before and after the click proves each option closes it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theCreatedVideosCanBePlayedSharedAndDeleted() {
        // The tab strip's first child holds the tabs, and the first tab's first child is its
        // title.
        assertEquals("My Videos", ((TextView) ((ViewGroup) ((ViewGroup) creations.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildAt(0)).getText());
        assertEquals(video.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.txtVideoName)).getText().toString());

        option(R.id.llPlay);
        Intent play = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(video.getPath(), play.getData().getPath());

        // Share goes through a chooser wrapping ACTION_SEND. Its stream equals SCANNED only
        // because late is false, so the scan answered at once.
        option(R.id.llShare);
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(SCANNED, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete first asks for confirmation. After the positive button, the test waits for the
        // file to disappear and then expects an empty adapter.
        option(R.id.llDelete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Media.waitFor(() -> !video.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aShareAnsweredAfterTheScreenClosedOpensNothing() {
        // Holding the scan's answer until after destroy checks that a late callback starts no
        // activity from a closed screen.
        DeviceMediaScanner.late = true;
        option(R.id.llShare);
        controller.pause().stop().destroy();
        DeviceMediaScanner.answer.run();
        assertNull(shadowOf(creations).getNextStartedActivity());
    }

    @Test
    public void aVideoWhoseLengthCantBeReadIsListedWithoutOne() throws Exception {
        // Three bytes are not a playable video, so its length can't be read. A second screen is
        // built so that it lists both files.
        Files.write(new File(video.getParentFile(), "Photo_Video unreadable.mp4").toPath(), new byte[]{1, 2, 3});
        ListView videos = Robolectric.buildActivity(MyCreationActivity.class).setup().get().findViewById(R.id.listMyVideo);
        Media.waitFor(() -> videos.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            TextView name = videos.getChildAt(i).findViewById(R.id.txtVideoName);
            String length = ((TextView) videos.getChildAt(i).findViewById(R.id.txtVideoDuration)).getText().toString();
            // Rows are matched by name, not by position: the sample shows "0:04" and the
            // unreadable file an empty length. The name is the assertion message, so a failure
            // says which row was wrong.
            assertEquals(name.getText().toString(), name.getText().toString().equals(video.getName()) ? "0:04" : "", length);
        }
    }

    @Test
    public void theMenuOpensThePickers() {
        FloatingActionMenu menu = creations.findViewById(R.id.menu_moreoption);
        // Clicks every FloatingActionButton child except the two pickers, so the menu's own button
        // is clicked. The test then waits for the menu to report itself open before tapping the
        // pickers.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.getId() != R.id.fab_images && child.getId() != R.id.fab_videos) {
                child.performClick();
            }
        }
        Media.waitFor(menu::isOpened);
        creations.findViewById(R.id.fab_images).performClick();
        // Each picker is checked by the class name of the next started activity: images open
        // PickerActivity and videos open VideoPickerActivity.
        assertEquals(PickerActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        creations.findViewById(R.id.fab_videos).performClick();
        assertEquals(VideoPickerActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }
}
