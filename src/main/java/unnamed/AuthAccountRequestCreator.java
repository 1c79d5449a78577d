/*
 * Rebuilds an AuthAccountRequest from a Parcel by reading field headers until the object's end
 * position, dispatching on each field number and passing the collected values to the
 * package-private constructor.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readObjectEnd(parcel);
        // Fields missing from the parcel keep these defaults: version and scope mode 0, account
        // and sign-in account null.
        int scopeMode = 0;
        int version = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The mask keeps the low 16 bits of the header as the field number; a header of
            // 0x00080003, for example, masks to 3 and reads the scope mode.
            switch (65535 & readHeader) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    account = SafeParcelReader.readParcelable(parcel, readHeader, Account.CREATOR);
                    break;
                case 3:
                    scopeMode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    googleSignInAccount = SafeParcelReader.readParcelable(parcel, readHeader, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Skipping instead of failing lets a parcel that holds extra field numbers
                    // still be read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.assertFullyRead(parcel, end);
        return new AuthAccountRequest(version, account, scopeMode, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }
}
