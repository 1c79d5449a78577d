/*
 * Decodes incoming IGmsCallbacks transactions and calls the matching abstract method: code 1
 * delivers an int, a binder and a Bundle, code 2 an int and a Bundle, and each handled call then
 * replies with no exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GmsCallbacksStub extends SafeBinderStub implements IGmsCallbacks {
    public GmsCallbacksStub() {
        attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                // Arguments are read in the order the sender wrote them, which works because Java
                // evaluates arguments left to right.
                onResultWithBinder(data.readInt(), data.readStrongBinder(), ParcelCodec.readTypedObject(data, Bundle.CREATOR));
                break;
            case 2:
                onResult(data.readInt(), ParcelCodec.readTypedObject(data, Bundle.CREATOR));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
