package unnamed;

import com.google.android.gms.common.annotation.KeepName;

/**
 * Class for controlling the video settings for an ad
 */
@KeepName
public final class VideoOptions {
  private final boolean startMuted;
  private final boolean customControlsRequested;

  /**
   * Copies both flags from the parcel, so later changes to the parcel do not affect this object.
   */
  public VideoOptions(VideoOptionsParcel videoOptionsParcel) {
    this.startMuted = videoOptionsParcel.startMuted;
    this.customControlsRequested = videoOptionsParcel.customControlsRequested;
  }

  /**
   * Returns whether or not custom UI controls are being requested
   */
  public final boolean getCustomControlsRequested() {
    // Fixed at construction and never changes afterwards.
    return customControlsRequested;
  }

  /**
   *  Returns whether or not the video will have an initial mute state
   */
  public final boolean getStartMuted() {
    return startMuted;
  }
}
