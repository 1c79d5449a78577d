/*
 * Rebuilds a DataHolder from a safe-parcel stream. SafeParcelReader first finds the object's end,
 * then the low 16 bits of each field header pick the field: 1 column names, 2 cursor windows, 3
 * status code, 4 a Bundle, 1000 a version code; any other id is skipped by its declared size.
 * After the loop the position must sit exactly at the end, and the collected values build the
 * holder.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int end = SafeParcelReader.readObjectEnd(parcel);
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Example: header 0x00040003 has id 3 and size 4, so it is read as the status code.
            switch (65535 & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 1: {
                    columns = SafeParcelReader.readStringArray(parcel, header);
                    break;
                }
                case 1000: {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    windows = SafeParcelReader.readTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                }
                case 3: {
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    bundle = SafeParcelReader.readBundle(parcel, header);
                }
            }
        }
        SafeParcelReader.assertFullyRead(parcel, end);
        // The public constructor sets the version itself; the holder is finalised before it is returned.
        DataHolder dataHolder = new DataHolder(columns, windows, statusCode, bundle);
        dataHolder.zaca();
        return dataHolder;
    }
}
