/*
 * Contract for objects that report whether they are connected and carry an extras Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionInfo {

    boolean isConnected();

    Bundle getExtras();

}
