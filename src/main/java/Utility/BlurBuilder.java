package Utility;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture by shrinking it to a few pixels and stretching it back, both with filtering.
 */
public class BlurBuilder {
    private static final float SCALE = 0.08f;

    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.max(1, Math.round(image.getWidth() * SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        return Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), true);
    }
}
