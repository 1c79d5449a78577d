/*
 * Tracks one bind to the service described by a ServiceIdentifier and fans the system's connect
 * and disconnect callbacks out to a set of registered ServiceConnection listeners. bind starts the
 * system bind and arms a delayed handler message, the connection callbacks clear that message and
 * record the binder and component name, and unbind tears the bind down. State is 3 while a bind is
 * pending, 1 once connected and 2 otherwise. The callbacks hold the owner's lock while they touch
 * the shared fields and the listener set.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

final class BoundServiceConnection implements ServiceConnection {
    private IBinder binder;
    private boolean bound;
    private ComponentName componentName;
    private final ServiceIdentifier serviceIdentifier;
    private ServiceHolder owner;
    private int state;

    public BoundServiceConnection(ServiceHolder owner, ServiceIdentifier serviceIdentifier) {
        this.owner = owner;
        this.serviceIdentifier = serviceIdentifier;
        // Set semantics mean a listener added twice is still notified once per callback.
        this.connections = new HashSet();
        this.state = 2;
    }

    private final Set<ServiceConnection> connections;

    public final void addConnection(ServiceConnection serviceConnection, String callerKey) {
        this.connections.add(serviceConnection);
    }

    public final void bind(String callerKey) {
        Message obtainMessage;
        this.state = 3;
        // The result decides whether a timeout is armed.
        boolean bind = ConnectionBinder.bind(this.owner.context, callerKey, this.serviceIdentifier.toIntent(), this,
                Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY);
        this.bound = bind;
        if (bind) {
            // Message 1 keyed by the service identifier acts as a bind timeout; connect, disconnect
            // and unbind each remove it.
            obtainMessage = this.owner.handler.obtainMessage(1, this.serviceIdentifier);
            this.owner.handler.sendMessageDelayed(obtainMessage, this.owner.timeout);
            return;
        }
        // A failed bind may still leave the connection registered with the system, so it is
        // released here; the IllegalArgumentException thrown when nothing was registered is
        // ignored.
        this.state = 2;
        try {
            this.owner.context.unbindService(this);
        } catch (IllegalArgumentException unused) {
        }
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return this.connections.contains(serviceConnection);
    }

    public final void removeConnection(ServiceConnection serviceConnection, String callerKey) {
        this.connections.remove(serviceConnection);
    }

    public final void unbind(String callerKey) {
        // Removing the pending message first keeps it from arriving for a connection that is no
        // longer bound.
        this.owner.handler.removeMessages(1, this.serviceIdentifier);
        this.owner.context.unbindService(this);
        this.bound = false;
        this.state = 2;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final int getState() {
        return this.state;
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        synchronized (this.owner.lock) {
            this.owner.handler.removeMessages(1, this.serviceIdentifier);
            this.binder = binder;
            this.componentName = componentName;
            // Listeners run inside the owner's lock, and the state becomes 1 only after all of
            // them return.
            for (ServiceConnection connection : this.connections) {
                connection.onServiceConnected(componentName, binder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.owner.lock) {
            this.owner.handler.removeMessages(1, this.serviceIdentifier);
            // The component name is kept after a disconnect, while the binder is cleared so
            // getBinder returns null.
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection connection : this.connections) {
                connection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
