/*
 * Process-wide binder for services keyed by action and package. getInstance lazily creates one
 * ServiceHolder under a static lock, and subclasses implement bind and unbind. unbindService wraps
 * its two strings in a ServiceIdentifier, which rejects null or empty values.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

public abstract class ServiceBindingManager {

    private static final Object lock = new Object();
    private static ServiceBindingManager instance;

    public static ServiceBindingManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Keeps the application context so the singleton does not retain the caller's
                // activity or service context.
                instance = new ServiceHolder(context.getApplicationContext());
            }
            return instance;
        }
    }

    protected abstract boolean bind(ServiceIdentifier serviceIdentifier, ServiceConnection connection, String callerKey);

    protected abstract void unbind(ServiceIdentifier serviceIdentifier, ServiceConnection connection, String callerKey);

    public final void unbindService(String action, String packageName, ServiceConnection serviceConnection, String callerKey) {
        unbind(new ServiceIdentifier(action, packageName), serviceConnection, callerKey);
    }


}
