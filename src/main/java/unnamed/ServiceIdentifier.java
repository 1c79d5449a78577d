/*
 * Value key for a service, built from an action and a package name. equals and hashCode both cover
 * action, package and component name, so equal identifiers hash alike and can key maps. With the
 * only constructor, action is always set and the component name is null, so toIntent builds an
 * action intent limited to the package and toString returns the action.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Arrays;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceIdentifier {

    private final String action;

    private final String packageName;

    /**
     * Stays null with the only constructor; equals, hashCode and the fallbacks in toIntent and
     * toString still take it into account.
     */
    private final ComponentName componentName;

    public ServiceIdentifier(String action, String packageName) {
        // Both strings are checked to be neither null nor empty at construction.
        this.action = Preconditions.checkNotEmpty(action);
        this.packageName = Preconditions.checkNotEmpty(packageName);
        componentName = null;
    }

    public final Intent toIntent() {
        return action != null ? new Intent(action).setPackage(packageName) : new Intent().setComponent(componentName);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (!(o instanceof ServiceIdentifier)) {
                result = false;
            } else {
                ServiceIdentifier rhs = (ServiceIdentifier) o;
                if (!ObjectHelper.equal(this.action, rhs.action)
                        || !ObjectHelper.equal(this.packageName, rhs.packageName)
                        || !ObjectHelper.equal(this.componentName, rhs.componentName)) {
                    result = false;
                }
            }
        }
        return result;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final String getPackage() {
        return this.packageName;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.action, this.packageName, this.componentName});
    }

    @Override
    public final String toString() {
        return this.action == null ? this.componentName.flattenToString() : this.action;
    }
}
