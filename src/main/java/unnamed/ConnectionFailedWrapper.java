/*
 * Wraps one failure listener so the base client can report connection failures to code written for
 * GoogleApiClient.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Adapts a GoogleApiClient failure listener to the base client's failure listener by direct
 * forwarding.
 */
final class ConnectionFailedWrapper implements BaseGmsClient.BaseOnConnectionFailedListener {
    /**
     * Not null-checked; a null delegate throws NullPointerException when the first failure is
     * reported.
     */
    private GoogleApiClient.OnConnectionFailedListener delegate;

    ConnectionFailedWrapper(GoogleApiClient.OnConnectionFailedListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        this.delegate.onConnectionFailed(result);
    }

}
