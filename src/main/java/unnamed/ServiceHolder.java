package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * Shares one binding per service among its callers. The last caller's unbind lets the binding go
 * after a short delay, and a bind that is not answered in time is reported as disconnected.
 */
final class ServiceHolder extends ServiceBindingManager implements Handler.Callback {
    private static final int MSG_UNBIND = 0;
    private static final int MSG_TIMEOUT = 1;
    private static final long UNBIND_DELAY = 5000;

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
            BoundServiceConnection bound = connections.get(serviceIdentifier);
            if (bound == null) {
                bound = new BoundServiceConnection(this, serviceIdentifier);
                bound.addConnection(connection, callerKey);
                bound.bind(callerKey);
                connections.put(serviceIdentifier, bound);
            } else {
                handler.removeMessages(MSG_UNBIND, serviceIdentifier);
                if (bound.containsConnection(connection)) {
                    throw new IllegalStateException("Trying to bind a connection that is already bound: " + serviceIdentifier);
                }
                bound.addConnection(connection, callerKey);
                if (bound.getState() == 1) {
                    connection.onServiceConnected(bound.getComponentName(), bound.getBinder());
                } else if (bound.getState() == 2) {
                    bound.bind(callerKey);
                }
            }
            return bound.isBound();
        }
    }

    @Override
    protected void unbind(ServiceIdentifier serviceIdentifier, ServiceConnection connection, String callerKey) {
        synchronized (lock) {
            BoundServiceConnection bound = connections.get(serviceIdentifier);
            if (bound == null || !bound.containsConnection(connection)) {
                throw new IllegalStateException("Trying to unbind a connection that was not bound: " + serviceIdentifier);
            }
            bound.removeConnection(connection, callerKey);
            if (bound.hasNoConnections()) {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_UNBIND, serviceIdentifier), UNBIND_DELAY);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        synchronized (lock) {
            ServiceIdentifier serviceIdentifier = (ServiceIdentifier) msg.obj;
            BoundServiceConnection bound = connections.get(serviceIdentifier);
            if (bound == null) {
                return true;
            }
            if (msg.what == MSG_UNBIND && bound.hasNoConnections()) {
                if (bound.isBound()) {
                    bound.unbind("ServiceHolder");
                }
                connections.remove(serviceIdentifier);
            } else if (msg.what == MSG_TIMEOUT && bound.getState() == 3) {
                ComponentName name = bound.getComponentName();
                bound.onServiceDisconnected(name != null ? name
                        : new ComponentName(serviceIdentifier.getPackage(), "unknown"));
            }
            return true;
        }
    }
}
