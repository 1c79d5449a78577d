/*
 * Reads a ResolveAccountRequest back from a Parcel. It walks the field headers up to the object's
 * end, stores each known field by its number, skips the rest, checks the end position through
 * assertFullyRead and then calls the package-private constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields stay at these defaults, so a parcel holding only field 1 yields a request
        // with no accessor, no resolution and both flags false.
        IBinder accountAccessorBinder = null;
        boolean resolvedFromRemote = false;
        int end = SafeParcelReader.readObjectEnd(parcel);
        ConnectionResult resolution = null;
        boolean fromServiceBroker = false;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // Masking keeps the low 16 bits of the header as the field number; 0x00040002, for
            // example, gives 2, the accessor binder.
            switch (65535 & readHeader) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    accountAccessorBinder = SafeParcelReader.readStrongBinder(parcel, readHeader);
                    break;
                case 3:
                    resolution = SafeParcelReader.readParcelable(parcel, readHeader, ConnectionResult.CREATOR);
                    break;
                case 4:
                    // Field 4 is fromServiceBroker and field 5 resolvedFromRemote, in the
                    // constructor's order.
                    fromServiceBroker = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    resolvedFromRemote = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.assertFullyRead(parcel, end);
        return new ResolveAccountRequest(version, accountAccessorBinder, resolution, fromServiceBroker, resolvedFromRemote);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }
}
