/*
 * Binder stub that answers account requests from another process. onTransact first offers the call
 * to the shared base handler, then serves code 2 by calling getAccount and writing the result as a
 * typed object after the no-exception marker. getAccount checks the caller's uid and remembers the
 * last uid that passed; every path shown returns null. getAccountSafely is a static helper that
 * queries any accessor with the caller identity cleared.
 */
package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.util.UidVerifier;

public final class AccountAccessorStub extends SafeBinderStub implements IAccountAccessor {

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        // Base transactions take priority, so any code they consume never reaches the account
        // branch.
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        if (code != 2) {
            handled = false;
        } else {
            Account account = getAccount();
            reply.writeNoException();
            ParcelCodec.writeTypedObject(reply, account);
        }
        return handled;
    }

    /**
     * Last uid that passed the Play services check; a repeat call from that uid skips the check.
     */
    private int callingUid;

    /** The stub holds no account to compare, so only the same accessor is equal. */
    @Override
    public final boolean equals(Object arg) {
        return this == arg;
    }


        public static Account getAccountSafely(IAccountAccessor iAccountAccessor) {
            Account account = null;
            if (iAccountAccessor != null) {
                // The remote call runs under this process's identity, and finally restores the
                // caller's identity even if the call throws; a dead remote yields null instead of
                // an exception.
                long identity = Binder.clearCallingIdentity();
                try {
                    account = iAccountAccessor.getAccount();
                } catch (RemoteException e) {
                    Log.w("AccountAccessor", "Remote account accessor probably died");
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
            }
            return account;
        }


    @Override
    public final Account getAccount() {
        int callingUid = Binder.getCallingUid();
        if (callingUid == this.callingUid) {
            return null;
        }

            if (!UidVerifier.isGooglePlayServicesUid(null, callingUid)) {
                throw new SecurityException("Caller is not GooglePlayServices");
            } else {
                this.callingUid = callingUid;
                return null;
            }

    }



}
