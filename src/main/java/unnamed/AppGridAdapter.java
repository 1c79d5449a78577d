package unnamed;

import android.content.Context;

import java.util.ArrayList;

import splash.Exit_Ad;

/**
 * The home screen's promo apps, a name and an icon each, as the exit screen shows them.
 */
public class AppGridAdapter extends Exit_Ad.AppAdapter {

    /**
     * The same views and data as the exit screen's adapter.
     */
    public AppGridAdapter(Context context, ArrayList<AppInfo> apps) {
        super(context, apps);
    }
}
