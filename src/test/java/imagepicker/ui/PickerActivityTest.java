/*
 * Runs the image picker the way the home screen starts it, over a media store that
 * MediaStoreProvider fills with three ffmpeg pictures in two folders. The picker shows albums
 * first, then an album's pictures. The tests tap cells and step back with onBackPressed, then
 * check that the choice reaches Utils.Select_Image_Uri when home starts Arrange. The tests expect
 * the Shared album, which holds the last picture added, at position 0 and Camera at position 1.
 * Utils.Select_Image_Uri is a static list, so setUp empties it before every test.
 */
package imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import Utility.Utils;
import testsupport.Media;
import testsupport.MediaStoreProvider;
import videomedia.vvidslideshowmaker.Arrange_Activity;
import videomedia.vvidslideshowmaker.MainActivity;
import videomedia.vvidslideshowmaker.MainActivityTest;
import videomedia.vvidslideshowmaker.R;

/** The image picker as home opens it, over three pictures in two albums; the choice goes on to Arrange. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {
    private File first, second, third;
    private MainActivity home;

    @Before
    public void setUp() {
        // Clears the provider's rows before the pictures are added and binds the picker's
        // services, so loading can complete in the test.
        Media.mediaStore();
        first = Media.picture("DCIM/Camera", "a.png", "red");
        second = Media.picture("DCIM/Camera", "b.png", "green");
        third = Media.picture("Pictures/Shared", "c.png", "blue");
        Utils.Select_Image_Uri.clear();
        // Overlay and other permissions are granted before start() builds home, so its checks pass
        // when it runs.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivityTest.grantPermissions();
    }

    private PickerActivity start() {
        // home is kept so done() can read the intent it starts once the picker hands back its
        // choice.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnPV).performClick();
        // The picker is built from the intent home started, so it gets the same extras as on a
        // device.
        return Robolectric.buildActivity(PickerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Taps Done; returns the pictures that home handed on to Arrange. */
    private List<String> done(PickerActivity picker) {
        // The picker_controls view serves as the Done button.
        picker.findViewById(R.id.picker_controls).performClick();
        assertEquals(Arrange_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
        // Returns a copy, so later changes to the static list do not alter the result.
        return new ArrayList<>(Utils.Select_Image_Uri);
    }

    /** The album grid once the albums are read; or, after a tap on an album, its pictures. */
    private static RecyclerView grid(PickerActivity picker) {
        // Loading goes through the bound services, so the looper is pumped until the container
        // holds a RecyclerView with at least one laid-out child; both the album list and a picture
        // grid meet this.
        Media.waitFor(() -> {
            ViewGroup container = picker.findViewById(R.id.picker_container);
            return container.getChildCount() > 0 && ((RecyclerView) container.getChildAt(0)).getChildCount() > 0;
        });
        return (RecyclerView) ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0);
    }

    /** Scrolls the grid to the item and taps it. */
    private static void tap(RecyclerView grid, int position) {
        // A cell off screen has no view holder, so the grid scrolls first and waits until layout
        // binds that position.
        grid.scrollToPosition(position);
        Media.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void choosingTwoPicturesHandsThemOnInTheOrderChosen() {
        PickerActivity picker = start();
        RecyclerView albums = grid(picker);
        // Two albums: Camera and Shared.
        assertEquals(2, albums.getAdapter().getItemCount());
        tap(albums, 0);
        RecyclerView pictures = grid(picker);
        // The Shared album holds only third.
        assertEquals(1, pictures.getAdapter().getItemCount());
        tap(pictures, 0);
        // Back leaves the picture grid for the album list, and the choice is kept.
        picker.onBackPressed();
        tap(grid(picker), 1);
        RecyclerView camera = grid(picker);
        // Camera holds a.png and b.png; since rows come newest first, position 1 is first, the
        // older of the two.
        assertEquals(2, camera.getAdapter().getItemCount());
        tap(camera, 1);
        // The chosen strip's inner group has one view for each chosen picture.
        assertEquals(2, ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.chosen_strip)).getChildAt(0)).getChildCount());
        // The order follows the taps: third, then first.
        assertEquals(List.of(third.getAbsolutePath(), first.getAbsolutePath()), done(picker));
    }

    @Test
    public void theLimitOfFiftyHoldsAndTheStripsCrossLetsAPictureGo() throws Exception {
        // The 48 copies plus a.png and b.png make 50 pictures in Camera, the picker's limit; each
        // copy gets its own media store row.
        for (int i = 0; i < 48; i++) {
            File copy = new File(first.getParentFile(), "copy" + i + ".png");
            Files.copy(first.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            MediaStoreProvider.add(copy);
        }
        PickerActivity picker = start();
        tap(grid(picker), 0);
        RecyclerView camera = grid(picker);
        assertEquals(50, camera.getAdapter().getItemCount());
        for (int i = 0; i < 50; i++) {
            tap(camera, i);
        }
        picker.onBackPressed();
        tap(grid(picker), 1);
        RecyclerView shared = grid(picker);
        // A 51st tap is refused with a toast, and the strip stays at 50.
        tap(shared, 0);
        assertEquals("You can choose up to 50 images", ShadowToast.getTextOfLatestToast());
        ViewGroup strip = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.chosen_strip)).getChildAt(0);
        assertEquals(50, strip.getChildCount());
        // The cross on the first strip entry removes that picture, which makes room for one more.
        strip.getChildAt(0).findViewById(R.id.imgCross).performClick();
        tap(shared, 0);
        List<String> chosen = done(picker);
        assertEquals(50, chosen.size());
        // third was chosen last, so it ends the list at index 49.
        assertEquals(third.getAbsolutePath(), chosen.get(49));
    }

    @Test
    public void theCamerasPictureJoinsTheChoice() throws Exception {
        PickerActivity picker = start();
        grid(picker);
        // Menu item 1 asks for a camera shot; the picker must start ACTION_IMAGE_CAPTURE for a
        // result, with an output Uri.
        shadowOf(picker).clickMenuItem(1);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Acting as the camera, the test writes a.png's bytes to the Uri the picker passed as
        // EXTRA_OUTPUT.
        try (OutputStream out = picker.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(first.toPath()));
        }
        // The file behind that Uri is taken to be the newest IMG_ file in DCIM/captured_images; it
        // then gets a media store row, as a scan would give it.
        File taken = Media.newest(new File(Media.storage(), "DCIM/captured_images"), "IMG_");
        MediaStoreProvider.add(taken);
        // Eight newer albums put the camera's album out of sight, past the grid's first cells.
        for (int i = 0; i < 8; i++) {
            Media.picture("Pictures/Album" + i, "p.png", "white");
        }
        // The result arrives only after the eight albums exist, so the check covers a camera album
        // that is not among the first cells.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        // The action bar title names the opened album, which shows that the picker went to the
        // captured_images album.
        Media.waitFor(() -> "captured_images".equals(picker.getSupportActionBar().getTitle()));
        assertEquals(1, grid(picker).getAdapter().getItemCount());
        assertEquals(List.of(taken.getAbsolutePath()), done(picker));
    }

    @Test
    public void aLongPressShowsThePictureFullScreen() {
        PickerActivity picker = start();
        // Opens Camera; its second cell is pressed for long below.
        tap(grid(picker), 1);
        grid(picker).getChildAt(1).performLongClick();
        Media.waitFor(() -> ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0) instanceof ViewPager);
        ViewPager pager = (ViewPager) ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0);
        // The pager opens at the pressed picture, index 1 of the album's two, titled "2 of 2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 of 2", picker.getSupportActionBar().getTitle());
        picker.onBackPressed();
        Media.waitFor(() -> ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0) instanceof RecyclerView);
        // Back from the pager returns to a grid and shows the controls again.
        assertTrue(picker.findViewById(R.id.picker_controls).isShown());
    }

    @Test
    public void doneWithNothingChosenAndBackOnTheAlbumsHandOnNothing() {
        PickerActivity picker = start();
        grid(picker);
        // Done with an empty choice does nothing, and the picker stays open.
        picker.findViewById(R.id.picker_controls).performClick();
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // Back on the album list closes the picker, and home starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
