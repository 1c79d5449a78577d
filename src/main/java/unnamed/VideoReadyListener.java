package unnamed;

public interface VideoReadyListener {
    void onVideoReady();
}
