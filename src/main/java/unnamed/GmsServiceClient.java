/*
 * Specializes GmsClient for interface type T, answering the base class's three hooks for the
 * service descriptor, the start action and turning a binder into T through Api.SimpleClient calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.api.Api;

public final class GmsServiceClient<T extends IInterface> extends GmsClient<T> {

    protected GmsServiceClient() {
        // Passes null for each reference argument and 0 for the int.
        super(null, null, 0, null, null, null);
    }

    @Override
    protected final String getServiceDescriptor() {
        return ((Api.SimpleClient<T>) null).getServiceDescriptor();
    }

    @Override
    protected final String getStartServiceAction() {
        return ((Api.SimpleClient<T>) null).getStartServiceAction();
    }

    @Override
    protected final T createServiceInterface(IBinder iBinder) {
        return ((Api.SimpleClient<T>) null).createServiceInterface(iBinder);
    }
}
