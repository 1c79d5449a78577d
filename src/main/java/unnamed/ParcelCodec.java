package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the nullable values of a binder call: a flag int, then the value.
 */
public final class ParcelCodec {

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static <T extends Parcelable> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeObject(Parcel parcel, CertificateData value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
