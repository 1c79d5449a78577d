package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * Makes and drops the binding of each service for its caller, and reports a bind that is not
 * answered in time as disconnected.
 */
final class ServiceHolder extends ServiceBindingManager implements Handler.Callback {
    final Object lock = new Object();
    final Context context;
    final Handler handler;
    final long timeout = 300000;
    final ConnectionBinder connectionBinder = new ConnectionBinder();
    private final HashMap<ServiceIdentifier, BoundServiceConnection> connections = new HashMap<>();

    ServiceHolder(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    protected boolean bind(ServiceIdentifier serviceIdentifier, ServiceConnection connection, String callerKey) {
        synchronized (lock) {
            BoundServiceConnection bound = new BoundServiceConnection(this, serviceIdentifier);
            bound.addConnection(connection, callerKey);
            bound.bind(callerKey);
            connections.put(serviceIdentifier, bound);
            return bound.isBound();
        }
    }

    @Override
    protected void unbind(ServiceIdentifier serviceIdentifier, ServiceConnection connection, String callerKey) {
        synchronized (lock) {
            BoundServiceConnection bound = connections.remove(serviceIdentifier);
            bound.removeConnection(connection, callerKey);
            if (bound.isBound()) {
                bound.unbind(callerKey);
            }
        }
    }

    /** The timeout that BoundServiceConnection arms, keyed by the service: the bind is reported as disconnected. */
    @Override
    public boolean handleMessage(Message msg) {
        synchronized (lock) {
            BoundServiceConnection bound = connections.get(msg.obj);
            if (bound != null) {
                bound.onServiceDisconnected(bound.getComponentName());
            }
            return true;
        }
    }
}
