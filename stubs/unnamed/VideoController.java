// Stand-in for the ad SDK's video controller (ads are not rebuilt here).
package unnamed;

public final class VideoController {
}
