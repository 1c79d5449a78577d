// Replacement for the edmodo Android Image Cropper's CropImageView (no registry serves it): it shows a
// bitmap with a crop window that a finger moves or resizes (through the app's Edge), keeps the window
// at a set aspect ratio, and crops the bitmap to the window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.Edge;

/**
 * A plain View in this stub; the library's CropImageView is a FrameLayout holding an image view
 * and a crop overlay.
 */
public class CropImageView extends View {
    private final Paint border = new Paint();
    private final Paint shade = new Paint();
    private Bitmap bitmap;
    /** The crop window, in the bitmap's pixels. */
    private final Rect window = new Rect();
    private float lastX, lastY;
    /** The window's width over its height, or 0 while its shape is free. */
    private float aspectRatio;
    /** The edges that the touch moves, a side first; none when it moves the whole window. */
    private final List<Edge> moving = new ArrayList<>();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
        shade.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        clearAspectRatio();
    }

    /** Frees the window's shape and opens it over the whole picture. */
    public void clearAspectRatio() {
        aspectRatio = 0;
        if (bitmap != null) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The largest window of this width to height ratio, in the middle of the picture. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Needs a bitmap set first, or this throws; the library's setAspectRatio only stores the
        // ratio.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cropW = Math.min(w, Math.round((float) h * aspectRatioX / aspectRatioY));
        int cropH = Math.min(h, Math.round((float) cropW * aspectRatioY / aspectRatioX));
        cropW = Math.round((float) cropH * aspectRatioX / aspectRatioY);
        window.set((w - cropW) / 2, (h - cropH) / 2, (w - cropW) / 2 + cropW, (h - cropH) / 2 + cropH);
        aspectRatio = (float) aspectRatioX / aspectRatioY;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        // Throws while no bitmap is set; the library returns null then.
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    /** Where the bitmap is drawn: fitted into the view and centred. */
    private RectF shown() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF shown = shown();
        canvas.drawBitmap(bitmap, null, shown, null);
        float scale = shown.width() / bitmap.getWidth();
        RectF crop = new RectF(shown.left + window.left * scale, shown.top + window.top * scale,
                shown.left + window.right * scale, shown.top + window.bottom * scale);
        canvas.drawRect(shown.left, shown.top, shown.right, crop.top, shade);
        canvas.drawRect(shown.left, crop.bottom, shown.right, shown.bottom, shade);
        canvas.drawRect(shown.left, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, shown.right, crop.bottom, shade);
        canvas.drawRect(crop, border);
    }

    /**
     * A drag that starts near an edge or a corner of the window moves that edge, keeping the ratio
     * if one is set; any other drag moves the window. The window stays on the picture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            grab(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !moving.isEmpty()) {
            resize(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float scale = shown().width() / bitmap.getWidth();
            int dx = Math.round((event.getX() - lastX) / scale), dy = Math.round((event.getY() - lastY) / scale);
            dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
            dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** Puts the edges on the window, in the view's pixels, and takes the side and the end near the touch. */
    private void grab(float x, float y) {
        RectF shown = shown();
        float scale = shown.width() / bitmap.getWidth();
        Edge.LEFT.setCoordinate(shown.left + window.left * scale);
        Edge.TOP.setCoordinate(shown.top + window.top * scale);
        Edge.RIGHT.setCoordinate(shown.left + window.right * scale);
        Edge.BOTTOM.setCoordinate(shown.top + window.bottom * scale);
        float reach = 24 * getResources().getDisplayMetrics().density;
        Rect touch = new Rect(Math.round(x), Math.round(y), Math.round(x), Math.round(y));
        moving.clear();
        if (x < Edge.LEFT.getCoordinate() - reach || x > Edge.RIGHT.getCoordinate() + reach
                || y < Edge.TOP.getCoordinate() - reach || y > Edge.BOTTOM.getCoordinate() + reach) {
            return;
        }
        for (Edge[] pair : new Edge[][]{{Edge.LEFT, Edge.RIGHT}, {Edge.TOP, Edge.BOTTOM}}) {
            float first = Math.abs(pair[0].getDistance(touch)), second = Math.abs(pair[1].getDistance(touch));
            if (Math.min(first, second) < reach) {
                moving.add(first < second ? pair[0] : pair[1]);
            }
        }
    }

    /** Moves the grabbed edges to the touch; with a set ratio the other side follows the first edge. */
    private void resize(float x, float y) {
        RectF shown = shown();
        Rect bounds = new Rect();
        shown.round(bounds);
        float[] before = {Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(), Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate()};
        Edge edge = moving.get(0);
        edge.constrainTo(x, y, bounds, 0, aspectRatio > 0 ? aspectRatio : 1);
        if (aspectRatio > 0) {
            Edge follower = moving.size() > 1 ? moving.get(1) : edge == Edge.LEFT || edge == Edge.RIGHT ? Edge.BOTTOM : Edge.RIGHT;
            follower.setFraction(aspectRatio);
        } else if (moving.size() > 1) {
            moving.get(1).constrainTo(x, y, bounds, 0, 1);
        }
        if (Edge.LEFT.getCoordinate() < bounds.left || Edge.TOP.getCoordinate() < bounds.top
                || Edge.RIGHT.getCoordinate() > bounds.right || Edge.BOTTOM.getCoordinate() > bounds.bottom) {
            Edge.LEFT.setCoordinate(before[0]);
            Edge.TOP.setCoordinate(before[1]);
            Edge.RIGHT.setCoordinate(before[2]);
            Edge.BOTTOM.setCoordinate(before[3]);
            return;
        }
        float scale = shown.width() / bitmap.getWidth();
        window.set(Math.round((Edge.LEFT.getCoordinate() - shown.left) / scale), Math.round((Edge.TOP.getCoordinate() - shown.top) / scale),
                Math.round((Edge.RIGHT.getCoordinate() - shown.left) / scale), Math.round((Edge.BOTTOM.getCoordinate() - shown.top) / scale));
        window.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }
}
