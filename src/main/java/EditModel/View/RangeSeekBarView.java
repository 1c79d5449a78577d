package EditModel.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RangeThumbListener;
import unnamed.ThumbItem;

/**
 * A bar with a start and an end thumb that the user drags to pick a range. Each thumb's value is
 * a percentage of the bar; the start never passes the end.
 */
public class RangeSeekBarView extends View {
    private final int thumbWidth;
    private final List<ThumbItem> thumbs;
    private final float[] values = {0, 100};
    private final List<RangeThumbListener> listeners = new ArrayList<>();
    private final Paint thumbPaint = new Paint();
    private final Paint shadePaint = new Paint();
    private int dragged = -1;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = Math.round(12 * getResources().getDisplayMetrics().density);
        thumbs = Arrays.asList(new ThumbItem(thumbWidth), new ThumbItem(thumbWidth));
        thumbPaint.setColor(Color.WHITE);
        shadePaint.setColor(0xB0000000);
        setFocusable(true);
    }

    public void setThumbValue(int index, float value) {
        values[index] = value;
        invalidate();
    }

    public void refreshThumbs() {
        invalidate();
    }

    public List<ThumbItem> getThumbs() {
        return thumbs;
    }

    public void addOnRangeSeekBarListener(RangeThumbListener listener) {
        listeners.add(listener);
    }

    /** Pixels between the thumbs' outer edges, over which the values run. */
    private float span() {
        return Math.max(1, getWidth() - 2 * thumbWidth);
    }

    /** Where the range mark of a thumb stands, in pixels. */
    private float mark(int index) {
        return thumbWidth + values[index] * span() / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = mark(0);
        float end = mark(1);
        canvas.drawRect(0, 0, start, getHeight(), shadePaint);
        canvas.drawRect(end, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(start - thumbWidth, 0, start, getHeight(), thumbPaint);
        canvas.drawRect(end, 0, end + thumbWidth, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = Math.max(0, Math.min(100, (event.getX() - thumbWidth) * 100 / span()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(value - values[0]) <= Math.abs(value - values[1]) ? 0 : 1;
                for (RangeThumbListener listener : listeners) {
                    listener.onStartThumbPressed(this, dragged, values[dragged]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged < 0) {
                    return false;
                }
                values[dragged] = dragged == 0 ? Math.min(value, values[1]) : Math.max(value, values[0]);
                invalidate();
                for (RangeThumbListener listener : listeners) {
                    listener.onStartThumbMoved(this, dragged, values[dragged]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged < 0) {
                    return false;
                }
                for (RangeThumbListener listener : listeners) {
                    listener.onEndThumbPressed(this, dragged, values[dragged]);
                    listener.onEndThumbMoved(this, dragged, values[dragged]);
                }
                dragged = -1;
                return true;
            default:
                return false;
        }
    }
}
