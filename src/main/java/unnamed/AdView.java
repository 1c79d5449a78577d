package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Ad view built on {@link BaseAdView}.
 */
public final class AdView extends BaseAdView {

  /**
   * The second argument to the base constructor is always 0 for this view.
   */
  public AdView(Context context) {
    super(context, 0);
    Preconditions.checkNotNull(context, "Context cannot be null");
  }

  /**
   * Returns the video controller of the delegate, or <code>null</code> if there is no delegate.
   *
   * @return The video controller
   */
  public final VideoController getVideoController() {
    // Null whenever no delegate is set, so callers must check the result.
    return delegate != null ? delegate.getVideoController() : null;
  }
}
