package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client-side proxy that marshals getService calls onto the remote binder.
 */
final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    private final IBinder remote;

    GmsServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void getService(IGmsCallbacks iGmsCallbacks, ParcelableRequest getServiceRequest) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(iGmsCallbacks.asBinder());
                // The leading 1 marks a non-null request before its body, and the reader on the
                // other side expects this order.
                obtain.writeInt(1);
                getServiceRequest.writeToParcel(obtain, 0);
                // Transaction code 46 with flag 0 makes a blocking two-way call; readException
                // then rethrows any error the remote side reported.
                this.remote.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                // Recycles both parcels on every path, including a failed transact.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged rather than wrapping them.
            throw rethrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Passes checked exceptions such as RemoteException on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
