/*
 * Base for safe-parcelable types; describeContents always reports zero, meaning no special
 * contents.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class AbstractSafeParcelable implements SafeParcelable {


  @Override
  public final int describeContents() {
    return 0;
  }


}
