/*
 * Rewarded video callbacks without an adapter argument, with int error codes and RewardItem
 * rewards.
 */
package unnamed;

public interface RewardedVideoListener {

    public void onAdLoaded();

    public void onAdFailedToLoad(int errorCode);

    public void onReward(RewardItem reward);

    public void onAdOpened();

    public void onVideoStarted();

    public void onAdClosed();

    public void onAdLeftApplication();

}
