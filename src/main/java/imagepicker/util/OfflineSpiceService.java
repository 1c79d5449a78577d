package imagepicker.util;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;
import com.octo.android.robospice.persistence.CacheManager;

/**
 * Spice service that works offline: requests always see the network as up and use a fresh
 * CacheManager from createCacheManager.
 */
public class OfflineSpiceService extends SpiceService {

	@Override
	protected NetworkStateChecker getNetworkStateChecker() {
		// Reporting online unconditionally means requests are never held back for lack of
		// connectivity; checkPermissions needs no setup.
		return new NetworkStateChecker() {
			@Override
			public boolean isNetworkAvailable(Context context) {
				return true;// always report the network as available
			}

			@Override
			public void checkPermissions(Context context) {

			}
		};
	}

	@Override
	public CacheManager createCacheManager(Application application) {
		return new CacheManager();
	}
}
