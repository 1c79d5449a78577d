/*
 * Callback interface with hooks for an ad's start, pause and end.
 */
package unnamed;

public interface AdEventListener {

    void onStart();

    void onPause();

    void onEnd();

}
