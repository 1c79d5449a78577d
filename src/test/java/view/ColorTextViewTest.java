/*
 * Checks that ColorTextView colours each key from colorKeys with the colour at the same place in
 * colorValues. Here "Video" gets #FF0000 and "Photos" gets #00FF00. "Music" has no colour and is
 * not in the text, so exactly two spans are expected.
 */
package view;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videomedia.vvidslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class ColorTextViewTest {

    @Test
    public void eachKeyTakesItsColour() {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Make a Video from your Photos")
                .addAttribute(R.attr.colorKeys, "Video|Photos|Music")
                .addAttribute(R.attr.colorValues, "#FF0000|#00FF00")
                .build();
        ColorTextView text = new ColorTextView(RuntimeEnvironment.getApplication(), attributes);
        Spanned shown = (Spanned) text.getText();
        assertEquals("Make a Video from your Photos", shown.toString());
        // getSpans returns spans in the order they were added, so the first span is taken to be
        // "Video".
        ForegroundColorSpan[] colours = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(2, colours.length);
        assertEquals("Video", shown.subSequence(shown.getSpanStart(colours[0]), shown.getSpanEnd(colours[0])).toString());
        // The six-digit colour is parsed as fully opaque, giving alpha FF.
        assertEquals(0xFFFF0000, colours[0].getForegroundColor());
        assertEquals("Photos", shown.subSequence(shown.getSpanStart(colours[1]), shown.getSpanEnd(colours[1])).toString());
        assertEquals(0xFF00FF00, colours[1].getForegroundColor());
    }
}
