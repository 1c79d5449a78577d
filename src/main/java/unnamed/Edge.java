package unnamed;

import android.graphics.Rect;

/**
 * Edges of a crop rectangle. Each constant holds one mutable shared coordinate, so all users of
 * the enum see the same rectangle.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    Handle;

    private float coordinate;

    /**
     * Snaps to bounds.left when within margin of it; otherwise keeps the left edge at least 40 px
     * left of RIGHT, and keeps (RIGHT - x) / aspectRatio above 40. Example: RIGHT 300, x 280 gives
     * 260.
     */
    private static float clampLeftEdge(float x, Rect bounds, float margin, float aspectRatio) {
        if (x - bounds.left < margin) {
            return bounds.left;
        }
        float rightX = x >= RIGHT.getCoordinate() - 40.0f ? RIGHT.getCoordinate() - 40.0f : Float.POSITIVE_INFINITY;
        float bottomY = (RIGHT.getCoordinate() - x) / aspectRatio <= 40.0f ? RIGHT.getCoordinate() - (40.0f * aspectRatio) : Float.POSITIVE_INFINITY;
        return Math.min(x, Math.min(rightX, bottomY));
    }

    /**
     * Mirror of clampLeftEdge: snaps to bounds.right, otherwise stays at least 40 px right of
     * LEFT.
     */
    private static float clampRightEdge(float x, Rect bounds, float margin, float aspectRatio) {
        if (bounds.right - x < margin) {
            return bounds.right;
        }
        float rightX = x <= LEFT.getCoordinate() + 40.0f ? LEFT.getCoordinate() + 40.0f : Float.NEGATIVE_INFINITY;
        float bottomY = (x - LEFT.getCoordinate()) / aspectRatio <= 40.0f ? LEFT.getCoordinate() + (40.0f * aspectRatio) : Float.NEGATIVE_INFINITY;
        return Math.max(x, Math.max(rightX, bottomY));
    }

    /**
     * Same rule on the vertical axis against BOTTOM; the aspect ratio multiplies here because it
     * is width over height.
     */
    private static float clampTopEdge(float x, Rect bounds, float margin, float aspectRatio) {
        if (x - bounds.top < margin) {
            return bounds.top;
        }
        float rightX = x >= BOTTOM.getCoordinate() - 40.0f ? BOTTOM.getCoordinate() - 40.0f : Float.POSITIVE_INFINITY;
        float bottomY = (BOTTOM.getCoordinate() - x) * aspectRatio <= 40.0f ? BOTTOM.getCoordinate() - (40.0f / aspectRatio) : Float.POSITIVE_INFINITY;
        return Math.min(x, Math.min(rightX, bottomY));
    }

    /**
     * Snaps to bounds.bottom when within margin; otherwise stays at least 40 px below TOP.
     */
    private static float clampBottomEdge(float y, Rect bounds, float margin, float aspectRatio) {
        if (bounds.bottom - y < margin) {
            return bounds.bottom;
        }
        float rightY = y <= TOP.getCoordinate() + 40.0f ? TOP.getCoordinate() + 40.0f : Float.NEGATIVE_INFINITY;
        float bottomY = (y - TOP.getCoordinate()) * aspectRatio <= 40.0f ? TOP.getCoordinate() + (40.0f / aspectRatio) : Float.NEGATIVE_INFINITY;
        return Math.max(y, Math.max(bottomY, rightY));
    }

    // true when any side of the given rectangle lies outside the bounds
    private boolean isOutside(float top, float left, float bottom, float right, Rect bounds) {
        return top < bounds.top || left < bounds.left || bottom > bounds.bottom || right > bounds.right;
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    /**
     * Moves this edge onto the matching side of bounds and returns how far it moved; Handle is
     * unchanged and returns 0.
     */
    public float snapToRect(Rect bounds) {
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

    /**
     * Sets this edge from the touch point, using x for horizontal edges and y for vertical ones;
     * Handle ignores the call.
     */
    public void constrainTo(float x, float y, Rect bounds, float margin, float aspectRatio) {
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
     * Tells whether moving otherBottomRect onto bounds, and resizing this edge to keep the aspect
     * ratio, would push the rectangle outside bounds. Pairs not covered return true.
     */
    public boolean isBlockedBy(Edge otherBottomRect, Rect bounds, float aspectRatio) {
        float areaOfOtherBottomRect = otherBottomRect.getDistance(bounds);
        switch (this) {
            case LEFT:
                float newRightX;
                float newBottomX;
                if (otherBottomRect.equals(TOP)) {
                    newRightX = (float) bounds.top;
                    newBottomX = BOTTOM.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(newRightX, AspectRatioUtil.calculateLeft(newRightX, RIGHT.getCoordinate(), newBottomX, aspectRatio), newBottomX, RIGHT.getCoordinate(), bounds);
                } else if (otherBottomRect.equals(BOTTOM)) {
                    newRightX = (float) bounds.bottom;
                    newBottomX = TOP.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(newBottomX, AspectRatioUtil.calculateLeft(newBottomX, RIGHT.getCoordinate(), newRightX, aspectRatio), newRightX, RIGHT.getCoordinate(), bounds);
                }
                break;
            case TOP:
                if (otherBottomRect.equals(LEFT)) {
                    newBottomX = (float) bounds.left;
                    newRightX = RIGHT.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(AspectRatioUtil.calculateTop(newBottomX, newRightX, BOTTOM.getCoordinate(), aspectRatio), newBottomX, BOTTOM.getCoordinate(), newRightX, bounds);
                } else if (otherBottomRect.equals(RIGHT)) {
                    newBottomX = (float) bounds.right;
                    newRightX = LEFT.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(AspectRatioUtil.calculateTop(newRightX, newBottomX, BOTTOM.getCoordinate(), aspectRatio), newRightX, BOTTOM.getCoordinate(), newBottomX, bounds);
                }
                break;
            case RIGHT:
                if (otherBottomRect.equals(TOP)) {
                    newBottomX = (float) bounds.top;
                    newRightX = BOTTOM.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(newBottomX, LEFT.getCoordinate(), newRightX, AspectRatioUtil.calculateRight(LEFT.getCoordinate(), newBottomX, newRightX, aspectRatio), bounds);
                } else if (otherBottomRect.equals(BOTTOM)) {
                    newBottomX = (float) bounds.bottom;
                    newRightX = TOP.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(newRightX, LEFT.getCoordinate(), newBottomX, AspectRatioUtil.calculateRight(LEFT.getCoordinate(), newRightX, newBottomX, aspectRatio), bounds);
                }
                break;
            case BOTTOM:
                if (otherBottomRect.equals(LEFT)) {
                    newBottomX = (float) bounds.left;
                    newRightX = RIGHT.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(TOP.getCoordinate(), newBottomX, AspectRatioUtil.calculateBottom(newBottomX, TOP.getCoordinate(), newRightX, aspectRatio), newRightX, bounds);
                } else if (otherBottomRect.equals(RIGHT)) {
                    newBottomX = (float) bounds.right;
                    newRightX = LEFT.getCoordinate() - areaOfOtherBottomRect;
                    return isOutside(TOP.getCoordinate(), newRightX, AspectRatioUtil.calculateBottom(newRightX, TOP.getCoordinate(), newBottomX, aspectRatio), newBottomX, bounds);
                }
                break;

        }
        return true;
    }

    /**
     * True when the edge lies within the given distance inside the matching side of the rect.
     * Every non-horizontal, non-top case, Handle included, is checked as BOTTOM.
     */
    public boolean isNear(Rect otherBottomRect, float areaOfOtherBottomRect) {
        switch (this) {
            case LEFT:

                return ((float) coordinate) - ((float) otherBottomRect.left) < areaOfOtherBottomRect;

            case TOP:

                float rightY = (float) coordinate;
                float leftY = (float) otherBottomRect.top;
                return rightY - leftY < areaOfOtherBottomRect;

            case RIGHT:

                float leftX = (float) otherBottomRect.right;
                float rightX = (float) coordinate;

                return leftX - rightX < areaOfOtherBottomRect;

            default:

                float rightX2 = (float) otherBottomRect.bottom;
                float leftX2 = (float) coordinate;

                return rightX2 - leftX2 < areaOfOtherBottomRect;
        }
    }

    /**
     * Signed distance from this edge to the matching side of otherRect; for example LEFT at 50 and
     * rect.left 20 gives -30. Handle is measured against bottom.
     */
    public float getDistance(Rect otherRect) {

        float previousCoordinate = coordinate;
        float newXY=0.0f;
        switch (this) {

            case LEFT:

                newXY= (float) otherRect.left;

                break;

            case TOP:

                newXY=(float) otherRect.top;

                break;

            case RIGHT:

                newXY=(float) otherRect.right;

                break;

            default:

                newXY= (float) otherRect.bottom;

                break;

        }

        return newXY - previousCoordinate;
    }

    /**
     * Recomputes this edge from the other three so the rectangle matches the ratio given as
     * fraction.
     */
    public void setFraction(float fraction) {
        float leftRightX = LEFT.getCoordinate();
        float topRightX = TOP.getCoordinate();
        float rightY = RIGHT.getCoordinate();
        float bottomY = BOTTOM.getCoordinate();

        switch (this) {
            case LEFT:
                coordinate = AspectRatioUtil.calculateLeft(topRightX, rightY, bottomY, fraction);
                return;
            case TOP:
                coordinate = AspectRatioUtil.calculateTop(leftRightX, rightY, bottomY, fraction);
                return;
            case RIGHT:
                coordinate = AspectRatioUtil.calculateRight(leftRightX, topRightX, bottomY, fraction);
                return;
            case BOTTOM:
                coordinate = AspectRatioUtil.calculateBottom(leftRightX, topRightX, rightY, fraction);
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
