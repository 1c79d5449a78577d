package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Parcelable request carrying an account, a scope mode and a sign-in account, with a version
 * field.
 */
public final class AuthAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    private final Account account;
    private final int scopeMode;
    private final GoogleSignInAccount signInAccount;
    private int version;

    AuthAccountRequest(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.version = i;
        this.account = account;
        this.scopeMode = i2;
        this.signInAccount = googleSignInAccount;
    }

    public AuthAccountRequest(Account account, int i, GoogleSignInAccount googleSignInAccount) {
        // New requests always use version 2.
        this(2, account, i, googleSignInAccount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field ids 1 to 4 must match the creator's switch; the header records the length so
        // readers can skip the object.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, i, false);
        ParcelWriter.writeInt(parcel, 3, this.scopeMode);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i, false);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
