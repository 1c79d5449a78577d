package unnamed;

import android.os.IInterface;

/**
 * Certificate bytes handed across a binder as an object reference.
 */
public interface CertificateData extends IInterface {
}
