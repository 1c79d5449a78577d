/*
 * Lets code written against GoogleApiClient's listener receive the base client's connect and
 * suspend events, relaying each call with its argument as received.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Adapts a GoogleApiClient connection listener to the base client's listener, forwarding calls
 * unchanged.
 */
final class ConnectionCallbacksWrapper implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * Set once in the constructor and never null-checked; a null delegate throws
     * NullPointerException on the first callback.
     */
    private GoogleApiClient.ConnectionCallbacks delegate;

    ConnectionCallbacksWrapper(GoogleApiClient.ConnectionCallbacks delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // The cause code passes through without translation.
        delegate.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        delegate.onConnected(connectionHint);
    }

}
