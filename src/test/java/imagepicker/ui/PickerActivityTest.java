package imagepicker.ui;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testsupport.Media;
import testsupport.MediaStoreProvider;
import unnamed.ImageItem;
import unnamed.ImagePicker;
import videoeditor.BaseActivity;
import videomedia.vvidslideshowmaker.R;

/** The image picker from its builder to its listener, over three pictures in two albums. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {
    private final List<String> picked = new ArrayList<>();
    private boolean cancelled;
    private File first, second, third;

    @Before
    public void setUp() {
        Media.mediaStore();
        first = Media.picture("DCIM/Camera", "a.png", "red");
        second = Media.picture("DCIM/Camera", "b.png", "green");
        third = Media.picture("Pictures/Shared", "c.png", "blue");
    }

    private PickerActivity start(int limit) {
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new ImagePicker.ImagePickerBuilder(host, new ImagePicker.ImagePickerListener() {
            @Override
            public void onImagesPicked(ArrayList<ImageItem> images) {
                for (ImageItem image : images) {
                    picked.add(image.path);
                }
            }

            @Override
            public void onCancel() {
                cancelled = true;
            }
        }, R.style.AppTheme2).pickMode(ImagePicker.PickMode.MULTIPLE_IMAGES).maxCount(limit).enableCamera().start();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<PickerActivity> controller = Robolectric.buildActivity(PickerActivity.class, intent).setup();
        return controller.get();
    }

    /** The album grid once the albums are read; or, after a tap on an album, its pictures. */
    private static RecyclerView grid(PickerActivity picker) {
        Media.waitFor(() -> {
            ViewGroup container = picker.findViewById(R.id.picker_container);
            return container.getChildCount() > 0 && ((RecyclerView) container.getChildAt(0)).getChildCount() > 0;
        });
        return (RecyclerView) ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0);
    }

    private static void tap(RecyclerView grid, int position) {
        grid.getChildAt(position).performClick();
        Media.waitFor(() -> true);
    }

    @Test
    public void choosingTwoPicturesHandsBackTheirPathsInOrder() {
        PickerActivity picker = start(50);
        RecyclerView albums = grid(picker);
        assertEquals(2, albums.getAdapter().getItemCount());
        tap(albums, 0);
        RecyclerView pictures = grid(picker);
        assertEquals(1, pictures.getAdapter().getItemCount());
        tap(pictures, 0);
        picker.onBackPressed();
        Media.waitFor(() -> true);
        tap(grid(picker), 1);
        RecyclerView camera = grid(picker);
        assertEquals(2, camera.getAdapter().getItemCount());
        tap(camera, 1);
        assertEquals(2, ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.chosen_strip)).getChildAt(0)).getChildCount());
        picker.findViewById(R.id.picker_controls).performClick();
        assertEquals(List.of(third.getAbsolutePath(), first.getAbsolutePath()), picked);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theLimitHoldsAndTheStripsCrossLetsAPictureGo() {
        PickerActivity picker = start(1);
        tap(grid(picker), 1);
        RecyclerView pictures = grid(picker);
        tap(pictures, 0);
        tap(pictures, 1);
        assertEquals("You can choose up to 1 images", ShadowToast.getTextOfLatestToast());
        ViewGroup strip = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.chosen_strip)).getChildAt(0);
        strip.getChildAt(0).findViewById(R.id.imgCross).performClick();
        tap(pictures, 1);
        picker.findViewById(R.id.picker_controls).performClick();
        assertEquals(List.of(first.getAbsolutePath()), picked);
    }

    @Test
    public void theCamerasPictureJoinsTheChoice() throws Exception {
        PickerActivity picker = start(50);
        grid(picker);
        shadowOf(picker).clickMenuItem(1);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream out = picker.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(first.toPath()));
        }
        File taken = Media.newest(new File(Media.storage(), "DCIM/captured_images"), "IMG_");
        MediaStoreProvider.add(taken);
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        RecyclerView captured = grid(picker);
        Media.waitFor(() -> captured.getAdapter().getItemCount() == 1 && picker.getSupportActionBar().getTitle().equals("captured_images"));
        picker.findViewById(R.id.picker_controls).performClick();
        assertEquals(List.of(taken.getAbsolutePath()), picked);
    }

    @Test
    public void aLongPressShowsThePictureFullScreen() {
        PickerActivity picker = start(50);
        tap(grid(picker), 1);
        grid(picker).getChildAt(1).performLongClick();
        Media.waitFor(() -> ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0) instanceof ViewPager);
        ViewPager pager = (ViewPager) ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 of 2", picker.getSupportActionBar().getTitle());
        picker.onBackPressed();
        Media.waitFor(() -> ((ViewGroup) picker.findViewById(R.id.picker_container)).getChildAt(0) instanceof RecyclerView);
        assertTrue(picker.findViewById(R.id.picker_controls).isShown());
    }

    @Test
    public void backOnTheAlbumsCancels() {
        PickerActivity picker = start(50);
        grid(picker);
        picker.onBackPressed();
        assertTrue(cancelled);
        assertTrue(picker.isFinishing());
    }
}
