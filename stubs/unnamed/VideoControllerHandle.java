// Stand-in for the ad SDK's video controller handle (ads are not rebuilt here).
package unnamed;

public interface VideoControllerHandle {
}
