/*
 * Null-tolerant equality plus a factory for ToStringHelper.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class ObjectHelper {
    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj);
    }

    /**
     * Two nulls are equal, and a null first argument equals nothing else.
     */
    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        if (a == b) {
            return true;
        }
        if (a != null && a.equals(b)) {
            return true;
        }
        return false;
    }
}
