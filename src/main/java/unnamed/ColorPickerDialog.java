/*
 * Keeps the colour as hue, saturation, value and alpha. The constructor splits the starting colour
 * into these fields, the sliders write back into them and getColor joins them again, so the
 * preview and the result come from the same state. Each show builds a fresh layout and dialog from
 * the current values. Both buttons close the dialog, which then reports dismissal; only OK reports
 * a colour.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with hue, saturation, brightness and, where allowed, opacity sliders over a
 * preview of the colour.
 */
public class ColorPickerDialog {
    private final Context context;
    private final boolean supportsAlpha;
    private final Listener listener;
    private final float[] hsv = new float[3];
    /**
     * Alpha of the starting colour, 0 to 255; it stays as it was when no alpha slider is shown.
     */
    private int alpha;
    private AlertDialog dialog;

    public interface Listener {
        void onDialogDismissed(ColorPickerDialog dialog);

        void onColorPicked(ColorPickerDialog dialog, int color);
    }

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, Listener listener) {
        this.context = context;
        this.supportsAlpha = supportsAlpha;
        this.listener = listener;
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
    }

    /** The colour the sliders stand at. */
    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(getColor());
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        // Slider ranges: hue in degrees, saturation and value in percent, alpha in its byte range.
        int[] max = {360, 100, 100, 255};
        for (int i = 0; i < (supportsAlpha ? 4 : 3); i++) {
            final int channel = i;
            SeekBar slider = new SeekBar(context);
            slider.setMax(max[i]);
            // Saturation and value are fractions, so 0.5 starts its slider at 50; hue is rounded,
            // and alpha is used as it is.
            slider.setProgress(i == 3 ? alpha : Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (channel == 3) {
                        alpha = progress;
                    } else {
                        // The reverse of the start mapping: progress 50 on saturation gives back
                        // 0.5.
                        hsv[channel] = channel == 0 ? progress : progress / 100f;
                    }
                    preview.setBackgroundColor(getColor());
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(slider);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onColorPicked(ColorPickerDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Runs on every close, and after onColorPicked when OK was pressed.
                    public void onDismiss(DialogInterface d) {
                        listener.onDialogDismissed(ColorPickerDialog.this);
                    }
                })
                .create();
        dialog.show();
    }
}
