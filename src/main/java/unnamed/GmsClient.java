/*
 * Abstract base for a client of one Google Play services interface T; the constructor hands every
 * argument unchanged to BaseGmsClient.
 */
package unnamed;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * A client bound to one Play services interface.
 */
public abstract class GmsClient<T extends IInterface> extends BaseGmsClient<T> {

    protected GmsClient(Context context, Looper looper, int serviceId, BaseConnectionCallbacks callbacks,
            BaseOnConnectionFailedListener failedListener, String realClientName) {
        super(context, looper, serviceId, callbacks, failedListener, realClientName);
    }
}
