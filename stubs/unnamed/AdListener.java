// Stand-in for the ad SDK's ad listener (ads are not rebuilt here): no ad loads, so nothing calls it.
package unnamed;

public abstract class AdListener {
}
