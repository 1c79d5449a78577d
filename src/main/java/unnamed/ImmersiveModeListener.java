/*
 * Callback that receives the updated immersive-mode state as a boolean.
 */
package unnamed;

public interface ImmersiveModeListener {
    public void onImmersiveModeUpdated(boolean immersive);
}
