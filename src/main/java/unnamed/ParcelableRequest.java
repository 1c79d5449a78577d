package unnamed;

import android.os.Parcel;

/**
 * A request that writes itself into the parcel of a binder call.
 */
public interface ParcelableRequest {
    void writeToParcel(Parcel parcel, int flags);
}
