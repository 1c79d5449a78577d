package unnamed;

import android.os.Bundle;

public interface BaseConnectionListener {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
