/*
 * Runs a one-screen photo editor over the bitmap held in Glob.PCPE_crop_albm_img. A tool button
 * opens a panel that previews a change in editImage, adjustmentImage, cropView,
 * Glob.PCPE_bitmap_tmp or the sticker layer. Done then either makes that preview the applied
 * image, adding it to the Glob.bmArray history that Undo and Redo move through with historyIndex,
 * or, on the main screen, writes the picture to external storage and finishes. Glob.PCPE_tool_open
 * and Glob.PCPE_for_stickers record which panel is open, so Back can throw a preview away or leave
 * a sticker category, and applying clears them. Text is typed in a dialog and becomes a sticker
 * bitmap, and static helpers trim a border colour, flip bitmaps and render views. onCreate needs
 * PCPE_crop_albm_img to be set already, because it sizes the save area from it and starts the
 * history with it.
 */
package videomedia.vvidslideshowmaker;

import Utility.Glob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import unnamed.ColorAdapter;
import unnamed.FontAdapter;
import unnamed.CandyAdapter;
import unnamed.StickerView;
import unnamed.FilterLibrary;
import unnamed.FilterProcessor;
import unnamed.ColorPickerDialog;

public class EditActivity extends Activity implements View.OnClickListener {
    public static String stateKey = "u";
    /**
     * Static, so every instance of the activity shares it. onCreate clears it, and the first
     * sticker added after that shows the double-tap hint once and sets it again.
     */
    public static boolean stickerHintShown;
    /**
     * Position last tapped in the colour grid. The constructor starts it at 9. Position 8 opens
     * the custom colour picker instead of applying a preset.
     */
    int colorIndex;
    /**
     * What fills the preview text, as the handlers set it: 0 when showTextDialog opens, 1 once a
     * shader image is tapped and 2 once the colour grid is tapped.
     */
    int colorMode;
    /**
     * Set to -1 when the text dialog opens and again just before a custom pick is stored. After
     * that it holds the colour chosen in the picker.
     */
    int customColor;
    int fontIndex;
    /**
     * Number of history entries up to and including the one on screen, so the shown image is
     * Glob.bmArray.get(historyIndex - 1). onCreate sets it to 1, each apply sets it to the list
     * size, and Undo and Redo move it by one.
     */
    int historyIndex;
    /**
     * Last value reported by lightSeekBar, stored on each progress change.
     */
    int progress;
    /**
     * Image decoded for the last shader-grid tap. The BitmapShader made from it paints the preview
     * text.
     */
    Bitmap shaderBitmap;
    int shaderIndex;
    /**
     * Boxed Boolean that cycleAutoApply recomputes on each Done press; it is read with
     * booleanValue().
     */
    private Boolean autoApply;
    FilterLibrary.FilterList filterList;
    /**
     * Chooses what the light seek bar drives: false gives a saturation preview and true a random
     * overlay tint. The adjustment and saturation buttons set it false, the random button sets it
     * true.
     */
    private Boolean randomMode;
    private ImageView adjustmentImage;
    Random random;
    /**
     * Quarter turns of the current rotation preview. nextRotation and previousRotation keep it
     * between 0 and 3, and it goes back to 0 whenever an image is applied or a preview is thrown
     * away.
     */
    private int rotationStep;
    private ImageView frameImage;
    private CropImageView cropView;
    private LinearLayout adjustmentLayout;
    private LinearLayout iconsLayout;
    LinearLayout stickerContainer;
    RelativeLayout textContainer;
    Button textureButton;
    private RelativeLayout stickerTextLayout;
    RelativeLayout checkLayout;
    /**
     * Area whose drawn content becomes the applied image on Done and the saved file on the final
     * Done. Its layout params are set to the pixel size of the current image after each apply.
     */
    private RelativeLayout finalSaveLayout;
    private LinearLayout orientationLayout;
    private TextView titleText;
    TextView clearText;
    TextView textPreview;
    GestureDetector gestureDetector;
    private HorizontalScrollView stickerMainScroll;
    private HorizontalScrollView stickerScroll;
    private HorizontalScrollView cropScroll;
    Button colorButton;
    Button shaderButton;
    Button candyButton;
    Button metalButton;
    GridView fontGrid;
    GridView colorGrid;
    private HorizontalScrollView effectScroll;
    private HorizontalScrollView frameScroll;
    private ImageView editImage;
    private Button doneButton;
    GridView shaderGrid;
    ImageView changeBackgroundButton;
    private ImageView saturationButton;
    private ImageView randomButton;
    EditText textInput;
    SeekBar lightSeekBar;
    /**
     * Angle in degrees passed to Matrix.postRotate. It starts at 90, but each rotate press
     * overwrites it before use.
     */
    private float rotationAngle;
    /**
     * Number of Done presses counted by cycleAutoApply; nothing here resets it.
     */
    private int toggleCounter;
    private FilterLibrary.Filter filterEffect;
    private FilterProcessor filterProcessor;
    StickerView stickerView;
    LinearLayout shaderLayout;
    Animation slideInAnimation;
    /**
     * Frame size the current rotation step would give: the crop size on even steps and the crop
     * size with width and height swapped on odd steps. onCreate seeds both with the opened image's
     * size.
     */
    int rotatedWidth;
    int rotatedHeight;
    /**
     * Pixel size of the image from the last applied crop. Both stay 0 until a crop is applied, so
     * a rotate press before that sets rotatedWidth and rotatedHeight to 0.
     */
    int cropWidth;
    int cropHeight;
    /**
     * Hold-to-compare button. Tool panels hide it and the return to the main screen shows it
     * again, so comparing is offered only outside the panels.
     */
    ImageView originalImage;
    ImageView redoButton;
    ImageView undoButton;
    /**
     * Keyboard service, fetched when the text dialog opens. The tab buttons and the focus listener
     * use it to hide the soft keyboard.
     */
    InputMethodManager ipm;
    CandyAdapter candyAdapter;
    Button fontButton;

    /**
     * Which image set the shader grid lists: 0 candy, 1 metal, 2 texture. The grid tap uses it to
     * choose the array that its position indexes.
     */
    int candyMode = 0;
    /**
     * Start colour of the picker for the text area's background; nothing in this class changes it.
     */
    int textColor = Color.YELLOW;
    ImageView saveTextButton;

    /**
     * Gives the fields their start values before onCreate. colorIndex starts at 9, autoApply true,
     * randomMode false, both counters 0 and rotationAngle 90.
     */
    public EditActivity() {
        colorIndex = 9;
        randomMode = false;
        autoApply = true;
        toggleCounter = 0;
        rotationStep = 0;
        rotationAngle = 90f;
    }

