/*
 * Wraps one ResponseData, read through getResponse; the class declares no setter.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepName;

@KeepName
public final class ResponseHolder {
  private ResponseData response;
  
  public final ResponseData getResponse() {
    return response;
  }

}
