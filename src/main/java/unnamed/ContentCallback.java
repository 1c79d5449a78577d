/*
 * Callback interface that hands a WebContent value to its implementer through onContent.
 */
package unnamed;

public interface ContentCallback {
  void onContent(WebContent content);
}
