package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The image view that an ImageLoader request shows its picture in.
 */
public class ImageViewTarget {
    final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    /**
     * A null drawable, from a failed load, leaves the view showing what it had.
     */
    void onLoaded(Drawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}
