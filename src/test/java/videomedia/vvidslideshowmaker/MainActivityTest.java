/*
 * Robolectric tests of the home screen and the screens it opens: the permission gate on the four
 * buttons, the picture and video pickers, the promo grid, the offline cases, the privacy link and
 * the exit screen. setUp creates storage, reports overlay drawing as allowed and empties the
 * static MainActivity app lists, because they outlive each activity. offline() and
 * grantPermissions() change the simulated device before or during a test. promoRow() reaches the
 * promo items, and cached() reads back what the home screen stored in default shared preferences.
 */
package videomedia.vvidslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Utility.Glob;
import Utility.Utils;
import belrilin.BelriLinActivity;
import imagepicker.ui.PickerActivity;
import splash.Exit_Ad;
import testsupport.Media;
import testsupport.MediaStoreProvider;
import testsupport.PromoServer;
import unnamed.AppInfo;
import videoPicker.VideoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Media.storage();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity.appList.clear();
        MainActivity.moreAppList.clear();
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what every offline case here relies on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    public static void grantPermissions() {
        // These are the four permissions the home buttons wait for; the first test checks that
        // four are requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static ViewGroup promoRow(Activity home) {
        // The promo items are the children of the first child of the view with id gridview.
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.gridview)).getChildAt(0);
    }

    private static List<AppInfo> cached(String key) {
        // This reads a list through the same loader the home screen uses, so the cache keys must
        // match.
        return MainActivity.loadAppList(RuntimeEnvironment.getApplication(), key);
    }

    @Test
    public void theLauncherOpensHomeWhereEachButtonWaitsForThePermissionsThenOpensItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        home.findViewById(R.id.btnPV).performClick();
        // Without permissions a button shows a toast, requests all four and starts only the system
        // permission request; nothing else is started.
        assertEquals("Set Permission First !", ShadowToast.getTextOfLatestToast());
        assertEquals(4, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        grantPermissions();
        // Once permissions are granted, each button opens its own screen, in the order of this
        // table.
        int[] buttons = {R.id.btnPV, R.id.btnVE, R.id.btnCS, R.id.btnMC};
        List<Class<?>> screens = Arrays.asList(PickerActivity.class, VideoPickerActivity.class, BelriLinActivity.class, MyCreationActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens.get(i).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePickersHandTheirChoiceOnToArrangeAndToTheVideoEditor() {
        Media.mediaStore();
        File picture = Media.picture("DCIM/Camera", "a.png", "red");
        File video = Media.video();
        Media.register(video);
        // The video is registered with both the media scanner and the test media-store provider so
        // the video picker can list it.
        MediaStoreProvider.add(video);
        grantPermissions();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.btnPV).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup container = picker.findViewById(R.id.picker_container);
        // The picker first lists one folder; clicking it opens the folder, titled Camera, holding
        // the one picture.
        Media.waitFor(() -> ((ViewGroup) container.getChildAt(0)).getChildCount() == 1);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        Media.waitFor(() -> picker.getSupportActionBar().getTitle().equals("Camera") && ((ViewGroup) container.getChildAt(0)).getChildCount() == 1);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        // Confirming with one picture chosen opens Arrange_Activity and leaves its absolute path
        // as the only entry in Utils.Select_Image_Uri.
        picker.findViewById(R.id.picker_controls).performClick();
        Intent arrange = shadowOf(home).getNextStartedActivity();
        assertEquals(Arrange_Activity.class.getName(), arrange.getComponent().getClassName());
        assertEquals(Arrays.asList(picture.getAbsolutePath()), Utils.Select_Image_Uri);

        home.findViewById(R.id.btnVE).performClick();
        VideoPickerActivity videos = Robolectric.buildActivity(VideoPickerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = videos.findViewById(R.id.listVideos);
        Media.waitFor(() -> list.getChildCount() == 1);
        // The row shows the video's length as minutes:seconds.
        assertEquals("0:04", ((TextView) list.getChildAt(0).findViewById(R.id.txtVideoDuration)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(videos.isFinishing());
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Picking the row finishes the picker and passes the file path to the editor in the extra
        // named videopath.
        assertEquals(video.getAbsolutePath(), editor.getStringExtra("videopath"));
    }

    @Test
    public void thePromoGridShowsTheFirstSixAppsAndCachesBothLists() throws Exception {
        // The promo server is closed at the end of the block, even if an assertion fails.
        try (PromoServer promo = new PromoServer()) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            Media.waitFor(() -> promoRow(home).getChildCount() > 0);
            // The first six apps fill the grid and the applistmain cache; two others, starting
            // with the seventh, go to moreAppList and the appGridBackKey cache.
            assertEquals(6, promoRow(home).getChildCount());
            assertEquals(6, cached("applistmain").size());
            assertEquals(2, cached(MainActivity.appGridBackKey).size());
            assertEquals("Sample App 7", MainActivity.moreAppList.get(0).getApp_Name());

            promoRow(home).getChildAt(2).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Tapping the third promo item opens that app's link with ACTION_VIEW.
            assertEquals("https://example.com/apps/sample3", open.getDataString());
        }
    }

    @Test
    public void offlineTheCachedAppsShowAndATapSaysToGoOnline() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            AppInfo app = new AppInfo();
            app.setApp_Name("Cached " + i);
            apps.add(app);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("applistmain", new Gson().toJson(apps)).commit();
        offline();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Offline, the three cached apps still fill the grid, but a tap only shows a toast and
        // starts nothing.
        assertEquals(3, promoRow(home).getChildCount());
        promoRow(home).getChildAt(0).performClick();
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The receiver that waits for the network goes with the screen.
        controller.pause().stop().destroy();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // After destroy, none of the receivers still listening for CONNECTIVITY_ACTION may be the
        // home screen's NetworkReceiver.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change)) {
            assertFalse(receiver instanceof MainActivity.NetworkReceiver);
        }
    }

    @Test
    public void thePrivacyPolicyOpensOnlineOnly() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.txtprivacy).performClick();
        // Online, the link opens the address in Glob.privacy_policy; offline, the same click shows
        // a toast and starts nothing.
        assertEquals(Glob.privacy_policy, shadowOf(home).getNextStartedActivity().getDataString());
        offline();
        home.findViewById(R.id.txtprivacy).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOpensTheExitScreenWithTheMoreAppsRateYesAndNo() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Intent exitIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Exit_Ad.class.getName(), exitIntent.getComponent().getClassName());
        // Back starts the exit screen with FLAG_ACTIVITY_CLEAR_TOP instead of closing the home
        // screen.
        assertTrue((exitIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        AppInfo more = new AppInfo();
        more.setApp_Name("More");
        more.setApp_Link("https://example.com/apps/more");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MainActivity.appGridBackKey, new Gson().toJson(Arrays.asList(more))).commit();
        Exit_Ad exit = Robolectric.buildActivity(Exit_Ad.class, exitIntent).setup().get();
        GridView apps = exit.findViewById(R.id.list_exit);
        assertEquals(1, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        assertEquals("https://example.com/apps/more", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.btnRate).performClick();
        // Rate opens the store page built from the app's own package name.
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.btnno).performClick();
        // No returns to the home screen, while yes finishes the exit screen.
        Intent back = shadowOf(exit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(exit.isFinishing());
    }
}
