package unnamed;

public interface TrimErrorListener {
    void onTrimError(String message);
}
