/*
 * Binder callback interface receiving an int and a Bundle, with or without an IBinder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IGmsCallbacks extends IInterface {
    void onResult(int i, Bundle bundle);
    void onResultWithBinder(int i, IBinder iBinder, Bundle bundle);
}
