/*
 * Binder interface yielding a CertificateData and an int version.
 */
package unnamed;

import android.os.IInterface;

public interface ICertData extends IInterface {
    CertificateData getCertificate();
    int getVersion();
}
