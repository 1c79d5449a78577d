package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.UidVerifier;

public final class PlayServicesUtil {

    public static boolean isPlayServicesUid(Context context, int uid) {
        return UidVerifier.isGooglePlayServicesUid(context, uid);
    }
}
