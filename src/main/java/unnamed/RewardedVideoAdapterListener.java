/*
 * Lifecycle callbacks for rewarded video mediation, each naming the
 * MediationRewardedVideoAdAdapter that raised the event; load failures carry an integer error code
 * and rewards arrive as a RewardItem.
 */
package unnamed;

import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;

public interface RewardedVideoAdapterListener {
   void onAdLoaded(MediationRewardedVideoAdAdapter adapter);

   void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter, int errorCode);

   void onReward(MediationRewardedVideoAdAdapter adapter, RewardItem reward);

   void onAdOpened(MediationRewardedVideoAdAdapter adapter);

   void onVideoStarted(MediationRewardedVideoAdAdapter adapter);

   void onAdClosed(MediationRewardedVideoAdAdapter adapter);

   void onAdLeftApplication(MediationRewardedVideoAdAdapter adapter);

   void onAdCompleted(MediationRewardedVideoAdAdapter adapter);
}
