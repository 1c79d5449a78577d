/*
 * Sends getService requests to a remote IGmsServiceBroker binder as transaction 46. It packs the
 * interface token, the callback binder and the request into one Parcel, and any exception the
 * remote side reported is thrown to the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    private final IBinder remote;

    GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void getService(IGmsCallbacks iGmsCallbacks, ParcelableRequest getServiceRequest) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(iGmsCallbacks.asBinder());
                // The 1 marks a non-null parcelable ahead of its contents, as AIDL typed arguments
                // expect.
                data.writeInt(1);
                getServiceRequest.writeToParcel(data, 0);
                this.remote.transact(46, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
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
