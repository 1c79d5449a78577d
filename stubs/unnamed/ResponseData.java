// Stand-in for the ad SDK's ad response (ads are not rebuilt here).
package unnamed;

public final class ResponseData {
}
