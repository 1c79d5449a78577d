package unnamed;

/**
 * Hears the playback position, in milliseconds and as a percentage of the duration.
 */
public interface ProgressUpdateListener {
    void onProgressUpdate(float current, float duration, float percent);
}
