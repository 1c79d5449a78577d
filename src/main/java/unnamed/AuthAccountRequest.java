/*
 * Carries an Account, an int scope mode and a GoogleSignInAccount across a Parcel as a SafeParcel
 * object. writeToParcel writes them as numbered fields 1 to 4 inside an object header, and
 * AuthAccountRequestCreator reads the same numbers back and passes them to the package-private
 * constructor.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AuthAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    private final Account account;
    private final int scopeMode;
    private final GoogleSignInAccount signInAccount;
    private int version;

    AuthAccountRequest(int version, Account account, int scopeMode, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.scopeMode = scopeMode;
        this.signInAccount = signInAccount;
    }

    public AuthAccountRequest(Account account, int scopeMode, GoogleSignInAccount signInAccount) {
        // Fixes the written version at 2, whereas a parcel read without field 1 yields version 0.
        this(2, account, scopeMode, signInAccount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // With the last argument false, a null account is not written at all, so the reader keeps
        // its null default.
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.scopeMode);
        SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
