/*
 * Throws IllegalArgumentException for a null argument and returns silently otherwise.
 */
package unnamed;

public final class NullChecks {
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("null reference");
        }
    }
}
