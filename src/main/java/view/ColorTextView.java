package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import videomedia.vvidslideshowmaker.R;

/**
 * Paints each key substring of the XML text with its paired color by wrapping it in a font tag and
 * rendering the result as HTML.
 */
public class ColorTextView extends AppCompatTextView {
    private int pairCount;
    private String originalText;
    private List<String> keys = new ArrayList<>();
    private List<String> colors = new ArrayList<>();

    /**
     * This constructor reads no attributes, so no coloring is applied.
     */
    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ColorTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void applyColors() {
        try {
            if (!TextUtils.isEmpty(originalText)) {

                for (int i = 0; i < pairCount; i++) {
                    // Each key first becomes a mark that no text holds, so a later key is never
                    // found inside an earlier tag, a colour or an earlier key.
                    originalText = originalText.replace(keys.get(i), "\u0000" + (char) ('\uE000' + i) + "\u0000");
                }
                for (int i = 0; i < pairCount; i++) {
                    originalText = originalText.replace("\u0000" + (char) ('\uE000' + i) + "\u0000", colorTag(colors.get(i), keys.get(i)));
                }
            }
            if (!TextUtils.isEmpty(originalText)) {
                setText(Html.fromHtml(originalText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ColorTextView, 0, 0);
        String keysAttr = a.getString(R.styleable.ColorTextView_colorKeys);
        String colorsAttr = a.getString(R.styleable.ColorTextView_colorValues);
        a.recycle();
        // Must run after recycle has released nothing it needs, since the attribute strings were
        // already copied out.
        parsePairs(keysAttr, colorsAttr);
        applyColors();
    }

    // Both attributes are '|'-separated lists; the i-th key is painted with the i-th color.
    private void parsePairs(String keysAttr, String colorsAttr) {
        try {
            if (!TextUtils.isEmpty(keysAttr)) {
                String[] keysArray = keysAttr.split("\\|");
                for (int i = 0; i < keysArray.length; i++) {
                    keys.add(keysArray[i]);
                }
            }
            if (!TextUtils.isEmpty(colorsAttr)) {
                String[] colorsArray = colorsAttr.split("\\|");
                for (int i = 0; i < colorsArray.length; i++) {
                    colors.add(colorsArray[i]);
                }
            }
            // Extra keys or colors without a partner are ignored; for example, 3 keys and 2 colors
            // give 2 pairs.
            pairCount = (Math.min(colors.size(), keys.size()));
            // Captures only the text set from XML at construction; text set later is never
            // colored.
            originalText = getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String colorTag(String color, String text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }
}
