// Stand-in for the ad SDK's ad view manager (ads are not rebuilt here): it keeps the settings; no ad loads.
package unnamed;

public final class AdViewDelegate {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdListener getAdListener() {
        return adListener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSize = adSizes.length > 0 ? adSizes[0] : null;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public VideoController getVideoController() {
        // Always null in this stub; the SDK returns a controller.
        return null;
    }
}
