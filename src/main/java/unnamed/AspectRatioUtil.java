package unnamed;

/**
 * One edge of a rectangle from the other three and its aspect ratio (width over height).
 */
public class AspectRatioUtil {

    public static float calculateLeft(float top, float right, float bottom, float aspectRatio) {
        // E.g. top 0, bottom 100, right 300 and ratio 2 give left 100.
        return right - aspectRatio * (bottom - top);
    }

    public static float calculateTop(float left, float right, float bottom, float aspectRatio) {
        // A ratio of 0 gives an infinite or NaN edge.
        return bottom - (right - left) / aspectRatio;
    }

    public static float calculateRight(float left, float top, float bottom, float aspectRatio) {
        return left + aspectRatio * (bottom - top);
    }

    public static float calculateBottom(float left, float top, float right, float aspectRatio) {
        return top + (right - left) / aspectRatio;
    }
}
