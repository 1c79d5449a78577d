// Stand-in for gpuimage-plus's native filter library (a renderer, not rebuilt here): it takes the
// callback that would load the images its filters name, and draws nothing.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    /**
     * The callback is dropped here; the library keeps it to load the images filters name.
     */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }
}
