package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing fields default to a null binder or result and to false for both flags.
        IBinder iBinder = null;
        boolean z = false;
        int end = SafeParcelReader.readObjectEnd(parcel);
        ConnectionResult connectionResult = null;
        boolean z2 = false;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The switch uses the low 16 bits of the header as the field id.
            switch (65535 & readHeader) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readStrongBinder(parcel, readHeader);
                    break;
                case 3:
                    connectionResult = (ConnectionResult) SafeParcelReader.readParcelable(parcel, readHeader, ConnectionResult.CREATOR);
                    break;
                case 4:
                    // Field 4 goes into z2 and field 5 into z, matching the constructor's
                    // fromServiceBroker and resolvedFromRemote order.
                    z2 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    // Skips unknown ids so that data from newer writers still parses.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if the object did not end exactly at the recorded length.
        SafeParcelReader.assertFullyRead(parcel, end);
        return new ResolveAccountRequest(i, iBinder, connectionResult, z2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResolveAccountRequest[i];
    }
}
