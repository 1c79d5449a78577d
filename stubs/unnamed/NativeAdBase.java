// Stand-in for the ad SDK's native ad base (ads are not rebuilt here).
package unnamed;

public class NativeAdBase {
}
