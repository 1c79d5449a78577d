package unnamed;

import android.support.annotation.NonNull;

/**
 * Adapts an ApiClient failure listener to the base failure listener by direct forwarding.
 */
final class ConnectionFailedWrapper implements BaseFailureListener {
    private ApiClient.FailureListener delegate;

    ConnectionFailedWrapper(ApiClient.FailureListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        this.delegate.onConnectionFailed(result);
    }

}
