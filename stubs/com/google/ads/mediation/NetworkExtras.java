// Stand-in for play-services-ads' NetworkExtras (ads are not rebuilt here).
package com.google.ads.mediation;

public interface NetworkExtras {
}
