/*
 * Runtime exception for malformed parcels; its message appends the parcel's current position and
 * total size to the given text.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {

    public ParcelReadException(String msg, Parcel parcel) {
        super(new StringBuilder(41 + String.valueOf(msg).length()).append(msg).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }

}
