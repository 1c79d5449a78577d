/*
 * Runs the home screen: four buttons start the creation, slideshow, BelriLin and editor flows, and
 * on API 23 and up each first needs storage, camera and audio permissions. Alongside this it loads
 * a list of apps from Glob.service_link with an AsyncTask, puts the first six in the static
 * appList and the rest in moreAppList, and saves both to default SharedPreferences as Gson JSON.
 * When offline, the grid shows the saved main list. A NetworkReceiver reacts to connectivity
 * broadcasts by retrying the load four seconds later. The dataLoaded flag, shared by the loader,
 * the receiver and the delayed retry, stops a retry once a fetch has returned data.
 */
package videomedia.vvidslideshowmaker;

import Utility.Glob;
import Utility.Utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import splash.Exit_Ad;

import twowaygrid.TwoWayGridView;

import unnamed.AppFolders;
import unnamed.AppGridAdapter;
import unnamed.AppInfo;
import unnamed.ImageItem;
import unnamed.ImagePicker;
import unnamed.ItemGridView;
import unnamed.JsonFetcher;
import unnamed.SingleImagePicker;

import belrilin.BelriLinActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created fresh in onCreate; the slideshow button clears it before opening the picker, so
     * onCreate must run first.
     */
    public static ArrayList<ImageItem> imageItems;
    /**
     * Static, and assigned in initViews before updateAdVisibility reads it.
     */
    private static LinearLayout adContainer;
    public static ArrayList<AppInfo> appList = new ArrayList<>();
    public static ArrayList<AppInfo> moreAppList = new ArrayList<>();
    /**
     * These four keys name the JSON fields parseApps reads for each app entry.
     */
    static String dataKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String accountLinkKey = "account_link";
    /**
     * Preference key under which moreAppList, the apps after the sixth, is saved.
     */
    public static String appGridBackKey = "appgridback";
    BroadcastReceiver networkReceiver;
    LinearLayout headerLayout;
    private AppGridAdapter appAdapter;
    TwoWayGridView appGrid;
    private ImageView myCreationButton;
    private ImageView privacyButton;
    private TextView privacyText;
    private LinearLayout nativeAdContainer;
    private ImageView videoEditButton;
    private ImageView belriLinButton;
    String permissionMessage = "Storage Permission required for this app";
    JSONArray appsJson = null;
    /**
     * Preference key for the saved appList, read back when offline and by the grid click handler.
     */
    String appListCacheKey = "applistmain";
    boolean needsReload = false;
    /**
     * Set to true once a fetch returns a non-null result; a delayed retry does nothing while it is
     * true, and each connectivity broadcast that finds a network sets it back to false.
     */
    boolean dataLoaded = false;


    /**
     * Returns whatever Gson makes of the stored string; with no stored value the string given to
     * it is null.
     */
    public static ArrayList<AppInfo> loadAppList(Context context, String key) {
        return (ArrayList) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(key, null), new TypeToken<ArrayList<AppInfo>>() {
        }.getType());
    }

    /**
     * Returns false whenever it has to ask, so the action behind the tap does not run; the user
     * must tap again after granting.
     */
    private boolean checkPermissions() {
        int readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        List<String> permissions = new ArrayList<>();
        // Any value but PERMISSION_GRANTED is treated as missing.
        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (audioPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!permissions.isEmpty()) {
            // Request code 1; the answer arrives later through the system dialog, not through this
            // return value.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            return false;
        }
        return true;
    }

    private void deleteTempImages() {
        // Builds <external storage>/<AppFolders.appFolder>/.Images and deletes it when the home
        // screen is created.
        Utils.deleteDirectory(new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath())).append(File.separator).append(AppFolders.appFolder).append(File.separator).append(".Images").toString()));
    }

    private void initViews() {
        privacyButton = findViewById(R.id.btnPV);
        videoEditButton = findViewById(R.id.btnVE);
        belriLinButton = findViewById(R.id.btnCS);
        myCreationButton = findViewById(R.id.btnMC);
        privacyText = findViewById(R.id.txtprivacy);
        adContainer = findViewById(R.id.adviewer);
        headerLayout = findViewById(R.id.header);
        // Must come after adContainer and headerLayout are found, since it sets their visibility.
        updateAdVisibility();
        appGrid = findViewById(R.id.gridview);
        // appGrid must already be assigned, because loadApps sets its click listener and may set
        // its adapter.
        loadApps();
        SpannableString content = new SpannableString("Privacy Policy");
        // The underline spans the whole text, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        privacyText.setText(content);
        privacyButton.setOnClickListener(this);
        videoEditButton.setOnClickListener(this);
        belriLinButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        // On API 23 and up without overlay permission, this opens the system overlay settings with
        // request code 500.
        checkOverlayPermission();

        privacyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MainActivity.this.isOnline()) {
                    // If starting the viewer throws, for example when no app can open the link,
                    // the click does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.privacy_policy)));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateAdVisibility() {
        // Online only shows the ad container. Offline also forces the header visible and leaves it
        // that way.
        if (isOnline()) {
            MainActivity.adContainer.setVisibility(View.VISIBLE);
        } else {
            MainActivity.adContainer.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the static appList if it already holds data; otherwise fetches online or falls back
     * to the cached main list when offline. Each call registers a new network receiver, which
     * onDestroy unregisters.
     */
    private void loadApps() {
        needsReload = true;
        setupGridClick();
        if (appList.size() == 0) {
            if (isOnline()) {
                new AppListLoader(Glob.service_link, this).execute(new String[0]);
            } else {
                dataLoaded = false;
                // The cache is read from preferences twice here and a third time in
                // showCachedApps.
                if (loadAppList(this, appListCacheKey) != null) {
                    System.out.println("DD-" + loadAppList(this, appListCacheKey));
                    showCachedApps(this);
                }
            }
        } else {
            showAppGrid(this);
        }
        // Listens for both Wi-Fi state and general connectivity changes.
        networkReceiver = new NetworkReceiver();
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkIntentFilter);
    }

    private void setupGridClick() {
        appGrid.setOnItemClickListener(new ItemGridView.OnItemClickListener() {

            public void onItemClick(ItemGridView<?> itemGridView, View view, int position, long id) {
                if (MainActivity.this.isOnline()) {
                    try {
                        // The position indexes the list the grid shows: the static appList, or the
                        // cached list from showCachedApps while appList is empty.
                        ArrayList<AppInfo> shown = MainActivity.appList.size() > 0 ? MainActivity.appList : loadAppList(MainActivity.this, appListCacheKey);
                        // An out-of-range position or a null list throws here and is caught, so
                        // the click does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shown.get(position).getApp_Link().toString())));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                Toast.makeText(MainActivity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Allows up to 50 images and the camera. The picked paths are copied in order into
     * Utils.Select_Image_Uri before Arrange_Activity starts, because that activity builds its grid
     * from this list in onCreate.
     */
    void openImagePicker() {
        new ImagePicker.ImagePickerBuilder(this, new ImagePicker.ImagePickerListener() {
            public void onImagesPicked(ArrayList<ImageItem> images) {
                Utils.Select_Image_Uri.clear();
                for (int i = 0; i < images.size(); i++) {
                    Utils.Select_Image_Uri.add((images.get(i)).path);
                }
                Intent intent = new Intent(MainActivity.this, Arrange_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            public void onCancel() {
            }
        }, R.style.AppTheme2).pickMode(ImagePicker.PickMode.MULTIPLE_IMAGES).maxCount(50).enableCamera().start();
    }

    void showAppGrid(Context context) {
        appGrid.setVisibility(View.VISIBLE);
        // Each call builds a new adapter over the static appList, so the grid shows whatever the
        // latest fetch left in it.
        appAdapter = new AppGridAdapter(context, appList);
        appGrid.setAdapter(appAdapter);
    }

    void saveAppList(Context context, ArrayList<AppInfo> appList, String key) {
        SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferencesEditor.putString(key, new Gson().toJson(appList));
        // commit writes synchronously on the calling thread; parseApps calls this once per app, so
        // the last call saves the full list.
        sharedPreferencesEditor.commit();
    }

    public boolean checkOverlayPermission() {
        // Overlay permission is only checked at runtime from API 23 (M); below that, this returns
        // true without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            return true;
        }
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 500);
        return false;
    }

    void openSingleImageEditor() {
        new SingleImagePicker.SingleImagePickerBuilder(this, new SingleImagePicker.SingleImagePickerListener() {
            public void onImagePicked(String filePath) {
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), VideoEditorActivity.class);
                // The picked image path is sent under the extra key "videopath".
                intent.putExtra("videopath", filePath);
                MainActivity.this.startActivity(intent);
            }

            public void onCancel() {
            }
        }, R.style.AppTheme2).pickMode(SingleImagePicker.SinglePickMode.SINGLE_IMAGE).enableCamera().start();
    }

    void showCachedApps(Context context) {
        appGrid.setVisibility(View.VISIBLE);
        // The grid is shown with whatever Gson returns for the saved main list.
        AppGridAdapter appCachedAdapter = new AppGridAdapter(context, loadAppList(this, appListCacheKey));
        appGrid.setAdapter(appCachedAdapter);
    }

    public void reloadAfterDelay(final Context context) {
        System.out.println("DD-okok");
        // The Handler is created on the calling thread's looper, and both checks are made when the
        // 4000 ms wait ends, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Skipped if a fetch has already returned data in the meantime or the device has
                // gone offline.
                if (!dataLoaded && isOnline()) {
                    try {
                        updateAdVisibility();
                        if (MainActivity.appList.size() == 0) {
                            new AppListLoader(Glob.service_link, context).execute(new String[0]);
                        } else {
                            showAppGrid(context);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, 4000);
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is still connecting also counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens Exit_Ad instead of calling super, so Back does not close this activity itself.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, Exit_Ad.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public class NetworkReceiver extends BroadcastReceiver {
        /**
         * Only the first broadcast this receiver gets sets needsReload.
         */
        boolean firstReceive = true;

        public void onReceive(Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (firstReceive) {
                firstReceive = false;
                needsReload = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMob = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Devices without wifi or mobile radio report no info for that network type
            if ((mWifi != null && mWifi.isAvailable()) || (mMob != null && mMob.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if (isOnline()) {
                    Log.d("Network Available ", "Flag No 2");
                    // The retry is posted before dataLoaded is reset, but it reads the flag 4
                    // seconds later, so it goes ahead unless a fetch finishes within that time.
                    reloadAfterDelay(context);
                    needsReload = false;
                    dataLoaded = false;
                }
            }
        }
    }

    /**
     * onPreExecute empties both static lists on the UI thread, doInBackground fetches JSON off it,
     * and onPostExecute parses it and shows the grid back on the UI thread.
     */
    class AppListLoader extends AsyncTask {
        JSONArray jsonArray = new JSONArray();
        String serviceUrl;
        Context context;

        AppListLoader(String url, Context context) {
            serviceUrl = url;
            this.context = context;
        }

        protected JSONObject fetchJson(String... args) {
            // The varargs are not used; the URL given to the constructor is always fetched.
            return new JsonFetcher().fetch(serviceUrl);
        }

        /**
         * With a null result, dataLoaded stays false and the grid is shown over the lists
         * onPreExecute emptied. If a key is missing, getString throws JSONException and the
         * remaining entries are skipped, while those already added are kept.
         */
        protected void parseApps(JSONObject result) {
            if (result != null) {
                dataLoaded = true;
                // A reload started while an earlier fetch was still out may answer second: the
                // lists then hold one reply, not both.
                MainActivity.appList.clear();
                MainActivity.moreAppList.clear();
                try {
                    jsonArray = result.getJSONArray(dataKey);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppInfo singleAppInfo = new AppInfo();
                        JSONObject singleJsonObject = jsonArray.getJSONObject(i);
                        String app_Name = singleJsonObject.getString(appNameKey);
                        String app_Link = singleJsonObject.getString(appLinkKey);
                        String app_AccountLink = singleJsonObject.getString(accountLinkKey);
                        String app_ImageLink = singleJsonObject.getString(appIconKey);
                        singleAppInfo.setApp_Name(app_Name);
                        singleAppInfo.setApp_Link(app_Link);
                        singleAppInfo.setApp_AccountLink(app_AccountLink);
                        singleAppInfo.setApp_ImageLink(app_ImageLink);
                        // The first six apps fill the main grid, the rest are cached separately
                        if (i < 6) {
                            appList.add(singleAppInfo);
                            saveAppList(context, appList, appListCacheKey);
                        } else if (i > 5) {
                            moreAppList.add(singleAppInfo);
                            saveAppList(context, moreAppList, appGridBackKey);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not parsing succeeded, so the grid always reflects the current
            // appList.
            showAppGrid(context);
        }


        protected Object doInBackground(Object[] params) {
            // execute is called with a String array, so this cast holds.
            return fetchJson((String[]) params);
        }

        protected void onPostExecute(Object object) {
            parseApps((JSONObject) object);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Emptied before the fetch, so the grid click handler falls back to the saved list
            // while a fetch is running.
            MainActivity.appList.clear();
            MainActivity.moreAppList.clear();
        }
    }

    /**
     * On API 23 and up every button first calls checkPermissions and shows a toast if anything is
     * missing; on API 22 and below runtime permissions do not exist, so the action runs straight
     * away.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMC:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkPermissions()) {
                        MainApplication.onFeatureSelected();
                        Intent intent = new Intent(this, MyCreationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(this, "Set Permission First !", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainApplication.onFeatureSelected();
                Intent creationIntent = new Intent(this, MyCreationActivity.class);
                creationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(creationIntent);
                return;
            case R.id.btnPV:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkPermissions()) {
                        imageItems.clear();
                        MainApplication.onFeatureSelected();
                        openImagePicker();
                        return;
                    }
                    Toast.makeText(this, "Set Permission First !", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainApplication.onFeatureSelected();
                imageItems.clear();
                openImagePicker();
                return;
            case R.id.btnCS:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkPermissions()) {
                        MainApplication.onFeatureSelected();
                        Intent intent = new Intent(this, BelriLinActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(this, "Set Permission First !", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainApplication.onFeatureSelected();
                Intent shootIntent = new Intent(this, BelriLinActivity.class);
                shootIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(shootIntent);
                return;
            case R.id.btnVE:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkPermissions()) {
                        openSingleImageEditor();
                        MainApplication.onFeatureSelected();
                        return;
                    }
                    Toast.makeText(this, "Set Permission First !", Toast.LENGTH_SHORT).show();
                    return;
                }
                openSingleImageEditor();
                MainApplication.onFeatureSelected();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // The native ad is set up before the rest of the views.
        Glob.AddNativeFbCode(this, nativeAdContainer);
        imageItems = new ArrayList<>();
        initViews();
        // Temporary images are deleted each time this screen is created, after the views and the
        // app list load have started.
        deleteTempImages();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    /** The receiver that loadApps registered goes with the screen. */
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }
}
