package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Adapts an ApiClient connection listener to the base listener, forwarding calls unchanged.
 */
final class ConnectionCallbacksWrapper implements BaseConnectionListener {
    private ApiClient.ConnectionListener delegate;

    ConnectionCallbacksWrapper(ApiClient.ConnectionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        delegate.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        delegate.onConnected(connectionHint);
    }

}
