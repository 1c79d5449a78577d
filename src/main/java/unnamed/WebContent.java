/*
 * Interface exposing a content string together with a base URL string.
 */
package unnamed;

public interface WebContent {
  String getContent();
  String getBaseUrl();
}
