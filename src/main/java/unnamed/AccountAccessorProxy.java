/*
 * Asks the remote binder for an account in one blocking call and returns what the reply carries;
 * the proxy holds only the binder it was given, which asBinder hands back.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAccountAccessor: transaction 2 asks the remote stub for its account.
 */
final class AccountAccessorProxy implements IAccountAccessor {
    private final IBinder remote;

    AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
            // Flag 0 makes this a two-way call that waits for the reply.
            remote.transact(2, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, before any result is
            // read from it.
            reply.readException();
            return ParcelCodec.readTypedObject(reply, Account.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
