/*
 * Models the four sides of a crop rectangle, plus a Handle constant, each constant holding one
 * mutable coordinate; since enum constants are single instances, every caller shares one
 * rectangle. constrainTo moves one side toward a point, snapping to bounds within a margin and
 * otherwise keeping width and height, scaled by the aspect ratio, at least 40. snapToRect, shift
 * and setCoordinate move a side directly, setFraction recomputes one side from the other three
 * through AspectRatioUtil, and isBlockedBy, isNear and getDistance test the rectangle against
 * bounds.
 */
package unnamed;

import android.graphics.Rect;

public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    Handle;

    /**
     * Handle's coordinate is never read by the static helpers, which use only the four sides.
     */
    private float coordinate;

    private static float clampLeftEdge(float x, Rect bounds, float margin, float aspectRatio) {
        // The margin snap is checked first, so a point within margin of the bound returns the
        // bound even below the 40 minimum. With RIGHT at 300: x=270 and ratio 1 give both limits
        // 260, result 260; x=230 and ratio 2 give (300-230)/2=35 ≤ 40, so the side is held at
        // 300-80=220.
        if (x - bounds.left < margin) {
            return bounds.left;
        }
        float widthLimit = x >= RIGHT.getCoordinate() - 40.0f ? RIGHT.getCoordinate() - 40.0f : Float.POSITIVE_INFINITY;
        float heightLimit = (RIGHT.getCoordinate() - x) / aspectRatio <= 40.0f ? RIGHT.getCoordinate() - (40.0f * aspectRatio) : Float.POSITIVE_INFINITY;
        return Math.min(x, Math.min(widthLimit, heightLimit));
    }

    private static float clampRightEdge(float x, Rect bounds, float margin, float aspectRatio) {
        // Mirror of the left clamp: negative infinity makes a limit inactive under max, keeping
        // the right side at least 40, and at least 40 times the ratio, past LEFT.
        if (bounds.right - x < margin) {
            return bounds.right;
        }
        float widthLimit = x <= LEFT.getCoordinate() + 40.0f ? LEFT.getCoordinate() + 40.0f : Float.NEGATIVE_INFINITY;
        float heightLimit = (x - LEFT.getCoordinate()) / aspectRatio <= 40.0f ? LEFT.getCoordinate() + (40.0f * aspectRatio) : Float.NEGATIVE_INFINITY;
        return Math.max(x, Math.max(widthLimit, heightLimit));
    }

    private static float clampTopEdge(float y, Rect bounds, float margin, float aspectRatio) {
        // Here the ratio multiplies height to get width. With BOTTOM at 400 and ratio 2, y=385
        // gives a height limit of 360 and a width limit of 400-40/2=380, so the result is 360.
        if (y - bounds.top < margin) {
            return bounds.top;
        }
        float heightLimit = y >= BOTTOM.getCoordinate() - 40.0f ? BOTTOM.getCoordinate() - 40.0f : Float.POSITIVE_INFINITY;
        float widthLimit = (BOTTOM.getCoordinate() - y) * aspectRatio <= 40.0f ? BOTTOM.getCoordinate() - (40.0f / aspectRatio) : Float.POSITIVE_INFINITY;
        return Math.min(y, Math.min(heightLimit, widthLimit));
    }

    private static float clampBottomEdge(float y, Rect bounds, float margin, float aspectRatio) {
        // Mirror of the top clamp, keeping BOTTOM at least 40, and at least 40 divided by the
        // ratio, below TOP.
        if (bounds.bottom - y < margin) {
            return bounds.bottom;
        }
        float heightLimit = y <= TOP.getCoordinate() + 40.0f ? TOP.getCoordinate() + 40.0f : Float.NEGATIVE_INFINITY;
        float widthLimit = (y - TOP.getCoordinate()) * aspectRatio <= 40.0f ? TOP.getCoordinate() + (40.0f / aspectRatio) : Float.NEGATIVE_INFINITY;
        return Math.max(y, Math.max(widthLimit, heightLimit));
    }

    // true when any side of the given rectangle lies outside the bounds
    private boolean isOutside(float top, float left, float bottom, float right, Rect bounds) {
        // Arguments come in top, left, bottom, right order, unlike Rect's left, top, right,
        // bottom.
        return top < bounds.top || left < bounds.left || bottom > bounds.bottom || right > bounds.right;
    }

    public static float getHeight() {
        // Both sizes read the live coordinates, so they change as soon as any side moves.
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public float snapToRect(Rect bounds) {
        // Returns new minus old coordinate: LEFT at 12 snapped to a bounds.left of 0 returns -12;
        // Handle keeps its coordinate and returns 0.
        float previousCoordinate = coordinate;
        switch (this) {
            case LEFT:
                coordinate = (float) bounds.left;
                break;
            case TOP:
                coordinate = (float) bounds.top;
                break;
            case RIGHT:
                coordinate = (float) bounds.right;
                break;
            case BOTTOM:
                coordinate = (float) bounds.bottom;
                break;
        }
        return coordinate - previousCoordinate;
    }

    public void shift(float shiftBy) {
        coordinate += shiftBy;
    }

    public void constrainTo(float x, float y, Rect bounds, float margin, float aspectRatio) {
        // Horizontal sides take x and vertical sides take y, ignoring the other argument; Handle
        // is left unchanged.
        switch (this) {
            case LEFT:
                coordinate = clampLeftEdge(x, bounds, margin, aspectRatio);
                return;
            case TOP:
                coordinate = clampTopEdge(y, bounds, margin, aspectRatio);
                return;
            case RIGHT:
                coordinate = clampRightEdge(x, bounds, margin, aspectRatio);
                return;
            case BOTTOM:
                coordinate = clampBottomEdge(y, bounds, margin, aspectRatio);
                return;
            default:
                return;
        }
    }

    /**
     * Tells whether moving the other edge onto bounds, and resizing this edge to keep the aspect
     * ratio, would push the rectangle outside bounds. Pairs not covered return true.
     */
    public boolean isBlockedBy(Edge edge, Rect bounds, float aspectRatio) {
        // offset is how far the other edge must travel to reach its side of bounds, and the side
        // opposite it moves the same distance the other way. Example: TOP at 50, BOTTOM at 150 and
        // bounds.top 30 give offset -20, snapped 30 and shifted 170, and this edge is recomputed
        // from those before isOutside runs.
        float offset = edge.getDistance(bounds);
        switch (this) {
            case LEFT:
                float snapped;
                float shifted;
                if (edge.equals(TOP)) {
                    snapped = (float) bounds.top;
                    shifted = BOTTOM.getCoordinate() - offset;
                    return isOutside(snapped, AspectRatioUtil.calculateLeft(snapped, RIGHT.getCoordinate(), shifted, aspectRatio), shifted, RIGHT.getCoordinate(), bounds);
                } else if (edge.equals(BOTTOM)) {
                    snapped = (float) bounds.bottom;
                    shifted = TOP.getCoordinate() - offset;
                    return isOutside(shifted, AspectRatioUtil.calculateLeft(shifted, RIGHT.getCoordinate(), snapped, aspectRatio), snapped, RIGHT.getCoordinate(), bounds);
                }
                break;
            case TOP:
                if (edge.equals(LEFT)) {
                    snapped = (float) bounds.left;
                    shifted = RIGHT.getCoordinate() - offset;
                    return isOutside(AspectRatioUtil.calculateTop(snapped, shifted, BOTTOM.getCoordinate(), aspectRatio), snapped, BOTTOM.getCoordinate(), shifted, bounds);
                } else if (edge.equals(RIGHT)) {
                    snapped = (float) bounds.right;
                    shifted = LEFT.getCoordinate() - offset;
                    return isOutside(AspectRatioUtil.calculateTop(shifted, snapped, BOTTOM.getCoordinate(), aspectRatio), shifted, BOTTOM.getCoordinate(), snapped, bounds);
                }
                break;
            case RIGHT:
                if (edge.equals(TOP)) {
                    snapped = (float) bounds.top;
                    shifted = BOTTOM.getCoordinate() - offset;
                    return isOutside(snapped, LEFT.getCoordinate(), shifted, AspectRatioUtil.calculateRight(LEFT.getCoordinate(), snapped, shifted, aspectRatio), bounds);
                } else if (edge.equals(BOTTOM)) {
                    snapped = (float) bounds.bottom;
                    shifted = TOP.getCoordinate() - offset;
                    return isOutside(shifted, LEFT.getCoordinate(), snapped, AspectRatioUtil.calculateRight(LEFT.getCoordinate(), shifted, snapped, aspectRatio), bounds);
                }
                break;
            case BOTTOM:
                if (edge.equals(LEFT)) {
                    snapped = (float) bounds.left;
                    shifted = RIGHT.getCoordinate() - offset;
                    return isOutside(TOP.getCoordinate(), snapped, AspectRatioUtil.calculateBottom(snapped, TOP.getCoordinate(), shifted, aspectRatio), shifted, bounds);
                } else if (edge.equals(RIGHT)) {
                    snapped = (float) bounds.right;
                    shifted = LEFT.getCoordinate() - offset;
                    return isOutside(TOP.getCoordinate(), shifted, AspectRatioUtil.calculateBottom(shifted, TOP.getCoordinate(), snapped, aspectRatio), snapped, bounds);
                }
                break;

        }
        // Reached by Handle, by LEFT or RIGHT with a horizontal edge, and by TOP or BOTTOM with a
        // vertical one.
        return true;
    }

    public boolean isNear(Rect rect, float distance) {
        switch (this) {
            case LEFT:

                // The difference is signed, so a side already beyond the rect's side also counts
                // as near; LEFT at 15 with rect.left 0 and distance 20 gives 15 < 20, true.
                return coordinate - ((float) rect.left) < distance;

            case TOP:

                float edgeY = coordinate;
                float rectTop = (float) rect.top;
                return edgeY - rectTop < distance;

            case RIGHT:

                float rectRight = (float) rect.right;
                float edgeX = coordinate;

                return rectRight - edgeX < distance;

            default:

                // Handle falls into this default and is compared against rect.bottom.
                float rectBottom = (float) rect.bottom;
                float edgeBottom = coordinate;

                return rectBottom - edgeBottom < distance;
        }
    }

    public float getDistance(Rect otherRect) {

        float previousCoordinate = coordinate;
        float side=0.0f;
        switch (this) {

            case LEFT:

                side= (float) otherRect.left;

                break;

            case TOP:

                side=(float) otherRect.top;

                break;

            case RIGHT:

                side=(float) otherRect.right;

                break;

            default:

                side= (float) otherRect.bottom;

                break;

        }

        // Signed target minus current: TOP at 50 and otherRect.top 30 give -20; Handle measures to
        // the bottom side.
        return side - previousCoordinate;
    }

    public void setFraction(float fraction) {
        // All four sides are read before the switch, so the recomputed side uses the others'
        // current values.
        float left = LEFT.getCoordinate();
        float top = TOP.getCoordinate();
        float right = RIGHT.getCoordinate();
        float bottom = BOTTOM.getCoordinate();

        switch (this) {
            case LEFT:
                // The argument goes to AspectRatioUtil in the ratio position, where isBlockedBy
                // passes its aspectRatio.
                coordinate = AspectRatioUtil.calculateLeft(top, right, bottom, fraction);
                return;
            case TOP:
                coordinate = AspectRatioUtil.calculateTop(left, right, bottom, fraction);
                return;
            case RIGHT:
                coordinate = AspectRatioUtil.calculateRight(left, top, bottom, fraction);
                return;
            case BOTTOM:
                coordinate = AspectRatioUtil.calculateBottom(left, top, right, fraction);
                return;
            default:
                return;
        }
    }

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float pos) {
        coordinate = pos;
    }
}
