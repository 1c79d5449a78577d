package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceApi {

    /**
     * Names a bindable service and turns its binder into the interface it serves.
     */
    public interface ServiceAdapter {
        String getDescriptor();

        String getAction();

        <T extends IInterface> T createInterface(IBinder binder);
    }
}
