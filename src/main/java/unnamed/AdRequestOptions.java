/*
 * Adds to AdConfig which native ad kinds to request, boolean request flags, native options and URL
 * return.
 */
package unnamed;

import java.util.Map;

public interface AdRequestOptions extends AdConfig {
   boolean isAppInstallAdRequested();

   boolean isContentAdRequested();

   Map<String, Boolean> getRequestFlags();

   NativeAdOptions getNativeAdOptions();

   boolean shouldReturnUrls();
}
