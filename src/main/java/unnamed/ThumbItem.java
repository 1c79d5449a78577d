package unnamed;

/**
 * One thumb of a range bar.
 */
public class ThumbItem {
    private final int width;

    public ThumbItem(int width) {
        this.width = width;
    }

    public int getWidthBitmap() {
        return width;
    }
}
