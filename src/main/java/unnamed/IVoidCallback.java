/*
 * Binder interface with a single call that takes and returns nothing.
 */
package unnamed;

import android.os.IInterface;

public interface IVoidCallback extends IInterface {
    void invoke();
}
