// Stand-in for the ad SDK's parcelled video options (ads are not rebuilt here).
package unnamed;

public final class VideoOptionsParcel {
    public boolean startMuted;
    public boolean customControlsRequested;
}
