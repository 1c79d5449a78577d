/*
 * Configures a RoboSpice service with a plain CacheManager and a network checker that skips
 * permission checks and never reports the device offline, so requests run regardless of
 * connectivity.
 */
package videoPicker.VideoUtil;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;
import com.octo.android.robospice.persistence.CacheManager;

public class OfflineSpiceService extends SpiceService {

    @Override
    public CacheManager createCacheManager(Application application) {
        return new CacheManager();
    }

    // Always reports the network as available
    @Override
    protected NetworkStateChecker getNetworkStateChecker() {
        return new NetworkStateChecker() {
            // Does nothing, so no network-state permission is required.
            @Override
            public void checkPermissions(Context context) {
            }

            @Override
            public boolean isNetworkAvailable(Context context) {
                return true;
            }
        };
    }
}
