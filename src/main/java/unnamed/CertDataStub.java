package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Registers the descriptor so queryLocalInterface finds this object within the same process.
 */
public abstract class CertDataStub extends SafeBinderStub implements ICertData {
    public CertDataStub() {
        attachInterface(this, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z;
        if (handleBaseTransaction(i, parcel, parcel2, i2)) {
            return true;
        }
        int version;
        // Code 1 writes the certificate and code 2 writes the version as an int; unknown codes
        // return false so the base class can report them.
        switch (i) {
            case 1:
                CertificateData certificate = getCertificate();
                // The no-exception header is written before each result so the reader can check
                // for an error first.
                parcel2.writeNoException();
                ParcelCodec.writeObject(parcel2, certificate);
                break;
            case 2:
                version = getVersion();
                parcel2.writeNoException();
                parcel2.writeInt(version);
                break;
            default:
                return false;
        }
        z = true;
        return z;
    }
}
