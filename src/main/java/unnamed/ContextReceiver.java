/*
 * Callback that receives a Context once it is ready for use.
 */
package unnamed;

import android.content.Context;

public interface ContextReceiver {
   void onContextReady(Context context);
}
