package unnamed;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Hears how a background request ended.
 */
public interface RequestCallback extends RequestListener<Object> {
    void onFailure(RequestException exception);

    void onSuccess(Object result);

    @Override
    default void onRequestFailure(SpiceException exception) {
        onFailure(new RequestException(exception));
    }

    @Override
    default void onRequestSuccess(Object result) {
        onSuccess(result);
    }
}
