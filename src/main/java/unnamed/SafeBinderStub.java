package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the local binder stubs: the object is its own binder, and the framework's transactions
 * (interface, dump, ping) are answered before a subclass reads its own codes.
 */
public abstract class SafeBinderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean handleBaseTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return code > LAST_CALL_TRANSACTION && super.onTransact(code, data, reply, flags);
    }
}
