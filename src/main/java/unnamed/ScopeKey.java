/*
 * Holds a name and a value, both marked non-null, and exposes them to the package through getters.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ScopeKey {
    private final boolean forceRefresh;
    @NonNull
    private final String name;
    @NonNull
    private final String value;

    public ScopeKey(@NonNull String name, @NonNull String value, boolean forceRefresh) {
        this.name = name;
        this.value = value;
        this.forceRefresh = false;
    }

    @NonNull
    final String getValue() {
        return this.value;
    }


    @NonNull
    final String getName() {
        return this.name;
    }

}
