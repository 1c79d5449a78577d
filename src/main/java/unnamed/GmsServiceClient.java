package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Each method here casts null and calls on it, so calling any of them throws NullPointerException.
 */
public final class GmsServiceClient<T extends IInterface> extends GmsClient<T> {

    protected GmsServiceClient() {
        // Every base argument is null or zero.
        super(null, null, 0, null, null, null);
    }

    @Override
    protected final String getServiceDescriptor() {
        return ((ServiceApi.ServiceAdapter) null).getDescriptor();
    }

    @Override
    protected final String getStartServiceAction() {
        return ((ServiceApi.ServiceAdapter) null).getAction();
    }

    @Override
    protected final T createServiceInterface(IBinder iBinder) {
        return ((ServiceApi.ServiceAdapter) null).createInterface(iBinder);
    }
}
