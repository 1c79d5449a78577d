// Stand-in for play-services-ads' rewarded video adapter (ads are not rebuilt here).
package com.google.android.gms.ads.reward.mediation;

public interface MediationRewardedVideoAdAdapter {
}
