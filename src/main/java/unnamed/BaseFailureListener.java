package unnamed;

public interface BaseFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
