package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view that zooms with two fingers and reports a tap.
 */
public class ZoomImageView extends ImageView {
    private final ZoomViewAttacher attacher;

    public ZoomImageView(Context context) {
        super(context);
        attacher = new ZoomViewAttacher(this);
    }

    public void setOnViewTapListener(ZoomViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }
}
