package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeImageAd {

  /**
   * Returns whatever the subclass backs this ad with.
   */
  protected abstract Object getPayload();

  /**
   * A class containing an image that belongs to a native ad.
   */
  public abstract static class Image {
    public abstract Drawable getDrawable();
    public abstract Uri getUri();
    /**
     * Scale that applies to the image's drawable.
     */
    public abstract double getScale();
  }
}
