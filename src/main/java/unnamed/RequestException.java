package unnamed;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * A background request that failed.
 */
public class RequestException extends Exception {
    public RequestException(SpiceException cause) {
        super(cause.getMessage(), cause);
    }
}
