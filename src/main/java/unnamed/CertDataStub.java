/*
 * Receives binder calls for ICertData and routes them to the subclass: after the shared base
 * handling, code 1 returns the certificate and code 2 the version, and any other code is reported
 * as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends SafeBinderStub implements ICertData {
    public CertDataStub() {
        attachInterface(this, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        int version;
        switch (code) {
            case 1:
                CertificateData certificate = getCertificate();
                // The no-exception marker must come before the payload, because the calling side
                // reads the exception status first.
                reply.writeNoException();
                ParcelCodec.writeObject(reply, certificate);
                break;
            case 2:
                version = getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                break;
            default:
                return false;
        }
        return true;
    }
}
