/*
 * Listener interface that receives a property name paired with its string value.
 */
package unnamed;

public interface ValueListener {
  void onValue(String property, String value);
}
