package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over the picture. One finger moves the sticker it touches; two fingers
 * scale and turn it. The stickers are kept for the layer that shows them.
 */
public class StickerView extends View {
    public static final List<Sticker> stickers = new ArrayList<>();

    private Sticker selected;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A picture and where it stands on the layer. */
    public static class Sticker {
        final Drawable drawable;
        final Matrix matrix = new Matrix();

        Sticker(Drawable drawable) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return drawable.getBounds().contains((int) point[0], (int) point[1]);
        }

        float[] center() {
            float[] point = {drawable.getBounds().exactCenterX(), drawable.getBounds().exactCenterY()};
            matrix.mapPoints(point);
            return point;
        }
    }

    /** Puts the picture in the middle of the layer, at most half its size, and selects it. */
    public void addSticker(Context context, Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        float w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        float scale = getWidth() > 0 && getHeight() > 0 ? Math.min(1f, Math.min(getWidth() / 2f / w, getHeight() / 2f / h)) : 1f;
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** Removes the selected sticker, or else the newest. */
    public void removeSticker() {
        if (!stickers.isEmpty()) {
            stickers.remove(selected != null && stickers.contains(selected) ? selected : stickers.get(stickers.size() - 1));
        }
        selected = null;
        invalidate();
    }

    /** Removes every sticker. */
    public void resetView() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = null;
                for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        selected = stickers.get(i);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float[] c = selected.center();
                    float distance = distance(event);
                    float angle = angle(event);
                    if (lastDistance > 0) {
                        selected.matrix.postScale(distance / lastDistance, distance / lastDistance, c[0], c[1]);
                    }
                    selected.matrix.postRotate(angle - lastAngle, c[0], c[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            default:
                return selected != null;
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
