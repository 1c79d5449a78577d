/*
 * RelativeLayout subclass that adds nothing beyond a constructor taking only a Context.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public class RelativeContainer extends RelativeLayout {

  public RelativeContainer(Context context) {
    super(context);
  }

}