    /**
     * Crops away the outer rows and columns that hold only borderColor and returns the rectangle
     * inside them. The pixels are read into one row-major array, so index i lies at row i / width
     * and column i % width, and four scans find the edges of the remaining content. Example: a 10
     * by 8 bitmap whose content covers columns 2 to 6 and rows 1 to 5 gives top 1, left 2, bottom
     * 2 and right 3, and a 5 by 5 result. If every pixel is borderColor, all four stay 0 and the
     * whole area is returned.
     */
    public static Bitmap trimBorderColor(Bitmap bitmap, int borderColor) {
        int topRowIndex = 0;
        int bottomRowIndex = 0;
        int leftColumnIndex = 0;
        int rightColumnIndex = 0;

        //find top border
        int[] pixelArray = new int[bitmap.getHeight() * bitmap.getWidth()];
        // The stride equals the width, so the array holds the rows back to back with no padding
        // between them.
        bitmap.getPixels(pixelArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The first pixel in reading order that differs from the border lies on the topmost
        // content row, and its index divided by the width gives that row.
        for (int i = 0; i < pixelArray.length; i++) {
            if (pixelArray[i] != borderColor) {
                topRowIndex = i / bitmap.getWidth();
                break;
            }
        }

        //find left border
        for (int i = 0; i < bitmap.getWidth(); i++) {
            // Columns are scanned from the left. For column i, j starts at the column's top pixel
            // and adds the width to walk down it. The first column holding any other colour is the
            // left edge, stored as a column index, which is also the count of border columns
            // before it.
            boolean finished = false;
            for (int j = i; j < pixelArray.length; j += bitmap.getWidth()) {
                if (pixelArray[j] != borderColor) {
                    leftColumnIndex = j % bitmap.getWidth();
                    finished = true;
                    break;
                }
            }
            // The inner break only ends the walk down one column, so the flag is needed to stop
            // the outer loop as well.
            if (finished)
                break;
        }

        //find bottom border
        for (int i = pixelArray.length - 1; i >= 0; i--) {
            // Scanning back from the last pixel finds the lowest content row. The value stored is
            // the number of border rows below it, not the row itself: with 8 rows and content
            // ending on row 5 it is 8 - 1 - 5 = 2.
            if (pixelArray[i] != borderColor) {
                bottomRowIndex = bitmap.getHeight() - 1 - i / bitmap.getWidth();
                break;
            }
        }

        //find right border
        for (int i = pixelArray.length - 1; i >= 0; i--) {
            // i starts at the last pixel, which lies in the rightmost column, and each step of i
            // moves one column left along the bottom row, while j climbs the column by subtracting
            // the width. The stored value is the number of border columns right of the first
            // content column found, e.g. 10 - 1 - 6 = 3 when content ends in column 6 of 10.
            boolean finished = false;
            for (int j = i; j >= 0; j = j - bitmap.getWidth()) {
                if (pixelArray[j] != borderColor) {
                    rightColumnIndex = bitmap.getWidth() - 1 - (j % bitmap.getWidth());
                    finished = true;
                    break;
                }
            }
            if (finished)
                break;
        }

        // Despite their names these hold the width and height kept, not the amounts removed: 10 -
        // 2 - 3 = 5 and 8 - 1 - 2 = 5 in the example above. Both are at least 1, because the last
        // content row and column cannot come before the first.
        int widthReduction = bitmap.getWidth() - leftColumnIndex - rightColumnIndex;
        int heightReduction = bitmap.getHeight() - topRowIndex - bottomRowIndex;

        // Copies the kept rectangle, starting at the left and top offsets, into the returned
        // bitmap.
        return Bitmap.createBitmap(bitmap, leftColumnIndex, topRowIndex, widthReduction, heightReduction);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, drawn through a ColorMatrix saturation
     * filter, and leaves the source as it is. Saturation 0 gives grey, 1 leaves the colours
     * unchanged and values above 1 strengthen them, so the seek bar's 0 to 512 range divided by
     * 256 covers 0 to 2.
     */
    private Bitmap applySaturation(Bitmap bitmap, float saturation) {
        Bitmap modifiedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifiedBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return modifiedBitmap;
    }

    /**
     * Mirrors the bitmap by scaling one axis by -1 and returns a new bitmap of the same size.
     * VERTICAL turns the picture upside down and HORIZONTAL swaps left and right. Any other value,
     * which for this two-value enum can only be null, returns the source unchanged. The true
     * argument asks for filtered sampling during the transform.
     */
    public static Bitmap flipBitmap(Bitmap src, FlipDirection direction) {
        Matrix matrix = new Matrix();
        if (direction == FlipDirection.VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else {
            if (direction != FlipDirection.HORIZONTAL) {
                return src;
            }
            matrix.preScale(-1.0f, 1.0f);
        }
        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return src;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's size. A view with no measured
     * height yet is measured, laid out at the origin and then drawn. A measured view is laid out
     * again at its own bounds, so it keeps its place, and drawn as it stands. Bitmap.createBitmap
     * throws for a zero width or height; the apply path in onClick catches that and leaves its
     * panel open.
     */
    public static Bitmap captureView(View v) {
        Bitmap b;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
            return b;
        }
        b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Shows a full-screen dialog with a transparent window background and the given message. Yes
     * finishes the activity without saving and No only closes the dialog, and touches outside it
     * are ignored. Any failure while building the dialog is swallowed, so Back then does nothing
     * visible.
     */
    private void showConfirmDialog(String message) {
        try {
            final Dialog dialog = new Dialog(EditActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // It has to be requested before setContentView, or the window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.del_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            final Button yesButton = (Button) dialog.findViewById(R.id.pcpe_btn_yes);
            final Button noButton = (Button) dialog.findViewById(R.id.pcpe_btn_no);

            TextView text = (TextView) dialog.findViewById(R.id.pcpe_permisssion_msg);
            text.setText(message);

            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.lin_dialog_anim);
            // The dialog body slides in with the same down-in animation the editor uses for its
            // title bar.
            Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.activity_down_in);
            layout.startAnimation(animation);
            yesButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EditActivity.this.finish();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the adjustment preview from the applied image at saturation progress / 256, so 128
     * gives 0.5 and 384 gives 1.5. Each call starts again from PCPE_crop_albm_img, so seek-bar
     * moves never build on each other. It does nothing while no image is set.
     */
    private void updateSaturationPreview() {
        if (Glob.PCPE_crop_albm_img != null) {
            this.adjustmentImage.setImageBitmap(applySaturation(Glob.PCPE_crop_albm_img, ((float) this.lightSeekBar.getProgress()) / 256.0f));
        }
    }

    /**
     * Moves rotationStep forward and wraps 3 back to 0, so four presses end where they started.
     */
    private void nextRotation() {
        this.rotationStep++;
        if (this.rotationStep == 4) {
            this.rotationStep = 0;
        }
    }

    /**
     * Counts Done presses and sets autoApply from the count: true for 1, 5 and 9, and false for
     * every other count, including all counts from 12 up.
     */
    private void cycleAutoApply() {
        this.toggleCounter++;
        if (this.toggleCounter == 1) {
            this.autoApply = true;
        } else if (this.toggleCounter == 2) {
            this.autoApply = false;
        } else if (this.toggleCounter == 3) {
            this.autoApply = false;
        } else if (this.toggleCounter == 4) {
            this.autoApply = false;
        } else if (this.toggleCounter == 5) {
            this.autoApply = true;
        } else if (this.toggleCounter == 6) {
            this.autoApply = false;
        } else if (this.toggleCounter == 7) {
            this.autoApply = false;
        } else if (this.toggleCounter == 8) {
            this.autoApply = false;
        } else if (this.toggleCounter == 9) {
            this.autoApply = true;
        } else if (this.toggleCounter == 10) {
            this.autoApply = false;
        } else if (this.toggleCounter == 11) {
            this.autoApply = false;
        } else if (this.toggleCounter == 11) {
            this.autoApply = true;
        } else if (this.toggleCounter == 12) {
            this.autoApply = false;
        } else {
            this.autoApply = false;
        }
    }

    /**
     * Moves rotationStep back and wraps -1 to 3, so the first left press from a fresh start lands
     * on step 3.
     */
    private void previousRotation() {
        this.rotationStep--;
        if (this.rotationStep == -1) {
            this.rotationStep = 3;
        }
    }

    private void onAutoApplied() {
    }

    /**
     * Writes the final picture and closes the editor. The drawing cache of finalSaveLayout is
     * copied twice: the full-size copy becomes the applied image, and a second copy scaled to 640
     * by 640 is what goes to disk. The scaling ignores the aspect ratio, so for example a 1080 by
     * 720 capture is stretched into a square. On success the result is RESULT_OK and the activity
     * finishes; on failure the method returns early and the activity stays open.
     */
    private void saveImage() {
        this.finalSaveLayout.setDrawingCacheEnabled(true);
        this.finalSaveLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // copy makes a new mutable ARGB_8888 bitmap, separate from the cache, so later redraws of
        // the cache do not alter it.
        Glob.PCPE_crop_albm_img = this.finalSaveLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        Glob.bitmap = Bitmap.createScaledBitmap(this.finalSaveLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true), 640, 640, false);
        StringBuilder stringBuilder = new StringBuilder();
        // Files go into a folder named after Glob.app_name at the root of external storage. mkdirs
        // creates it and any missing parents and does nothing when it already exists.
        stringBuilder.append(Environment.getExternalStorageDirectory().toString());
        stringBuilder.append("/");
        stringBuilder.append(Glob.app_name);
        File myDir = new File(stringBuilder.toString());
        myDir.mkdirs();
        // The millisecond timestamp gives each save its own name, so the delete below only matters
        // when two saves fall in the same millisecond.
        String fname = "Background " + System.currentTimeMillis() + ".jpg";
        stringBuilder = new StringBuilder();
        stringBuilder.append(myDir);
        stringBuilder.append(File.separator);
        stringBuilder.append(fname);
        File file = new File(stringBuilder.toString());
        // saved_path and uri_path are set before the write. Uri.parse of a plain path gives a Uri
        // with no scheme; after a successful write it is replaced by a file Uri.
        Glob.saved_path = file.getPath();
        Glob.uri_path = Uri.parse(Glob.saved_path);
        // A leftover file of the same name is deleted, and an empty one is created before the
        // stream opens.
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Compressed as PNG, which is lossless, so the quality argument of 100 has no effect
            // on the output.
            Glob.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            this.finalSaveLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Nothing was written: the editor stays open with the picture, and no result goes
            // back.
            e.printStackTrace();
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // fromFile gives a Uri with the file scheme for the same path.
        Glob.uri_path = Uri.fromFile(new File(Glob.saved_path));

        // RESULT_OK tells the calling screen that a picture was written to Glob.saved_path.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens the text editor dialog. Its views are looked up again on every call and stored in
     * fields, so the listeners set here and in setupColors act on the dialog that is showing.
     * Typed text is copied into textPreview, and the tabs change its typeface, colour or texture.
     * Save draws textPreview into a bitmap and gives it to stickerView as a sticker.
     */
    private void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.text_layout);
        dialog.setCancelable(true);
        dialog.setTitle(" Edit Your Name : ");

        // Each opening resets the font to the first, the custom colour to none and colorMode to 0,
        // while the preview keeps the text Glob holds.
        this.fontIndex = 0;
        this.customColor = -1;
        this.colorMode = 0;
        // On the first opening textPreview is still null, so clearFocus throws and the catch skips
        // it. Later openings clear focus on the previous dialog's preview.
        try {
            this.textPreview.clearFocus();
        } catch (Exception e) {
        }
        // Kept in ipm so every tab button and the focus listener can hide the keyboard.
        this.ipm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.textInput = (EditText) dialog.findViewById(R.id.pcpe_add_txt_editing);
        this.textPreview = (TextView) dialog.findViewById(R.id.pcpe_main_effects);
        this.clearText = (TextView) dialog.findViewById(R.id.pcpe_txt_clean);
        this.fontGrid = (GridView) dialog.findViewById(R.id.pcpe_listview_font);
        this.shaderLayout = (LinearLayout) dialog.findViewById(R.id.pcpe_lin_shader_main);
        this.colorGrid = (GridView) dialog.findViewById(R.id.pcpe_grid_color);
        this.fontButton = (Button) dialog.findViewById(R.id.pcpe_font_style_img);
        this.shaderButton = (Button) dialog.findViewById(R.id.pcpe_shader_img);
        this.colorButton = (Button) dialog.findViewById(R.id.pcpe_clor_img);
        this.candyButton = (Button) dialog.findViewById(R.id.pcpe_candy_img);
        this.metalButton = (Button) dialog.findViewById(R.id.pcpe_metal_img);
        this.textureButton = (Button) dialog.findViewById(R.id.pcpe_texture_img);
        this.saveTextButton = (ImageView) dialog.findViewById(R.id.pcpe_save_img_txt);
        this.textContainer = (RelativeLayout) dialog.findViewById(R.id.pcpe_rel_top_view);
        this.changeBackgroundButton = (ImageView) dialog.findViewById(R.id.pcpe_change_img_bg);
        // Glob.PCPE_txt_addtxt_save keeps the last saved text between openings. The value "My
        // Name", in any letter case, counts as nothing saved yet: a hint is shown and the input
        // stays empty.
        if (Glob.PCPE_txt_addtxt_save.equalsIgnoreCase("My Name")) {
            this.textPreview.setText("Enter text as you wish");
        } else {
            this.textPreview.setText(Glob.PCPE_txt_addtxt_save);
            this.textInput.setText(Glob.PCPE_txt_addtxt_save);
        }
        // The background picker starts at textColor and colours textContainer, the area behind the
        // preview; its dismiss callback does nothing.
        this.changeBackgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(EditActivity.this, EditActivity.this.textColor, true, new ColorPickerDialog.Listener() {
                        public void onDialogDismissed(ColorPickerDialog pickerDialog) {
                        }

                        public void onColorPicked(ColorPickerDialog pickerDialog, int color) {
                            EditActivity.this.textContainer.setBackgroundColor(color);
                        }
                    });
                    colorPickerDialog.show();
                } catch (Exception e) {
                }
            }
        });
        this.shaderGrid = (GridView) dialog.findViewById(R.id.pcpe_grid_shader);
        // Only onTextChanged does anything: it picks a text size from the length and copies the
        // input into the preview.
        this.textInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Size steps by length: up to 20 characters gives 50, 21 to 30 gives 40, 31 to
                    // 40 gives 30, 41 to 499 gives 20, 500 to 1000 gives 10 and 1001 or more gives
                    // 9, all in scaled pixels. A 25-character text is shown at 40.
                    if (s.toString().length() <= 20) {
                        EditActivity.this.textPreview.setTextSize(50.0f);
                    } else if (s.toString().length() <= 30) {
                        EditActivity.this.textPreview.setTextSize(40.0f);
                    } else if (s.toString().length() <= 40) {
                        EditActivity.this.textPreview.setTextSize(30.0f);
                    } else if (s.toString().length() < 500) {
                        EditActivity.this.textPreview.setTextSize(20.0f);
                    } else if (s.toString().length() >= 500 && s.toString().length() <= 1000) {
                        EditActivity.this.textPreview.setTextSize(10.0f);
                    } else if (s.toString().length() >= 1001) {
                        EditActivity.this.textPreview.setTextSize(9.0f);
                    }
                    // The input already holds the changed text here, so reading it gives the same
                    // string as s.
                    EditActivity.this.textPreview.setText(EditActivity.this.textInput.getText().toString());
                } catch (Exception e) {
                }
            }
        });

        // Losing focus hides the soft keyboard. The shader-grid tap calls clearFocus, which
        // triggers this.
        this.textInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        EditActivity.this.ipm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Grid positions 0 to 17 map in order to the asset files font_1 to font_18; any other
        // position only updates fontIndex. A missing or unreadable font makes createFromAsset
        // throw, and the catch leaves the old typeface in place.
        this.fontGrid.setAdapter(new FontAdapter(this, Glob.PCPE_array_font_style));
        this.fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    EditActivity.this.fontIndex = position;
                    if (position == 0) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_1.otf"));
                    } else if (position == 1) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_2.ttf"));
                    } else if (position == 2) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_3.ttf"));
                    } else if (position == 3) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_4.ttf"));
                    } else if (position == 4) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_5.ttf"));
                    } else if (position == 5) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_6.otf"));
                    } else if (position == 6) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_7.otf"));
                    } else if (position == 7) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_8.otf"));
                    } else if (position == 8) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_9.ttf"));
                    } else if (position == 9) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_10.otf"));
                    } else if (position == 10) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_11.otf"));
                    } else if (position == 11) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_12.otf"));
                    } else if (position == 12) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_13.ttf"));
                    } else if (position == 13) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_14.ttf"));
                    } else if (position == 14) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_15.ttf"));
                    } else if (position == 15) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_16.ttf"));
                    } else if (position == 16) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_17.otf"));
                    } else if (position == 17) {
                        EditActivity.this.textPreview.setTypeface(Typeface.createFromAsset(EditActivity.this.getAssets(), "font_18.ttf"));
                    }
                } catch (Exception e) {
                }
            }
        });
        // setupColors uses colorGrid and textPreview from this dialog, so it must run after the
        // lookups above.
        setupColors();
        // Clearing the input also clears the preview through the text watcher, and the empty
        // length puts the size back at 50.
        this.clearText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    EditActivity.this.textInput.setText("");
                } catch (Exception e) {
                }
            }
        });
        this.fontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The font grid is made INVISIBLE rather than GONE in the other two tabs, so it
                    // keeps its layout space.
                    EditActivity.this.fontGrid.setVisibility(View.VISIBLE);
                    EditActivity.this.shaderLayout.setVisibility(View.GONE);
                    EditActivity.this.colorGrid.setVisibility(View.GONE);
                    EditActivity.this.ipm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        // Like the other tab buttons, this hides the keyboard using the tapped button's window
        // token, so the panel below is not covered.
        this.shaderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    EditActivity.this.fontGrid.setVisibility(View.INVISIBLE);
                    EditActivity.this.shaderLayout.setVisibility(View.VISIBLE);
                    EditActivity.this.colorGrid.setVisibility(View.GONE);
                    EditActivity.this.ipm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    EditActivity.this.fontGrid.setVisibility(View.INVISIBLE);
                    EditActivity.this.shaderLayout.setVisibility(View.GONE);
                    EditActivity.this.colorGrid.setVisibility(View.VISIBLE);
                    EditActivity.this.ipm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        // Each opening starts the shader grid on the candy set.
        this.candyAdapter = new CandyAdapter(getApplicationContext(), Glob.PCPE_array_img_candy);
        this.shaderGrid.setAdapter(this.candyAdapter);
        // Each set button records candyMode and installs a new adapter over its array, so later
        // grid positions index that same array.
        this.candyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    EditActivity.this.candyMode = 0;
                    EditActivity.this.candyAdapter = new CandyAdapter(EditActivity.this.getApplicationContext(), Glob.PCPE_array_img_candy);
                    EditActivity.this.shaderGrid.setAdapter(EditActivity.this.candyAdapter);
                } catch (Exception e) {
                }
            }
        });
        this.metalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    EditActivity.this.candyMode = 1;
                    EditActivity.this.candyAdapter = new CandyAdapter(EditActivity.this.getApplicationContext(), Glob.PCPE_array_img_metal);
                    EditActivity.this.shaderGrid.setAdapter(EditActivity.this.candyAdapter);
                } catch (Exception e) {
                }
            }
        });
        this.textureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    EditActivity.this.candyMode = 2;
                    EditActivity.this.candyAdapter = new CandyAdapter(EditActivity.this.getApplicationContext(), Glob.PCPE_array_img_texture);
                    EditActivity.this.shaderGrid.setAdapter(EditActivity.this.candyAdapter);
                } catch (Exception e) {
                }

            }
        });
        // Decodes the tapped image from the array named by candyMode and fills the preview text
        // with it through a BitmapShader. MIRROR tiling repeats the image, flipped on each repeat,
        // across text larger than the image. A shader on the paint overrides the text colour,
        // which is why the colour handlers remove it.
        this.shaderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    EditActivity.this.shaderIndex = position;
                    if (EditActivity.this.candyMode == 0) {
                        EditActivity.this.shaderBitmap = BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_img_candy[position]);
                    } else if (EditActivity.this.candyMode == 1) {
                        EditActivity.this.shaderBitmap = BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_img_metal[position]);
                    } else if (EditActivity.this.candyMode == 2) {
                        EditActivity.this.shaderBitmap = BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_img_texture[position]);
                    }
                    BitmapShader shader = new BitmapShader(EditActivity.this.shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                    // Taking focus away from the input hides the keyboard through the focus
                    // listener.
                    EditActivity.this.textInput.clearFocus();
                    EditActivity.this.textPreview.getPaint().setShader(shader);
                    // Setting a shader directly on the paint does not redraw the view by itself,
                    // so it is invalidated here.
                    EditActivity.this.textPreview.invalidate();
                    EditActivity.this.colorMode = 1;
                } catch (Exception e) {
                }
            }
        });
        // Stores the typed text in Glob for the next opening. If the preview shows text that is
        // not blank, it is drawn at its current pixel size into a bitmap that is added as a
        // sticker. Any failure here, such as a preview with zero width or height, shows the toast
        // instead. The dialog is cancelled either way.
        this.saveTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Glob.PCPE_txt_addtxt_save = EditActivity.this.textInput.getText().toString();
                    if (EditActivity.this.textPreview.getText() != null && EditActivity.this.textPreview.getText().toString().trim().length() > 0) {
                        // The bitmap has the preview's on-screen pixel size, and draw paints the
                        // current text, typeface and colour or shader into it.
                        Bitmap myBitmap = Bitmap.createBitmap(EditActivity.this.textPreview.getWidth(), EditActivity.this.textPreview.getHeight(), Bitmap.Config.ARGB_8888);
                        EditActivity.this.textPreview.draw(new Canvas(myBitmap));
                        EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), myBitmap));
                    }
                } catch (Exception e) {
                    Toast.makeText(EditActivity.this.getApplicationContext(), "Do not enter more text !!!", Toast.LENGTH_SHORT).show();
                }
                // Cancelling runs whether or not a sticker was made, so Save always closes the
                // dialog.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Fills colorGrid with the preset swatches and handles taps on them. Any tap sets colorMode 2.
     * Position 8 opens the custom picker, and every other position removes the shader and applies
     * the colour at the same position in Glob.PCPE_array_color_code.
     */
    protected void setupColors() {
        this.colorGrid.setAdapter(new ColorAdapter(getApplicationContext(), Glob.PCPE_array_img_color));
        this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                EditActivity.this.colorIndex = position;
                EditActivity.this.colorMode = 2;
                if (EditActivity.this.colorIndex == 8) {
                    // Opaque green is the picker's start color.
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(EditActivity.this, Color.GREEN, true, new ColorPickerDialog.Listener() {
                        public void onDialogDismissed(ColorPickerDialog dialog) {
                        }

                        // The shader is removed first so the picked colour shows instead of the
                        // texture.
                        public void onColorPicked(ColorPickerDialog dialog, int color) {
                            EditActivity.this.customColor = -1;
                            EditActivity.this.textPreview.getPaint().setShader(null);
                            EditActivity.this.textPreview.setTextColor(color);
                            EditActivity.this.customColor = color;
                        }
                    });
                    colorPickerDialog.show();
                    return;
                }
                // Without removing the shader, the texture would keep covering the new colour.
                EditActivity.this.textPreview.getPaint().setShader(null);
                EditActivity.this.textPreview.setTextColor(Glob.PCPE_array_color_code[position]);
            }
        });
    }

    /**
     * Back works at three levels. Inside a sticker category it returns to the category list. In
     * any other tool panel it throws the preview away and shows the applied image. On the main
     * screen it asks before leaving without saving. The sticker flag is checked first because
     * opening a category also sets PCPE_tool_open.
     */
    @Override
    public void onBackPressed() {

        // Exceptions in any branch are swallowed, leaving the screen as far as it got.
        try {
            if (Glob.PCPE_for_stickers) {
                // Leaves the category's item list and shows the category row again. The main icons
                // stay hidden because the sticker panel is still open.
                this.titleText.setText(Glob.PCPE_sticker);
                this.iconsLayout.setVisibility(View.INVISIBLE);
                this.stickerScroll.setVisibility(View.GONE);
                this.stickerMainScroll.setVisibility(View.VISIBLE);
                Glob.PCPE_for_stickers = false;
            } else if (Glob.PCPE_tool_open) {
                this.iconsLayout.setVisibility(View.VISIBLE);
                this.effectScroll.setVisibility(View.GONE);
                this.orientationLayout.setVisibility(View.GONE);
                this.frameScroll.setVisibility(View.GONE);
                this.stickerMainScroll.setVisibility(View.GONE);
                this.cropScroll.setVisibility(View.GONE);
                this.adjustmentLayout.setVisibility(View.GONE);
                this.stickerTextLayout.setVisibility(View.GONE);
                this.adjustmentImage.setVisibility(View.GONE);
                this.frameImage.setVisibility(View.GONE);
                this.cropView.setVisibility(View.GONE);
                this.editImage.setVisibility(View.VISIBLE);
                this.originalImage.setVisibility(View.VISIBLE);
                this.titleText.setText(Glob.PCPE_str_photo_editing);
                this.doneButton.setText(Glob.PCPE_Done);
                this.titleText.startAnimation(this.slideInAnimation);
                this.doneButton.startAnimation(this.slideInAnimation);
                // Showing the applied image again throws away any unapplied filter, rotation or
                // flip preview. Clearing PCPE_bitmap_tmp_ready and rotationStep makes the next rotation
                // or flip start fresh.
                this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                // The save area is sized back to the applied image's pixels, as it was after the
                // last apply.
                this.finalSaveLayout.getLayoutParams().height = Glob.PCPE_crop_albm_img.getHeight();
                this.finalSaveLayout.getLayoutParams().width = Glob.PCPE_crop_albm_img.getWidth();
                Glob.PCPE_tool_open = false;
                Glob.PCPE_bitmap_tmp_ready = false;
                this.rotationStep = 0;
                this.stickerView.resetView();
            } else {
                showConfirmDialog("Are you sure want go to back without saving?");
            }
        } catch (Exception e) {

        }

    }

    /**
     * One handler for the activity's buttons, chosen by view id. Tool buttons open a panel: they
     * hide the main icons, show their own controls, set the Done button's text to Glob.PCPE_apply
     * and set Glob.PCPE_tool_open. Buttons inside a panel only change what is shown, and btn_done
     * applies the preview or saves. Each case except default catches its own exceptions, so a
     * failure can leave the screen partly switched.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onClick(View view) {
        // The sticker cases use it as their loop counter. Only one case runs per click, so it
        // always starts at 0.
        int stickerIndex = 0;
        switch (view.getId()) {
            // Done has three outcomes. On the main screen the button does not read Apply, so the
            // picture is saved. In the crop panel, recognised by its title, the cropped area
            // becomes the applied image. In any other panel the save area is rendered and becomes
            // the applied image.
            case R.id.btn_done:
                this.checkLayout.setVisibility(View.VISIBLE);
                this.originalImage.setVisibility(View.VISIBLE);
                try {
                    // Clearing the sticker flag here stops a later Back from treating the main
                    // screen as a sticker list.
                    Glob.PCPE_for_stickers = false;
                    // The button text tells the two modes apart: opening a tool sets it to
                    // Glob.PCPE_apply, and returning to the main screen sets it back to
                    // Glob.PCPE_Done.
                    if (!this.doneButton.getText().toString().equalsIgnoreCase(Glob.PCPE_apply)) {
                        Glob.activity = "edit";
                        saveImage();
                        // Cleared once saving has finished the activity, so the history does not
                        // carry over to the next editing session; a failed save keeps it for Undo.
                        if (isFinishing()) {
                            Glob.bmArray.clear();
                        }
                    } else if (this.titleText.getText().toString().equalsIgnoreCase(Glob.PCPE_crop)) {
                        this.cropScroll.setVisibility(View.GONE);
                        this.iconsLayout.setVisibility(View.VISIBLE);
                        this.cropView.setVisibility(View.GONE);
                        this.editImage.setVisibility(View.VISIBLE);
                        this.frameImage.setVisibility(View.GONE);
                        Glob.PCPE_crop_albm_img = this.cropView.getCroppedImage();
                        Glob.bmArray.add(Glob.PCPE_crop_albm_img);
                        historyIndex = Glob.bmArray.size();
                        editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                        cropWidth = Glob.PCPE_crop_albm_img.getWidth();
                        cropHeight = Glob.PCPE_crop_albm_img.getHeight();
                        finalSaveLayout.getLayoutParams().height = cropHeight;
                        finalSaveLayout.getLayoutParams().width = cropWidth;
                        titleText.setText(Glob.PCPE_str_photo_editing);
                        this.doneButton.setText(Glob.PCPE_Done);
                        titleText.startAnimation(this.slideInAnimation);
                        doneButton.startAnimation(this.slideInAnimation);
                        Glob.PCPE_tool_open = false;
                        Glob.PCPE_bitmap_tmp_ready = false;
                        // Resetting these makes the next rotation or flip start from the newly
                        // applied image.
                        rotationStep = 0;
                    } else {
                        // Apply for every other panel: the save area is rendered, the panels are
                        // hidden, and the result is trimmed and added to the history.
                        Glob.PCPE_crop_albm_img = captureView(this.finalSaveLayout);
                        this.stickerScroll.setVisibility(View.GONE);
                        this.stickerMainScroll.setVisibility(View.GONE);
                        this.iconsLayout.setVisibility(View.VISIBLE);
                        this.effectScroll.setVisibility(View.GONE);
                        this.orientationLayout.setVisibility(View.GONE);
                        this.frameScroll.setVisibility(View.GONE);
                        this.stickerMainScroll.setVisibility(View.GONE);
                        this.cropScroll.setVisibility(View.GONE);
                        this.adjustmentLayout.setVisibility(View.GONE);
                        this.adjustmentImage.setVisibility(View.GONE);
                        this.editImage.setVisibility(View.VISIBLE);
                        this.titleText.setText(Glob.PCPE_str_photo_editing);
                        this.doneButton.setText(Glob.PCPE_Done);
                        this.titleText.startAnimation(this.slideInAnimation);
                        this.doneButton.startAnimation(this.slideInAnimation);
                        Glob.PCPE_tool_open = false;
                        Glob.PCPE_bitmap_tmp_ready = false;
                        this.frameImage.setVisibility(View.GONE);
                        rotationStep = 0;
                        this.stickerView.resetView();
                        // Colour 0 is fully transparent, so this removes any fully transparent
                        // rows and columns at the edges of the capture.
                        Glob.PCPE_crop_albm_img = trimBorderColor(Glob.PCPE_crop_albm_img, 0);
                        Glob.bmArray.add(Glob.PCPE_crop_albm_img);
                        historyIndex = Glob.bmArray.size();
                        editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    }
                    this.stickerTextLayout.setVisibility(View.GONE);
                    // Runs after every Done press, including a save that failed and left the
                    // activity open.
                    cycleAutoApply();
                    if (this.autoApply.booleanValue()) {
                        onAutoApplied();
                    }
                } catch (Exception e) {
                }
                break;
            // Filter buttons change only editImage. PCPE_crop_albm_img keeps the unfiltered image
            // until Done renders the screen. Button 1 shows the image with no filter.
            case R.id.pcpe_hsv_img_1:
                try {
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                } catch (Exception e) {
                }
                break;
            // Each of these builds a filter from the FilterList entry at a fixed position and runs
            // it on the applied image. Picking a second filter therefore replaces the first
            // instead of adding to it.
            case R.id.pcpe_hsv_img_2:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(2))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_3:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(3))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_4:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(4))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_5:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(5))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_6:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(6))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_7:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(7))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_8:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(8))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_9:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(9))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_10:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(10))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_11:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(11))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_12:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(12))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_13:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(13))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_14:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(14))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_15:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(15))));
                } catch (Exception e) {
                }
                break;
            // Buttons 16, 17 and 18 use entries 18, 16 and 17, not the entry of their own number.
            case R.id.pcpe_hsv_img_16:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(18))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_17:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(16))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_18:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(17))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_19:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(19))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_20:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(20))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_21:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(21))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_22:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(22))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_23:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(23))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_24:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(24))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_25:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(25))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_26:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(26))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_27:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(27))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_28:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(28))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_29:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(29))));
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_img_30:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(30))));
                } catch (Exception e) {
                }
                break;
            // Besides the preview, this keeps a Filter wrapper of the same entry in filterEffect
            // with its adjustment set to 100.
            case R.id.pcpe_hsv_img_31:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(31))));
                    this.filterEffect = new FilterLibrary.Filter(FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(31)));
                    if (this.filterEffect != null) {
                        this.filterEffect.adjust(100);
                    }
                } catch (Exception e) {
                }
                break;
            // Button 32 uses entry 0, the first filter registered in onCreate.
            case R.id.pcpe_hsv_img_32:
                try {
                    this.editImage.setImageBitmap(filterProcessor.apply(Glob.PCPE_crop_albm_img, FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(0))));
                    this.filterEffect = new FilterLibrary.Filter(FilterLibrary.createFilter(this, FilterLibrary.FilterList.entries.get(0)));
                    if (this.filterEffect != null) {
                        this.filterEffect.adjust(100);
                    }
                } catch (Exception e) {
                }
                break;
            // Crop ratio buttons: clearAspectRatio lets the crop window take any shape, and
            // setAspectRatio fixes its width-to-height ratio, such as 3 to 4 for a portrait
            // window.
            case R.id.pcpe_hsv_image_original:
                try {
                    cropView.clearAspectRatio();
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd1:
                try {
                    cropView.setAspectRatio(1, 1);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd2:
                try {
                    cropView.setAspectRatio(3, 4);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd3:
                try {
                    cropView.setAspectRatio(4, 3);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd4:
                try {
                    cropView.setAspectRatio(9, 16);
                } catch (Exception e) {
                }
                break;
            // This one fixes a 7 to 5 ratio.
            case R.id.pcpe_hsv_image_6:
                try {
                    cropView.setAspectRatio(7, 5);
                } catch (Exception e) {
                }
                break;
            // Sticker category: a list of that category's images replaces the category row.
            // PCPE_for_stickers makes Back return to the category row, and PCPE_tool_open makes
            // the next Back after that discard the panel.
            case R.id.pcpe_hsv_img_emoticon:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_emoticon_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    // The item container is looked up and emptied every time, so switching
                    // categories never leaves items from the previous one.
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_emoticons_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        // The index travels in the view tag because the loop counter keeps
                        // changing, and an anonymous class can only capture effectively final
                        // locals.
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_emoticons_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The full-size resource is decoded on each tap, so every tap adds
                                // another sticker.
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_emoticons_sticker[position])));
                                // The hint shows only once per activity start, because onCreate
                                // clears the static flag.
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same steps as the emoticon category, using the fruit images.
            case R.id.pcpe_hsv_img_fruits:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_fruit_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_fruits_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_fruits_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_fruits_sticker[position])));
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same steps, using the letter images.
            case R.id.pcpe_hsv_img_letter:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_latter_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_letter_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_letter_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_letter_sticker[position])));
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same steps, using the love images.
            case R.id.pcpe_hsv_img_love:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_Love_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_love_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_love_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_love_sticker[position])));
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same steps, using the music images.
            case R.id.pcpe_hsv_img_music:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_music_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_music_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_music_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_music_sticker[position])));
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same steps, using the nature images.
            case R.id.pcpe_hsv_img_nature:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_nature_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_nature_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_nature_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_nature_sticker[position])));
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same steps, using the winter images.
            case R.id.pcpe_hsv_img_winter:
                try {
                    Glob.PCPE_for_stickers = true;
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.GONE);
                    this.stickerScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_winter_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    this.stickerContainer = (LinearLayout) findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        this.stickerContainer.removeAllViews();
                    } catch (Exception e) {
                    }
                    for (; stickerIndex < Glob.PCPE_array_winter_sticker.length; stickerIndex++) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.pcpe_asdfds_1_14, null, false);
                        ImageView stickerImage = (ImageView) itemView.findViewById(R.id.pcpe_my_grid_item);
                        stickerImage.setTag(Integer.valueOf(stickerIndex));
                        stickerImage.setImageResource(Glob.PCPE_array_winter_sticker[stickerIndex]);
                        this.stickerContainer.addView(itemView);
                        stickerImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int position = (Integer) v.getTag();
                                Glob.PCPE_tool_open = true;
                                EditActivity.this.stickerView.addSticker(EditActivity.this.getApplicationContext(), new BitmapDrawable(EditActivity.this.getResources(), BitmapFactory.decodeResource(EditActivity.this.getResources(), Glob.PCPE_array_winter_sticker[position])));
                                if (!EditActivity.stickerHintShown) {
                                    Toast.makeText(EditActivity.this, "Double Tap To Remove Sticker", Toast.LENGTH_SHORT).show();
                                    EditActivity.stickerHintShown = true;
                                }
                            }
                        });
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Left rotation moves rotationStep back by one and maps it to an absolute angle: step
            // 3 gives -90, 2 gives -180, 1 gives -270 and 0 gives -360, which looks the same as no
            // turn. From a fresh start, one press gives -90.
            case R.id.pcpe_img_rotatation_left:
                try {
                    previousRotation();
                    if (this.rotationStep == 0) {
                        this.rotationAngle = -360.0f;
                        this.rotatedWidth = this.cropWidth;
                        this.rotatedHeight = this.cropHeight;
                    } else if (this.rotationStep == 1) {
                        this.rotationAngle = -270.0f;
                        this.rotatedWidth = this.cropHeight;
                        this.rotatedHeight = this.cropWidth;
                    } else if (this.rotationStep == 2) {
                        this.rotationAngle = -180.0f;
                        this.rotatedWidth = this.cropWidth;
                        this.rotatedHeight = this.cropHeight;
                    } else if (this.rotationStep == 3) {
                        this.rotationAngle = -90.0f;
                        this.rotatedWidth = this.cropHeight;
                        this.rotatedHeight = this.cropWidth;
                    }
                    // A plain rotation, as the right button: a negative angle turns the image
                    // counter-clockwise, so -90 here is a quarter turn to the left. The angle is
                    // absolute for the current rotationStep, not added to the previous preview.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(this.rotationAngle);
                    Glob.PCPE_bitmap_tmp_ready = true;
                    Glob.PCPE_bitmap_tmp = Glob.PCPE_crop_albm_img;
                    // A rotation matrix makes createBitmap return a bitmap sized to the turned
                    // image: a 400 by 300 image becomes 300 by 400 after a quarter turn.
                    Glob.PCPE_bitmap_tmp = Bitmap.createBitmap(Glob.PCPE_bitmap_tmp, 0, 0, Glob.PCPE_bitmap_tmp.getWidth(), Glob.PCPE_bitmap_tmp.getHeight(), matrix, true);
                    this.editImage.setImageBitmap(Glob.PCPE_bitmap_tmp);
                } catch (Exception e) {
                }
                // Set outside the try, so Back treats the panel as open even when the rotation
                // failed.
                Glob.PCPE_tool_open = true;
                break;
            // Right rotation moves rotationStep forward: step 1 gives 90, 2 gives 180, 3 gives 270
            // and 0 gives 360. Both buttons share the same step, so a left press after one right
            // press goes back to step 0.
            case R.id.pcpe_img_rotatetion_right:
                try {
                    nextRotation();
                    if (this.rotationStep == 0) {
                        this.rotationAngle = 360.0f;
                        this.rotatedWidth = this.cropWidth;
                        this.rotatedHeight = this.cropHeight;
                    } else if (this.rotationStep == 1) {
                        this.rotationAngle = 90.0f;
                        this.rotatedWidth = this.cropHeight;
                        this.rotatedHeight = this.cropWidth;
                    } else if (this.rotationStep == 2) {
                        this.rotationAngle = 180.0f;
                        this.rotatedWidth = this.cropWidth;
                        this.rotatedHeight = this.cropHeight;
                    } else if (this.rotationStep == 3) {
                        this.rotationAngle = 270.0f;
                        this.rotatedWidth = this.cropHeight;
                        this.rotatedHeight = this.cropWidth;
                    }
                    // A positive angle turns the image clockwise: 90 here is a quarter turn to
                    // the right. Steps 0 and 2 keep the frame size, and steps 1 and 3 swap
                    // width and height, which is why rotatedWidth and rotatedHeight are swapped on
                    // odd steps.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(this.rotationAngle);
                    Glob.PCPE_bitmap_tmp_ready = true;
                    // Rebuilt from the applied image each time, like the left button.
                    // PCPE_bitmap_tmp_ready tells the flip handlers that PCPE_bitmap_tmp now holds a
                    // preview they should keep building on.
                    Glob.PCPE_bitmap_tmp = Glob.PCPE_crop_albm_img;
                    Glob.PCPE_bitmap_tmp = Bitmap.createBitmap(Glob.PCPE_bitmap_tmp, 0, 0, Glob.PCPE_bitmap_tmp.getWidth(), Glob.PCPE_bitmap_tmp.getHeight(), matrix, true);
                    this.editImage.setImageBitmap(Glob.PCPE_bitmap_tmp);
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // When a preview already exists in PCPE_bitmap_tmp, the flip builds on it: a flip
            // after a rotation keeps the turn, and two flips cancel each other. Otherwise it
            // starts from the applied image and marks the preview as ready.
            case R.id.pcpe_img_vertical_flip:
                try {
                    if (Glob.PCPE_bitmap_tmp_ready) {
                        Glob.PCPE_bitmap_tmp = flipBitmap(Glob.PCPE_bitmap_tmp, FlipDirection.VERTICAL);
                        this.editImage.setImageBitmap(Glob.PCPE_bitmap_tmp);
                    } else {
                        Glob.PCPE_bitmap_tmp = Glob.PCPE_crop_albm_img;
                        Glob.PCPE_bitmap_tmp = flipBitmap(Glob.PCPE_bitmap_tmp, FlipDirection.VERTICAL);
                        this.editImage.setImageBitmap(Glob.PCPE_bitmap_tmp);
                        Glob.PCPE_bitmap_tmp_ready = true;
                    }
                    Glob.PCPE_tool_open = true;
                } catch (Exception e) {
                }
                break;
            // Same as the vertical flip but mirrors left and right; here PCPE_tool_open is set
            // outside the try.
            case R.id.pcpe_img_horizontal_flip:
                try {
                    if (Glob.PCPE_bitmap_tmp_ready) {
                        Glob.PCPE_bitmap_tmp = flipBitmap(Glob.PCPE_bitmap_tmp, FlipDirection.HORIZONTAL);
                        this.editImage.setImageBitmap(Glob.PCPE_bitmap_tmp);
                    } else {
                        Glob.PCPE_bitmap_tmp = Glob.PCPE_crop_albm_img;
                        Glob.PCPE_bitmap_tmp = flipBitmap(Glob.PCPE_bitmap_tmp, FlipDirection.HORIZONTAL);
                        this.editImage.setImageBitmap(Glob.PCPE_bitmap_tmp);
                        Glob.PCPE_bitmap_tmp_ready = true;
                    }
                } catch (Exception e) {
                }
                Glob.PCPE_tool_open = true;
                break;
            // Switches the seek bar to saturation with a maximum of 512, so the midpoint 256
            // leaves the image unchanged.
            case R.id.pcpe_txt_img_saturation:
                try {
                    this.randomMode = Boolean.valueOf(false);
                    this.lightSeekBar.setMax(512);
                } catch (Exception e) {
                }
                break;
            // Switches to random tint with a maximum of 225. Every progress change picks a new
            // overlay colour, and the bar's value plays no part in the colour.
            case R.id.pcpe_txt_img_random:
                try {
                    this.lightSeekBar.setMax(225);
                    this.randomMode = Boolean.valueOf(true);
                } catch (Exception e) {
                }
                break;
            // Opens the filter strip; filters preview in editImage.
            case R.id.btn_filter:
                try {
                    this.originalImage.setVisibility(View.INVISIBLE);
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.effectScroll.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.stickerTextLayout.setVisibility(View.GONE);
                    this.frameImage.setVisibility(View.GONE);
                    this.titleText.setText(Glob.PCPE_effect);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    Glob.PCPE_tool_open = true;
                    this.stickerView.resetView();
                } catch (Exception e) {
                }
                break;
            // Opens the adjustment panel in saturation mode. The preview moves to adjustmentImage,
            // which starts with the applied image, and editImage is hidden.
            case R.id.btn_adjustment:
                try {
                    this.originalImage.setVisibility(View.INVISIBLE);
                    this.randomMode = false;
                    this.lightSeekBar.setMax(512);
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.adjustmentLayout.setVisibility(View.VISIBLE);
                    this.adjustmentImage.setVisibility(View.VISIBLE);
                    this.stickerTextLayout.setVisibility(View.GONE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.GONE);
                    this.frameImage.setVisibility(View.GONE);
                    this.adjustmentImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_adjustment);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    Glob.PCPE_tool_open = true;
                    this.stickerView.resetView();
                } catch (Exception e) {
                }
                break;
            // Opens the rotate and flip controls over editImage.
            case R.id.btn_orientation:
                try {
                    this.originalImage.setVisibility(View.INVISIBLE);
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.orientationLayout.setVisibility(View.VISIBLE);
                    this.stickerTextLayout.setVisibility(View.GONE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.frameImage.setVisibility(View.GONE);
                    this.titleText.setText(Glob.PCPE_orientation);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    Glob.PCPE_tool_open = true;
                    this.stickerView.resetView();
                } catch (Exception e) {
                }
                break;
            // Shows the category row and the sticker layer over the applied image.
            case R.id.btn_sticker:
                try {
                    this.originalImage.setVisibility(View.INVISIBLE);
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.stickerMainScroll.setVisibility(View.VISIBLE);
                    this.stickerTextLayout.setVisibility(View.VISIBLE);
                    this.cropView.setVisibility(View.GONE);
                    this.editImage.setVisibility(View.VISIBLE);
                    this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.titleText.setText(Glob.PCPE_sticker);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    Glob.PCPE_tool_open = true;
                    this.stickerView.resetView();
                } catch (Exception e) {
                }
                break;
            // Opens the text dialog. The main icons stay visible, and the sticker layer is shown
            // so the sticker added on Save appears over the picture.
            case R.id.btn_img_txt:
                try {
                    this.originalImage.setVisibility(View.INVISIBLE);
                    this.stickerTextLayout.setVisibility(View.VISIBLE);
                    this.titleText.setText(Glob.PCPE_add_txt);
                    this.doneButton.setText(Glob.PCPE_apply);
                    Glob.PCPE_tool_open = true;
                    this.stickerView.resetView();
                    showTextDialog();
                } catch (Exception e) {
                }
                break;
            // Opens the cropper on the applied image, looking editImage up again before hiding it.
            case R.id.btn_crop_img:
                try {
                    this.originalImage.setVisibility(View.INVISIBLE);
                    this.editImage = (ImageView) findViewById(R.id.pcpe_img_editing);
                    this.editImage.setVisibility(View.GONE);
                    this.stickerTextLayout.setVisibility(View.GONE);
                    this.cropView.setVisibility(View.VISIBLE);
                    this.cropView.setImageBitmap(Glob.PCPE_crop_albm_img);
                    this.iconsLayout.setVisibility(View.INVISIBLE);
                    this.cropScroll.setVisibility(View.VISIBLE);
                    this.frameImage.setVisibility(View.GONE);
                    this.titleText.setText(Glob.PCPE_crop);
                    this.doneButton.setText(Glob.PCPE_apply);
                    this.titleText.startAnimation(this.slideInAnimation);
                    this.doneButton.startAnimation(this.slideInAnimation);
                    Glob.PCPE_tool_open = true;
                    this.stickerView.resetView();
                } catch (Exception e) {
                }
                break;
            // Ids registered in onCreate that have no case above, such as pcpe_hsv_image_asd5, end
            // here and do nothing.
            default:
                break;
        }
    }

    /**
     * Builds the editor around Glob.PCPE_crop_albm_img, which must be set before this runs: its
     * size sets the save area, and it becomes both the first history entry and the compare image.
     * Views are looked up, the buttons are routed to onClick, and listeners are added for the
     * compare button, the seek bar, Undo and Redo.
     */
    @Override
    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Loads a banner into adViewContainer_Banner through Glob; onDestroy later destroys
        // Glob.adView.
        Glob.loadFBBanner(EditActivity.this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner));

        // The static hint flag is cleared so the first sticker of this session shows the hint.
        EditActivity.stickerHintShown = false;
        undoButton = (ImageView) findViewById(R.id.btn_undo);
        redoButton = (ImageView) findViewById(R.id.btn_redo);
        stickerTextLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_sticker_txt);
        // The sticker layer is created in code and becomes the only child of stickerTextLayout
        // once its old children are removed.
        stickerView = new StickerView(this, null);
        stickerTextLayout.removeAllViews();
        stickerTextLayout.addView(stickerView);
        // The listener reads gestureDetector when a touch arrives, so assigning it in the next
        // statement is enough. When the detector does not consume an event, returning false lets
        // StickerView's own touch handling run.
        stickerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The delete prompt is offered only while the static StickerView.stickers list
                // holds at least one sticker. Either way the double tap is reported as handled.
                if (!(StickerView.stickers.size() == 0)) {
                    final Dialog dialog = new Dialog(EditActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.del_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);

                    // Button is a subclass of TextView, so these casts work whether the layout
                    // uses Button or TextView; showConfirmDialog reads the same ids as Button.
                    final TextView yesButton = (TextView) dialog.findViewById(R.id.pcpe_btn_yes);
                    final TextView noButton = (TextView) dialog.findViewById(R.id.pcpe_btn_no);

                    TextView text = (TextView) dialog.findViewById(R.id.pcpe_permisssion_msg);
                    text.setText("Are you sure want delete?");

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // removeSticker decides which sticker goes, and the dialog closes
                            // afterwards.
                            stickerView.removeSticker();
                            dialog.dismiss();
                        }
                    });

                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });
        // One animation instance is shared by the title and the Done button for every panel
        // switch.
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_down_in);
        this.frameScroll = (HorizontalScrollView) findViewById(R.id.pcpe_hsv_frame_d);
        this.effectScroll = (HorizontalScrollView) findViewById(R.id.pcpe_hsv_img_effect_d);
        this.stickerMainScroll = (HorizontalScrollView) findViewById(R.id.pcpe_hsv_image_sticker_main);
        this.stickerScroll = (HorizontalScrollView) findViewById(R.id.pcpe_hsv_sticker_in_go);
        this.cropScroll = (HorizontalScrollView) findViewById(R.id.pcpe_hsv_image_crop);
        this.titleText = (TextView) findViewById(R.id.txt_top);
        this.iconsLayout = (LinearLayout) findViewById(R.id.mainIcons);
        this.finalSaveLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_final_save);
        this.checkLayout = (RelativeLayout) findViewById(R.id.relCheck);
        this.orientationLayout = (LinearLayout) findViewById(R.id.pcpe_lin_orientation);
        this.adjustmentLayout = (LinearLayout) findViewById(R.id.pcpe_lin_adjustment);
        cropView = (CropImageView) findViewById(R.id.pcpe_img_crop);
        doneButton = (Button) findViewById(R.id.btn_done);
        originalImage = (ImageView) findViewById(R.id.img_original);
        // Tool buttons and panel controls all route to onClick.
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_orientation).setOnClickListener(this);
        findViewById(R.id.btn_crop_img).setOnClickListener(this);
        findViewById(R.id.btn_adjustment).setOnClickListener(this);
        findViewById(R.id.btn_img_txt).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.pcpe_txt_img_saturation).setOnClickListener(this);
        findViewById(R.id.pcpe_txt_img_random).setOnClickListener(this);
        findViewById(R.id.pcpe_img_vertical_flip).setOnClickListener(this);
        findViewById(R.id.pcpe_img_horizontal_flip).setOnClickListener(this);
        findViewById(R.id.pcpe_img_rotatation_left).setOnClickListener(this);
        findViewById(R.id.pcpe_img_rotatetion_right).setOnClickListener(this);
        this.saturationButton = (ImageView) findViewById(R.id.pcpe_txt_img_saturation);
        this.randomButton = (ImageView) findViewById(R.id.pcpe_txt_img_random);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_original).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd1).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd2).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd3).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd4).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd5).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_6).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_rotate_circle).setOnClickListener(this);
        this.titleText.setText(Glob.PCPE_str_photo_editing);
        this.titleText.startAnimation(this.slideInAnimation);
        this.doneButton.startAnimation(this.slideInAnimation);
        // Thirty-two filter types are registered under display names, and the filter buttons in
        // onClick read FilterList.entries at positions 0 to 31.
        this.filterList = new FilterLibrary.FilterList();
        this.filterList.add("1977", FilterLibrary.FilterType.I_1977);
        this.filterList.add("Amaro", FilterLibrary.FilterType.I_AMARO);
        this.filterList.add("Brannan", FilterLibrary.FilterType.I_BRANNAN);
        this.filterList.add("Earlybird", FilterLibrary.FilterType.I_EARLYBIRD);
        this.filterList.add("Hefe", FilterLibrary.FilterType.I_HEFE);
        this.filterList.add("Hudson", FilterLibrary.FilterType.I_HUDSON);
        this.filterList.add("Inkwell", FilterLibrary.FilterType.I_INKWELL);
        this.filterList.add("Lomo", FilterLibrary.FilterType.I_LOMO);
        this.filterList.add("LordKelvin", FilterLibrary.FilterType.I_LORDKELVIN);
        this.filterList.add("Nashville", FilterLibrary.FilterType.I_NASHVILLE);
        this.filterList.add("Rise", FilterLibrary.FilterType.I_RISE);
        this.filterList.add("Sierra", FilterLibrary.FilterType.I_SIERRA);
        this.filterList.add("sutro", FilterLibrary.FilterType.I_SUTRO);
        this.filterList.add("Toaster", FilterLibrary.FilterType.I_TOASTER);
        this.filterList.add("Valencia", FilterLibrary.FilterType.I_VALENCIA);
        this.filterList.add("Walden", FilterLibrary.FilterType.I_WALDEN);
        this.filterList.add("Xproll", FilterLibrary.FilterType.I_XPROII);
        this.filterList.add("Contrast", FilterLibrary.FilterType.CONTRAST);
        this.filterList.add("Brightness", FilterLibrary.FilterType.BRIGHTNESS);
        this.filterList.add("Sepia", FilterLibrary.FilterType.SEPIA);
        this.filterList.add("Vignette", FilterLibrary.FilterType.VIGNETTE);
        this.filterList.add("ToneCurve", FilterLibrary.FilterType.TONE_CURVE);
        this.filterList.add("Lookup (Amatorka)", FilterLibrary.FilterType.LOOKUP_AMATORKA);
        this.filterList.add("SOBEL_EDGE_DETECTION", FilterLibrary.FilterType.SOBEL_EDGE_DETECTION);
        this.filterList.add("SHARPEN", FilterLibrary.FilterType.SHARPEN);
        this.filterList.add("FILTER_GROUP", FilterLibrary.FilterType.FILTER_GROUP);
        this.filterList.add("Posterize", FilterLibrary.FilterType.POSTERIZE);
        this.filterList.add("Invert", FilterLibrary.FilterType.INVERT);
        this.filterList.add("Hue", FilterLibrary.FilterType.HUE);
        this.filterList.add("Monochrome", FilterLibrary.FilterType.MONOCHROME);
        this.filterList.add("Emboss", FilterLibrary.FilterType.EMBOSS);
        this.filterList.add("Highlight Shadow", FilterLibrary.FilterType.HIGHLIGHT_SHADOW);

        // One filter button per switch case in onClick.
        findViewById(R.id.pcpe_hsv_img_1).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_2).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_3).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_4).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_5).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_6).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_7).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_8).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_9).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_10).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_11).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_12).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_13).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_14).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_15).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_16).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_17).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_18).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_19).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_20).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_21).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_22).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_23).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_24).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_25).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_26).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_27).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_28).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_29).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_30).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_31).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_32).setOnClickListener(this);

        // The seven sticker categories.
        findViewById(R.id.pcpe_hsv_img_emoticon).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_fruits).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_letter).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_love).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_music).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_nature).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_winter).setOnClickListener(this);

        this.editImage = (ImageView) findViewById(R.id.pcpe_img_editing);
        this.adjustmentImage = (ImageView) findViewById(R.id.pcpe_img_adjustment);
        this.frameImage = (ImageView) findViewById(R.id.pcpe_image_frame);
        // Runs the filters behind every filter button.
        this.filterProcessor = new FilterProcessor(this);
        this.editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
        // Throws here if no image was put in Glob before the activity started.
        int imageWidth = Glob.PCPE_crop_albm_img.getWidth();
        int imageHeight = Glob.PCPE_crop_albm_img.getHeight();
        // Kept as the launch image for hold-to-compare; applies never replace it.
        Glob.img_show_original = Glob.PCPE_crop_albm_img;
        // The history starts with the picture as it opened, so Undo can go back to it and no
        // picture of an earlier session is left in it.
        Glob.bmArray.clear();
        // With one entry in the history, historyIndex 1 points just past it, which matches the
        // rule used after each apply.
        Glob.bmArray.add(Glob.PCPE_crop_albm_img);
        historyIndex = 1;

        // The save area is sized in pixels to the opened image, and rotatedWidth and rotatedHeight
        // start from the same size.
        this.finalSaveLayout.getLayoutParams().height = imageHeight;
        this.finalSaveLayout.getLayoutParams().width = imageWidth;
        this.rotatedWidth = imageWidth;
        this.rotatedHeight = imageHeight;
        // One seek bar serves both adjustment modes; its maximum changes with the mode.
        this.lightSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_for_light);
        this.originalImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Hold-to-compare: ACTION_MOVE shows the launch image, and ACTION_UP and
                // ACTION_CANCEL bring back the applied one. ACTION_DOWN is ignored, so a still
                // press shows nothing until the finger moves. Returning true keeps the rest of the
                // gesture coming to this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                        editImage.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        editImage.setImageBitmap(Glob.img_show_original);
                        editImage.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        editImage.setImageBitmap(Glob.PCPE_crop_albm_img);
                        editImage.invalidate();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Progress is stored in a field. In random mode each change lays a new random tint over
        // adjustmentImage, and nextInt(255) gives 0 to 254 per channel; otherwise the saturation
        // preview is rebuilt.
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditActivity.this.progress = progress;
                try {
                    if (randomMode) {
                        random = new Random();
                        adjustmentImage.setColorFilter(new PorterDuffColorFilter(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)), PorterDuff.Mode.OVERLAY));
                        return;
                    }
                    updateSaturationPreview();
                } catch (Exception e) {
                }
            }
        });

        // Glob.bmArray is the shared history of applied images, and historyIndex points into it.
        // The shown image is the entry before historyIndex; after each apply historyIndex equals
        // the size. Undo first decrements, then shows and adopts the entry before the new index.
        // At the first entry it only shows a toast.
        undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Glob.bmArray.size() > 0) {
                    // Example with history A, B, C and historyIndex 3 showing C: Undo sets 2 and
                    // shows B, a second Undo sets 1 and shows A, and a third only shows the toast.
                    if (historyIndex > 1) {
                        historyIndex--;
                        // Click handlers run on the UI thread, where runOnUiThread runs the
                        // Runnable at once, so the image changes before onClick returns.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                editImage.invalidate();
                                editImage.setImageBitmap(Glob.bmArray.get(historyIndex - 1));
                                // The undone entry also becomes the applied image, so the next
                                // tool works from it.
                                Glob.PCPE_crop_albm_img = Glob.bmArray.get(historyIndex - 1);
                                Log.e("Image Id::---", "" + historyIndex);
                            }
                        });
                    } else {
                        Toast.makeText(EditActivity.this, "No More.....", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Redo shows the entry at historyIndex, the one just after the shown image, and then moves
        // the index past it. With A, B, C and historyIndex 2 showing B, Redo shows C and sets 3.
        // At 3 there is nothing after it, so only the toast appears.
        redoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Glob.bmArray.size() > 0) {
                    if (historyIndex <= Glob.bmArray.size() - 1) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                editImage.invalidate();
                                editImage.setImageBitmap(Glob.bmArray.get(historyIndex));
                                Glob.PCPE_crop_albm_img = Glob.bmArray.get(historyIndex);
                                Log.e("Image Id::---", "" + historyIndex);
                            }
                        });
                        // The Runnable has already run on the UI thread by this point, so it read
                        // the index before this increment.
                        historyIndex++;
                    } else {
                        Toast.makeText(EditActivity.this, "No More..", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Axes for flipBitmap: VERTICAL turns the picture upside down and HORIZONTAL mirrors it left
     * to right.
     */
    public static enum FlipDirection {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Destroys the shared banner view before the activity goes away; Glob.adView may be null when
     * no banner was made.
     */
    @Override
    protected void onDestroy() {
        if (Glob.adView != null)
            Glob.adView.destroy();
        super.onDestroy();
    }

    /**
     * Only calls through to the superclass, as onResume below does.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
