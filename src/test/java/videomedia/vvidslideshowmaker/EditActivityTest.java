/*
 * Robolectric tests of the image editor, run with native graphics so bitmap pixels are real. setUp
 * makes a 200 by 100 picture, red on columns 0 to 99 and blue on 100 to 199, and puts it in the
 * static Glob.PCPE_crop_albm_img before building EditActivity, which edits that picture. Each test
 * opens a tool with tap(), which clicks and then drains the main looper. It then reads either the
 * preview bitmap through shown() or the applied picture left in Glob after btn_done. The activity
 * and the tests share state only through static fields such as Glob's and StickerView.stickers, so
 * a test reads its results from there.
 */
package videomedia.vvidslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import Utility.Glob;
import testsupport.Media;
import unnamed.FilterLibrary;
import unnamed.StickerView;

/** The image editor on a 200x100 picture, red on the left half and blue on the right. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * The test keeps this reference so assertSame can prove that undo and compare bring back this
     * exact object, not a copy.
     */
    private Bitmap picture;
    private ActivityController<EditActivity> controller;
    private EditActivity editor;

    @Before
    public void setUp() {
        Media.storage();
        picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Only columns 100 to 199 are repainted, so x below 100 reads red and x from 100 reads
        // blue.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        // This must be set before the activity is built, because the editor takes its picture from
        // this field when it starts.
        Glob.PCPE_crop_albm_img = picture;
        controller = Robolectric.buildActivity(EditActivity.class).setup();
        editor = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock, so posted view
        // work finishes before a check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private Bitmap shown() {
        // The preview must hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.pcpe_img_editing)).getDrawable()).getBitmap();
    }

    @Test
    public void aFilterChangesThePixelsAsItsNameSaysApplyCommitsItAndUndoRedoAndCompareShowTheOthers() {
        tap(R.id.btn_filter);
        // Filter 27 inverts each channel: red 255,0,0 becomes 0,255,255 (cyan) and blue 0,0,255
        // becomes 255,255,0 (yellow).
        tap(R.id.pcpe_hsv_img_27);
        assertEquals(Color.CYAN, shown().getPixel(10, 10));
        assertEquals(Color.YELLOW, shown().getPixel(150, 10));
        tap(R.id.btn_done);
        assertEquals(Color.CYAN, Glob.PCPE_crop_albm_img.getPixel(10, 10));
        // Applying keeps a history of two pictures, the starting one and the filtered one.
        assertEquals(2, Glob.bmArray.size());

        Bitmap inverted = Glob.PCPE_crop_albm_img;
        tap(R.id.btn_undo);
        // Undo must restore the very object set in setUp; redo then brings back the filtered
        // object.
        assertSame(picture, Glob.PCPE_crop_albm_img);
        tap(R.id.btn_redo);
        assertSame(inverted, Glob.PCPE_crop_albm_img);

        View compare = editor.findViewById(R.id.img_original);
        // A move on the compare button shows the original picture and a lift brings back the
        // current one; no DOWN is sent first.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        assertSame(picture, shown());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(inverted, shown());
    }

    @Test
    public void everyFilterThumbnailShowsAFilterOfItsOwn() {
        // The gradient replaces the input after start-up, and the filters are applied to it so
        // that they differ on many colours rather than on two.
        Glob.PCPE_crop_albm_img = gradient();
        Set<String> looks = new HashSet<>();
        // The set starts with the unfiltered look, so 32 entries mean that ids 2 to 32 each gave a
        // picture different from the original and from one another.
        looks.add(signature(Glob.PCPE_crop_albm_img));
        tap(R.id.btn_filter);
        for (int k = 2; k <= 32; k++) {
            // The thumbnail ids are looked up by name at run time, pcpe_hsv_img_2 up to
            // pcpe_hsv_img_32.
            tap(editor.getResources().getIdentifier("pcpe_hsv_img_" + k, "id", editor.getPackageName()));
            looks.add(signature(shown()));
        }
        assertEquals(32, looks.size());
        assertEquals(32, FilterLibrary.FilterList.entries.size());
    }

    private static String signature(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The whole pixel array as text, so two bitmaps give the same string only when every pixel
        // matches.
        return java.util.Arrays.toString(pixels);
    }

    /** Every hue and tone, with edges between them. */
    private static Bitmap gradient() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                // Hue steps by 22.5 degrees along x; y%4 picks saturation 0.3, 0.5, 0.7 or 0.9 and
                // y/4 picks value 0.2, 0.45, 0.7 or 0.95, so y 6 gives saturation 0.7 and value
                // 0.45.
                bitmap.setPixel(x, y, Color.HSVToColor(new float[]{x * 22.5f, 0.3f + (y % 4) * 0.2f, 0.2f + (y / 4) * 0.25f}));
            }
        }
        return bitmap;
    }

    @Test
    public void saturationZeroGivesGreys() {
        tap(R.id.btn_adjustment);
        ((SeekBar) editor.findViewById(R.id.pcpe_sb_for_light)).setProgress(0);
        // With that bar at 0 and the edit applied, a pixel on the red half must come out grey,
        // with equal red, green and blue.
        tap(R.id.btn_done);
        int pixel = Glob.PCPE_crop_albm_img.getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    @Test
    public void aQuarterTurnToTheRightIsClockwiseAndSwapsWidthAndHeight() {
        tap(R.id.btn_orientation);
        tap(R.id.pcpe_img_rotatetion_right);
        // A quarter turn swaps the sides, so 200 by 100 becomes 100 by 200.
        assertEquals(100, shown().getWidth());
        assertEquals(200, shown().getHeight());
        // Clockwise puts the old left, red, half on top, so (50,10) is red and (50,190) is blue.
        assertEquals(Color.RED, shown().getPixel(50, 10));
        assertEquals(Color.BLUE, shown().getPixel(50, 190));
        tap(R.id.btn_done);
        // The applied picture is expected at 50 by 100, half the preview's size in each direction.
        assertEquals(50, Glob.PCPE_crop_albm_img.getWidth());
        assertEquals(100, Glob.PCPE_crop_albm_img.getHeight());
    }

    @Test
    public void cropOneToOneGivesASquare() {
        tap(R.id.btn_crop_img);
        tap(R.id.pcpe_hsv_image_asd1);
        tap(R.id.btn_done);
        // A 1:1 crop of a 200 by 100 picture is limited by the short side, giving 100 by 100.
        assertEquals(100, Glob.PCPE_crop_albm_img.getWidth());
        assertEquals(100, Glob.PCPE_crop_albm_img.getHeight());
    }

    @Test
    public void aFreeCropAfterADragOfTheRightEdgeIsNarrower() {
        tap(R.id.btn_crop_img);
        tap(R.id.pcpe_hsv_image_original);
        View crop = editor.findViewById(R.id.pcpe_img_crop);
        // The picture is fitted into the crop view and centred, so its right edge lies at (view
        // width + 200 x scale) / 2; a 400 by 400 view gives scale 2 and the edge at 400.
        float scale = Math.min(crop.getWidth() / 200f, crop.getHeight() / 100f);
        float right = (crop.getWidth() + 200 * scale) / 2, middle = crop.getHeight() / 2f;
        // The touch starts 2 px inside the right edge so it grabs that edge.
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right - 2, middle, 0));
        // Moving left by 50 picture pixels times the scale narrows the crop from 200 to 150, and
        // the height stays 100.
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, right - 50 * scale, middle, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right - 50 * scale, middle, 0));
        tap(R.id.btn_done);
        assertEquals(150, Glob.PCPE_crop_albm_img.getWidth());
        assertEquals(100, Glob.PCPE_crop_albm_img.getHeight());
    }

    @Test
    public void aStickerShowsInTheAppliedPictureAndADoubleTapRemovesIt() {
        tap(R.id.btn_sticker);
        tap(R.id.pcpe_hsv_img_emoticon);
        ViewGroup strip = editor.findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
        // The emoticon strip has one child per entry in Glob.PCPE_array_emoticons_sticker.
        assertEquals(Glob.PCPE_array_emoticons_sticker.length, strip.getChildCount());
        strip.getChildAt(0).findViewById(R.id.pcpe_my_grid_item).performClick();
        assertEquals(1, StickerView.stickers.size());

        // The sticker layer is the first child of pcpe_rel_sticker_txt.
        View layer = ((ViewGroup) editor.findViewById(R.id.pcpe_rel_sticker_txt)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Two down-and-up pairs 50 ms apart at (100,50) count as a double tap, which asks before
        // deleting the sticker.
        for (int i = 0; i < 2; i++) {
            layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_DOWN, 100, 50, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i + 10, MotionEvent.ACTION_UP, 100, 50, 0));
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want delete?", ((TextView) confirm.findViewById(R.id.pcpe_permisssion_msg)).getText().toString());
        confirm.findViewById(R.id.pcpe_btn_no).performClick();
        // Answering no must leave the single sticker in place.
        assertEquals(1, StickerView.stickers.size());

        tap(R.id.btn_done);
        // The sticker covers the picture's centre, so after applying, pixel (100,50) has the
        // colour the test expects from it instead of red or blue.
        assertEquals(0xFFFFD600, Glob.PCPE_crop_albm_img.getPixel(100, 50));
    }

    @Test
    public void savedTextBecomesAStickerInItsColour() {
        tap(R.id.btn_img_txt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pcpe_add_txt_editing)).setText("Hi");
        GridView fonts = dialog.findViewById(R.id.pcpe_listview_font);
        // The font grid offers 18 fonts; font 4 and colour 3 are picked by position.
        assertEquals(18, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 4, 4);
        GridView colors = dialog.findViewById(R.id.pcpe_grid_color);
        colors.performItemClick(null, 3, 3);
        idle();
        dialog.findViewById(R.id.pcpe_save_img_txt).performClick();
        idle();
        // Saving closes the dialog, adds one sticker and keeps the typed text in
        // Glob.PCPE_txt_addtxt_save.
        assertFalse(dialog.isShowing());
        assertEquals(1, StickerView.stickers.size());
        assertEquals("Hi", Glob.PCPE_txt_addtxt_save);
        tap(R.id.btn_done);
        // Colour 3 is expected to draw the text in pure green, which must appear somewhere in the
        // applied picture.
        assertTrue("green text in the picture", contains(Glob.PCPE_crop_albm_img, Color.GREEN));
    }

    private static boolean contains(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    // The scan stops at the first exact match; it returns false only after
                    // checking every pixel.
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void doneSavesThePictureAndReturnsIt() {
        tap(R.id.btn_done);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // The saved picture comes back as a file URI in Glob.uri_path.
        assertEquals("file", Glob.uri_path.getScheme());
        File saved = new File(Glob.uri_path.getPath());
        // The file must sit in the folder named by Glob.app_name directly under Media.storage().
        assertEquals(new File(Media.storage(), Glob.app_name), saved.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(640, written.getWidth());
        // The written file is 640 pixels wide, and x 10 lies in the left, red, part of the scaled
        // picture.
        assertEquals(Color.RED, written.getPixel(10, 320));
    }

    @Test
    public void aSaveThatCantBeWrittenSaysSoAndKeepsTheEditorOpen() throws Exception {
        String folder = Glob.app_name;
        File blocked = new File(Media.storage(), "blocked");
        // Deleting first makes createNewFile create a fresh, empty, ordinary file under that name.
        blocked.delete();
        blocked.createNewFile();
        // With an ordinary file where the save folder should be, the folder can't be used, so the
        // save fails.
        Glob.app_name = blocked.getName();
        try {
            tap(R.id.btn_done);
        } finally {
            // app_name is static, so it is restored even if the tap throws, keeping later tests on
            // the normal folder.
            Glob.app_name = folder;
        }
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // After a failed save the editor stays open and its result stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void backAsksBeforeLeavingUnsavedWork() {
        tap(R.id.btn_filter);
        // The first back press only leaves the open tool: the title returns to
        // Glob.PCPE_str_photo_editing and the compare button shows again.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertEquals(Glob.PCPE_str_photo_editing, ((TextView) editor.findViewById(R.id.txt_top)).getText().toString());
        assertTrue(editor.findViewById(R.id.img_original).isShown());
        // A second back press, with unsaved work, asks for confirmation, and only yes finishes the
        // editor.
        editor.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want go to back without saving?", ((TextView) confirm.findViewById(R.id.pcpe_permisssion_msg)).getText().toString());
        confirm.findViewById(R.id.pcpe_btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void trimBorderColorKeepsEveryContentColumnAndRow() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts with every pixel 0, so only the block at x 2 to 7 and y 3
        // to 5 differs from the border colour 0.
        for (int x = 2; x <= 7; x++) {
            for (int y = 3; y <= 5; y++) {
                bitmap.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap trimmed = EditActivity.trimBorderColor(bitmap, 0);
        // Trimming keeps just the block, 6 columns by 3 rows.
        assertEquals(6, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        // One more white pixel at the bottom row stretches the kept rows to 3 through 9, a height
        // of 7; the width check is not repeated.
        bitmap.setPixel(0, 9, Color.WHITE);
        assertEquals(7, EditActivity.trimBorderColor(bitmap, 0).getHeight());
        // (5,2) in the trimmed picture is the block's bottom-right corner, which must still be
        // white and not trimmed away.
        assertNotEquals(0, trimmed.getPixel(5, 2));
    }
}
