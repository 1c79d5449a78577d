package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds a service connection on behalf of a named caller.
 */
public final class ConnectionBinder {

    /**
     * Returns whether the bind started, as Context.bindService reports.
     */
    public static boolean bind(Context context, String callerKey, Intent intent, ServiceConnection connection, int flags) {
        return context.bindService(intent, connection, flags);
    }
}
