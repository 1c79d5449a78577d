package unnamed;

/**
 * What the image picker's screen is to the parts it hosts.
 */
public class PickerContract {
    public interface Listener {
    }
}
