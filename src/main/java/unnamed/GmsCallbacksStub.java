package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Registers the descriptor so that in-process callers skip the binder proxy.
 */
public abstract class GmsCallbacksStub extends SafeBinderStub implements IGmsCallbacks {
    public GmsCallbacksStub() {
        attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (handleBaseTransaction(i, parcel, parcel2, i2)) {
            return true;
        }
        switch (i) {
            case 1:
                // Reads in write order: status int, strong binder, then a typed Bundle that may be
                // null.
                onResultWithBinder(parcel.readInt(), parcel.readStrongBinder(), ParcelCodec.readTypedObject(parcel, Bundle.CREATOR));
                break;
            case 2:
                onResult(parcel.readInt(), ParcelCodec.readTypedObject(parcel, Bundle.CREATOR));
                break;
            default:
                return false;
        }
        // Writes the reply header only after the callback returns, so a throwing callback never
        // leaves a success reply.
        parcel2.writeNoException();
        return true;
    }
}
