package Utility;

import android.app.Activity;

import unnamed.InterstitialAd;

/**
 * Shared values of the app's screens. The ads are stand-ins: none ever loads.
 */
public class Glob {

    public static String Interstitial1 = "interstitial";

    public static InterstitialAd interstitial_google;
    public static InterstitialAd interstitialAd;

    public static void LoadGoogleInterstitial(Activity activity, String adUnitId) {
        interstitial_google = new InterstitialAd(activity, adUnitId);
    }

    public static void Loadfbinterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity, Interstitial1);
    }
}
