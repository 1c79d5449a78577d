// Stand-in for the ad SDKs' interstitial ads (ads are not rebuilt here): it never loads, so it is
// never shown, and nothing reaches a network.
package unnamed;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
