/*
 * Binder interface that requests a service and names the callbacks the answer goes through.
 */
package unnamed;

import android.os.IInterface;

public interface IGmsServiceBroker extends IInterface {
    void getService(IGmsCallbacks iGmsCallbacks, ParcelableRequest getServiceRequest);
}
