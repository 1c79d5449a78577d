/*
 * FrameLayout subclass that adds nothing beyond a constructor taking only a Context.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class FrameContainer extends FrameLayout {

  public FrameContainer(Context context) {
    super(context);
  }

}
