/*
 * Applies a filter to a copy of a picture and, when the filter's intensity is below one, mixes the
 * result back toward the untouched pixels so the effect shows only partly. The source pixels are
 * read into one array, a clone goes to the filter, and the original array is the starting point of
 * the blend. The result is always a new ARGB_8888 bitmap, never the source.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs a filter over a copy of a picture, at the filter's strength.
 */
public class FilterProcessor {

    public FilterProcessor(Context context) {
    }

    public Bitmap apply(Bitmap source, FilterLibrary.ImageFilter filter) {
        int w = source.getWidth(), h = source.getHeight();
        int[] original = new int[w * h];
        source.getPixels(original, 0, w, 0, 0, w, h);
        // The clone is what the filter gets, and its contents afterwards are taken as the filtered
        // picture, so the original array keeps the untouched values that blend starts from.
        int[] pixels = original.clone();
        filter.apply(pixels, w, h);
        // At an intensity of one or more, the filter's pixels are used as they are, alpha
        // included.
        if (filter.intensity < 1f) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = blend(original[i], pixels[i], filter.intensity);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * A linear mix per colour byte: the shifts 0, 8 and 16 take the blue, green and red bytes, and
     * each moves from from toward to by amount, rounded. Alpha is always kept from from. For
     * example, a channel of 100 going to 200 at amount 0.25 gives 100 + 100 × 0.25 = 125.
     */
    private static int blend(int from, int to, float amount) {
        int out = from & 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int a = (from >> shift) & 255, b = (to >> shift) & 255;
            out |= Math.round(a + (b - a) * amount) << shift;
        }
        return out;
    }
}
