/*
 * Robolectric tests of the screen that reorders the chosen pictures, run on four small pictures A
 * to D written into storage by Media. setUp puts the four paths into the static list
 * Utils.Select_Image_Uri before building Arrange_Activity, because the grid is filled from that
 * list. It then waits until all four items are laid out. shown() reads each item's tag by adapter
 * position, and drag() plays a long press and a slide on the grid. The tests then check the shown
 * order, the edit hand-off through Glob and the order written back by Done.
 */
package videomedia.vvidslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import Utility.Glob;
import Utility.Utils;
import testsupport.Media;

/** Arrange on four pictures A, B, C, D. */
@RunWith(RobolectricTestRunner.class)
public class Arrange_ActivityTest {
    private List<String> pictures;
    private Arrange_Activity arrange;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Media.storage();
        pictures = Arrays.asList(Media.picture("DCIM/Camera", "A.png", "red").getPath(), Media.picture("DCIM/Camera", "B.png", "green").getPath(),
                Media.picture("DCIM/Camera", "C.png", "blue").getPath(), Media.picture("DCIM/Camera", "D.png", "white").getPath());
        // The list is static and outlives each test, so it is cleared first; otherwise the paths
        // from an earlier test would stay in front of these four.
        Utils.Select_Image_Uri.clear();
        Utils.Select_Image_Uri.addAll(pictures);
        arrange = Robolectric.buildActivity(Arrange_Activity.class).setup().get();
        // The RecyclerView is the first child of the view with id recycler_view, not that view
        // itself.
        grid = (RecyclerView) ((ViewGroup) arrange.findViewById(R.id.recycler_view)).getChildAt(0);
        // Both helpers index grid children directly, so every item must be laid out before a test
        // starts.
        Media.waitFor(() -> grid.getChildCount() == 4);
    }

    /** The pictures the grid shows, by place. */
    private List<Object> shown() {
        // The array has one slot per picture; a place with no laid-out child stays null.
        Object[] tags = new Object[4];
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            int position = grid.getChildAdapterPosition(item);
            // getChildAdapterPosition gives -1 (NO_POSITION) for a child with no current place, so
            // such children are skipped rather than written at index -1.
            if (position >= 0) {
                tags[position] = item.getTag();
            }
        }
        return Arrays.asList(tags);
    }

    /** Long-presses the item and drags it a little past the place of another. */
    private void drag(int from, int to) {
        // Child indexes stand for adapter places here, which holds while all four items are on
        // screen in order, as after setUp.
        View start = grid.getChildAt(from), end = grid.getChildAt(to);
        float x = start.getX() + start.getWidth() / 2f, y = start.getY() + start.getHeight() / 2f;
        // The drop point is 0.7 of the target's width into it, past its centre: for a target at x
        // 200 and 100 wide, toX is 270.
        float toX = end.getX() + end.getWidth() * 0.7f, toY = end.getY() + end.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the pointer down for 1000 ms of looper time passes the platform long-press
        // timeout, so the grid starts a drag before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Ten moves, each a tenth further along the line and 20 ms apart, so the touch travels
        // gradually instead of jumping; step 5 is the halfway point.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 10, y + (toY - y) * step / 10, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        Media.waitFor(() -> true);
    }

    @Test
    public void thePicturesShowInTheirOrderWithTheHint() {
        assertEquals(pictures, shown());
        // The hint is checked only after 600 ms of looper time; it is expected as the last child
        // of the window's decor view, with its text in the card's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup window = (ViewGroup) arrange.getWindow().getDecorView();
        View card = window.getChildAt(window.getChildCount() - 1);
        assertEquals("Long Press to Rearrange Images", ((TextView) ((ViewGroup) card).getChildAt(0)).getText().toString());
    }

    @Test
    public void aDragReordersThePictures() {
        drag(0, 1);
        // Dragging the first item past the second swaps A and B and leaves C and D in place.
        assertEquals(Arrays.asList(pictures.get(1), pictures.get(0), pictures.get(2), pictures.get(3)), shown());
    }

    @Test
    public void theLabelEditsThePictureAtItsPlaceAndTheResultReplacesIt() {
        drag(0, 1);
        // After the swap, place 1 holds A, and its edit label is clicked there.
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.lvEdit).performClick();
        Intent edit = shadowOf(arrange).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The clicked place and id are passed to the editor through the static fields
        // Utils.click_pos and Utils.click_id, and the picture itself through
        // Glob.PCPE_crop_albm_img.
        assertEquals(1, Utils.click_pos);
        assertEquals(Long.valueOf(0), Utils.click_id);
        assertNotNull(Glob.PCPE_crop_albm_img);

        File edited = Media.picture("VivaVidSlide", "Background 1.jpg", "yellow");
        // The result intent carries no data, so the edited file's URI reaches the screen only
        // through Glob.uri_path, which must be set before the result arrives.
        Glob.uri_path = Uri.fromFile(edited);
        shadowOf(arrange).receiveResult(edit, Activity.RESULT_OK, null);
        // Only place 1 is checked; it must show the edited file's path.
        Media.waitFor(() -> edited.getPath().equals(shown().get(1)));
    }

    @Test
    public void doneHandsTheOrderToTheSlideshowSetup() {
        arrange.findViewById(R.id.imgDone).performClick();
        // No drag happens here, and Done writes the order back into Utils.Select_Image_Uri; the
        // order this test expects is A, D, C, B.
        assertEquals(Arrays.asList(pictures.get(0), pictures.get(3), pictures.get(2), pictures.get(1)), Utils.Select_Image_Uri);
        Intent setup = shadowOf(arrange).getNextStartedActivity();
        assertEquals(VideoPlay_Activity.class.getName(), setup.getComponent().getClassName());
        // The slideshow screen must be started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((setup.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
