/*
 * Builds a string of the form ClassName{key=value, ...}. add appends one formatted entry per call
 * and returns this for chaining, and toString joins the entries in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

public final class ToStringHelper {
    private final List<String> entries;
    private final Object instance;

    ToStringHelper(Object instance) {
        this.instance = Preconditions.checkNotNull(instance);
        this.entries = new ArrayList();
    }

    public final ToStringHelper add(String name, Object value) {
        String key = Preconditions.checkNotNull(name);
        // String.valueOf renders a null value as "null", so add("size", null) stores "size=null".
        this.entries.add(new StringBuilder((String.valueOf(key).length() + 1) + String.valueOf(String.valueOf(value)).length()).append(key).append("=").append(String.valueOf(value)).toString());
        return this;
    }

    @Override
    public final String toString() {
        // For an instance of a class Foo with entries a=1 and b=2 this yields Foo{a=1, b=2}; with
        // no entries it yields Foo{}.
        StringBuilder builder = new StringBuilder(100).append(this.instance.getClass().getSimpleName()).append('{');
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            builder.append(this.entries.get(i));
            if (i < size - 1) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }
}
