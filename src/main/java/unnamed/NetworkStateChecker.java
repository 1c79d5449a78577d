package unnamed;

import android.content.Context;

/**
 * A network check under two pairs of names: isOnline and init, or robospice's
 * isNetworkAvailable and checkPermissions. The pickers read the device, so by default the
 * network counts as there.
 */
public interface NetworkStateChecker extends com.octo.android.robospice.networkstate.NetworkStateChecker {

    default boolean isOnline(Context context) {
        return true;
    }

    default void init(Context context) {
    }

    @Override
    default boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    @Override
    default void checkPermissions(Context context) {
        init(context);
    }
}
