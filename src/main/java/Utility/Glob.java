package Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.AdView;
import unnamed.AppFolders;
import unnamed.InterstitialAd;
import videomedia.vvidslideshowmaker.R;

/**
 * Shared values of the app's screens. The ads are stand-ins: none ever loads.
 */
public class Glob {

    public static String Interstitial1 = "interstitial";
    public static String Banner = "banner";
    /** The promo apps service and the privacy policy page, served on this machine (see the README). */
    public static String service_link = "http://localhost:8765/promo.json";
    public static String privacy_policy = "http://localhost:8765/privacy.html";
    public static String app_name = AppFolders.appFolder;

    /** The image editor's working picture, its rotate and flip preview, and the picture it opened with. */
    public static Bitmap PCPE_crop_albm_img, PCPE_bitmap_tmp, img_show_original;
    /** The applied pictures, oldest first, for undo and redo. */
    public static ArrayList<Bitmap> bmArray = new ArrayList<>();
    /** The saved picture and its path. */
    public static Bitmap bitmap;
    public static String saved_path;
    public static Uri uri_path;
    public static String activity;
    /** The rotate or flip preview is built, a tool's panel is open, a sticker category is open. */
    public static boolean PCPE_bitmap_tmp_ready, PCPE_tool_open, PCPE_for_stickers;
    public static String PCPE_txt_addtxt_save = "My Name";

    public static String PCPE_apply = "Apply", PCPE_Done = "Done", PCPE_crop = "Crop";
    public static String PCPE_str_photo_editing = "Photo Editor", PCPE_effect = "Effect", PCPE_adjustment = "Adjustment";
    public static String PCPE_orientation = "Orientation", PCPE_sticker = "Sticker", PCPE_add_txt = "Add Text";
    public static String PCPE_emoticon_sticker = "Emoticon", PCPE_fruit_sticker = "Fruit", PCPE_latter_sticker = "Letter";
    public static String PCPE_Love_sticker = "Love", PCPE_music_sticker = "Music", PCPE_nature_sticker = "Nature";
    public static String PCPE_winter_sticker = "Winter";

    public static int[] PCPE_array_emoticons_sticker = {R.drawable.sticker_emoticon_1, R.drawable.sticker_emoticon_2, R.drawable.sticker_emoticon_3};
    public static int[] PCPE_array_fruits_sticker = {R.drawable.sticker_fruit_1, R.drawable.sticker_fruit_2, R.drawable.sticker_fruit_3};
    public static int[] PCPE_array_letter_sticker = {R.drawable.sticker_letter_1, R.drawable.sticker_letter_2, R.drawable.sticker_letter_3};
    public static int[] PCPE_array_love_sticker = {R.drawable.sticker_love_1, R.drawable.sticker_love_2, R.drawable.sticker_love_3};
    public static int[] PCPE_array_music_sticker = {R.drawable.sticker_music_1, R.drawable.sticker_music_2, R.drawable.sticker_music_3};
    public static int[] PCPE_array_nature_sticker = {R.drawable.sticker_nature_1, R.drawable.sticker_nature_2, R.drawable.sticker_nature_3};
    public static int[] PCPE_array_winter_sticker = {R.drawable.sticker_winter_1, R.drawable.sticker_winter_2, R.drawable.sticker_winter_3};
    public static int[] PCPE_array_img_candy = {R.drawable.candy_1, R.drawable.candy_2, R.drawable.candy_3};
    public static int[] PCPE_array_img_metal = {R.drawable.metal_1, R.drawable.metal_2, R.drawable.metal_3};
    public static int[] PCPE_array_img_texture = {R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3};
    /** The text colours; the ninth swatch opens the colour picker. */
    public static int[] PCPE_array_color_code = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.LTGRAY, 0xFFFF9800, 0xFF795548, 0xFF9C27B0};
    public static int[] PCPE_array_img_color = PCPE_array_color_code;
    public static String[] PCPE_array_font_style = {"font_1.otf", "font_2.ttf", "font_3.ttf", "font_4.ttf", "font_5.ttf",
            "font_6.otf", "font_7.otf", "font_8.otf", "font_9.ttf", "font_10.otf", "font_11.otf", "font_12.otf",
            "font_13.ttf", "font_14.ttf", "font_15.ttf", "font_16.ttf", "font_17.otf", "font_18.ttf"};

    public static AdView adView;

    public static InterstitialAd interstitial_google;
    public static InterstitialAd interstitialAd;

    public static void LoadGoogleInterstitial(Activity activity, String adUnitId) {
        interstitial_google = new InterstitialAd(activity, adUnitId);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The native ad stays out of its container: no ad loads. */
    public static void AddNativeFbCode(Activity activity, LinearLayout container) {
    }

    /** The banner stays out of its container: no ad loads. */
    public static void loadFBBanner(Activity activity, RelativeLayout container) {
        adView = new AdView(activity);
    }

    public static void Loadfbinterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity, Interstitial1);
    }
}
