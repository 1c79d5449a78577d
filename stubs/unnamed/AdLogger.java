// Stand-in for the ad SDK's logger (ads are not rebuilt here).
package unnamed;

import android.util.Log;

public final class AdLogger {

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
