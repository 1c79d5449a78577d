// Replacement for the edmodo Android Image Cropper's CropImageView (no registry serves it): it shows a
// bitmap with a crop window that a finger moves, keeps the window at a set aspect ratio, and crops the
// bitmap to the window.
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

public class CropImageView extends View {
    private final Paint border = new Paint();
    private final Paint shade = new Paint();
    private Bitmap bitmap;
    /** The crop window, in the bitmap's pixels. */
    private final Rect window = new Rect();
    private float lastX, lastY;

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
        if (bitmap != null) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The largest window of this width to height ratio, in the middle of the picture. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cropW = Math.min(w, Math.round((float) h * aspectRatioX / aspectRatioY));
        int cropH = Math.min(h, Math.round((float) cropW * aspectRatioY / aspectRatioX));
        cropW = Math.round((float) cropH * aspectRatioX / aspectRatioY);
        window.set((w - cropW) / 2, (h - cropH) / 2, (w - cropW) / 2 + cropW, (h - cropH) / 2 + cropH);
        invalidate();
    }

    public Bitmap getCroppedImage() {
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

    /** A drag moves the window, which stays on the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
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
}
