package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {

    /**
     * Returns the string, or throws IllegalArgumentException when it is null or empty.
     */
    public static String checkString(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
