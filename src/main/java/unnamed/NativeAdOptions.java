package unnamed;

import android.support.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepName;

@KeepName
public final class NativeAdOptions {
  private final boolean startMuted;
  private final boolean customControlsRequested;
  private final int adChoicesPlacement;
  private final int imageOrientation;
  private final VideoOptions videoOptions;

  /**
   * Copies every builder field, so changing the builder afterwards does not affect options that
   * were already built.
   */
  private NativeAdOptions(final Builder builder) {
    this.startMuted = builder.startMuted;
    this.customControlsRequested = builder.customControlsRequested;
    this.adChoicesPlacement = builder.adChoicesPlacement;
    this.imageOrientation = builder.imageOrientation;
    this.videoOptions = builder.videoOptions;
  }

  public final boolean isStartMuted() {
    return startMuted;
  }

  public final boolean isCustomControlsRequested() {
    return customControlsRequested;
  }

  /**
   * Returns the constant representing where the ad choices icon should be placed in the native ad.
   */
  public final int getAdChoicesPlacement() {
    return adChoicesPlacement;
  }

  /**
   * Returns the constant representing the preferred placement for the native ad's image.
   */
  public final int getImageOrientation() {
    return imageOrientation;
  }

  /**
   * Returns the video options for the requesting native ad.
   */
  @Nullable
  public final VideoOptions getVideoOptions() {
    // Null unless setVideoOptions was called with a value.
    return videoOptions;
  }

  public static final class Builder {
    /**
     * If no setter is called, the options are not muted, request no custom controls, use placement
     * 1 and orientation -1, and have null video options.
     */
    private boolean startMuted = false;
    private boolean customControlsRequested = false;
    private int adChoicesPlacement = 1;
    private int imageOrientation = -1;
    private VideoOptions videoOptions;

    /**
     * Sets the desired orientation of the image included in the native ad. Default is -1.
     */
    public final Builder setImageOrientation(int orientation) {
      imageOrientation = orientation;
      return this;
    }

    /**
     * Sets the video options for the native ad.
     */
    public final Builder setVideoOptions(VideoOptions videoOptions) {
      this.videoOptions = videoOptions;
      return this;
    }

    public final Builder setStartMuted(boolean startMuted) {
      this.startMuted = startMuted;
      return this;
    }

    /**
     * Each call creates a new object from the builder's current values, so one builder can produce
     * several option sets.
     */
    public final NativeAdOptions build() {
      return new NativeAdOptions(this);
    }

    /**
     * Sets the desired location for placing the ad choices icon in the native ad. Default is 1.
     */
    public final Builder setAdChoicesPlacement(int adChoicesPlacement) {
      // The value is stored without any range check.
      this.adChoicesPlacement = adChoicesPlacement;
      return this;
    }

    public final Builder setCustomControlsRequested(boolean customControlsRequested) {
      this.customControlsRequested = customControlsRequested;
      return this;
    }
  }
}
