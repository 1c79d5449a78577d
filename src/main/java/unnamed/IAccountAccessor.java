package unnamed;

import android.accounts.Account;
import android.os.IInterface;

/**
 * Binder interface that exposes one account.
 */
public interface IAccountAccessor extends IInterface {
    Account getAccount();
}
