/*
 * Checked exception for image errors, with or without a message.
 */
package unnamed;

public class ImageException extends Exception {
    public ImageException() {
    }

    public ImageException(String message) {
        super(message);
    }
}
