package EditModel.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ProgressUpdateListener;
import unnamed.RangeThumbListener;

/**
 * A thin bar under the time line that shows how far playback has come from the range's start.
 */
public class ProgressBarView extends View implements RangeThumbListener, ProgressUpdateListener {
    private final Paint paint = new Paint();
    private float start = 0;
    private float progress = 0;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xFF, 0x57, 0x22));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > start) {
            canvas.drawRect(getWidth() * start / 100, 0, getWidth() * progress / 100, getHeight(), paint);
        }
    }

    @Override
    public void onProgressUpdate(float current, float duration, float percent) {
        progress = percent;
        invalidate();
    }

    @Override
    public void onStartThumbPressed(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onStartThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value) {
        if (index == 0) {
            start = value;
        }
        progress = 0;
        invalidate();
    }

    @Override
    public void onEndThumbPressed(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onEndThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onStartThumbMoved(rangeSeekBarView, index, value);
    }
}
