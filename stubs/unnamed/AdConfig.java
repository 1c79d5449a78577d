// Stand-in for the ad SDK's ad configuration (ads are not rebuilt here).
package unnamed;

public interface AdConfig {
}
