package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Serves transaction code 2 only; other codes return false unless the base class handles them.
 */
public abstract class AccountAccessorStub2 extends SafeBinderStub implements IAccountAccessor {
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z = true;
        if (handleBaseTransaction(i, parcel, parcel2, i2)) {
            return true;
        }
        if (i != 2) {
            z = false;
        } else {
            Account account = getAccount();
            // The exception header must precede the payload, because the caller reads it first.
            parcel2.writeNoException();
            ParcelCodec.writeTypedObject(parcel2, account);
        }
        return z;
    }
}
