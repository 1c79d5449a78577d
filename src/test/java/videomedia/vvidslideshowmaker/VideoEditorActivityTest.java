/*
 * Robolectric tests of VideoEditorActivity, opened with the sample video's absolute path in the
 * "videopath" extra. setUp builds a fresh screen for each test. One test checks the thirteen-item
 * tool grid, play and pause on one button, and seeking through onStopTrackingTouch. It also checks
 * that no main-looper task remains after the screen is destroyed. The other taps the grid's third
 * item and checks the toast and the size of the saved snapshot.
 */
package videomedia.vvidslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import testsupport.Media;
import unnamed.AppFolders;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest {
    private ActivityController<VideoEditorActivity> controller;
    private VideoEditorActivity editor;

    @Before
    public void setUp() {
        Media.storage();
        File video = Media.video();
        Media.register(video);
        Intent start = new Intent().putExtra("videopath", video.getAbsolutePath());
        controller = Robolectric.buildActivity(VideoEditorActivity.class, start).setup();
        editor = controller.get();
    }

    @Test
    public void playsPausesAndSeeksTheVideoBesideTheToolGrid() {
        GridView grid = editor.findViewById(R.id.gvEditItem);
        // The grid has 13 tools, and the last one, index 12, is "Video Effect".
        assertEquals(13, grid.getAdapter().getCount());
        assertEquals("Video Effect", grid.getAdapter().getItem(12));

        VideoView videoView = editor.findViewById(R.id.vvVideoView);
        // One button toggles: the first click plays and the second pauses.
        editor.findViewById(R.id.btnvideoPlay).performClick();
        assertTrue(videoView.isPlaying());
        editor.findViewById(R.id.btnvideoPlay).performClick();
        assertFalse(videoView.isPlaying());

        SeekBar seekBar = editor.findViewById(R.id.seekVideo);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it directly. The
        // editor must then seek to the progress in milliseconds: 1500 of 4000 gives position 1500.
        seekBar.setMax(4000);
        seekBar.setProgress(1500);
        editor.onStopTrackingTouch(seekBar);
        assertEquals(1500, videoView.getCurrentPosition());

        // The seek bar's updates end with the screen.
        controller.pause().stop().destroy();
        // After a second of idling, a next task time of zero means nothing is queued, so the
        // repeating seek-bar update stopped with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void snapshotSavesTheShownFrame() {
        // Clears earlier toasts, so the text read is this tap's.
        ShadowToast.reset();
        ((GridView) editor.findViewById(R.id.gvEditItem)).performItemClick(null, 2, 2);
        assertEquals("Captured Snapshot", ShadowToast.getTextOfLatestToast());
        // The newest file starting with "Snapshot_" in the app's Image folder is taken as this
        // snapshot. Native graphics lets BitmapFactory read its real 320 by 240 size.
        File saved = Media.newest(new File(AppFolders.rootPath + AppFolders.appFolder, "Image"), "Snapshot_");
        Bitmap frame = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, frame.getWidth());
        assertEquals(240, frame.getHeight());
    }
}
