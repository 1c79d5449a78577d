/*
 * Static factory that builds an AdSize from a width, a height and a tag.
 */
package unnamed;

public final class AdSizeFactory {
    public static AdSize createAdSize(int width, int height, String tag) {
        return new AdSize(width, height, tag);
    }
}
