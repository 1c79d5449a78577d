package videomedia.vvidslideshowmaker;

import android.app.Application;

import Utility.Glob;

/**
 * The app. Each feature of the home screen is a point where it shows its interstitial ad, when one
 * has loaded; the ad stand-ins never load one.
 */
public class MainApplication extends Application {

    public static void onFeatureSelected() {
        if (Glob.interstitial_google != null && Glob.interstitial_google.isLoaded()) {
            Glob.interstitial_google.show();
        }
    }
}
