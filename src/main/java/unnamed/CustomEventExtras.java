/*
 * Deprecated NetworkExtras backed by a string-keyed map; getExtra gives null for absent keys.
 */
package unnamed;

import com.google.ads.mediation.NetworkExtras;

import java.util.HashMap;

@Deprecated
public final class CustomEventExtras implements NetworkExtras {

    private final HashMap<String, Object> extras = new HashMap<String, Object>();

    public final Object getExtra(String key) {
        return this.extras.get(key);
    }
}
