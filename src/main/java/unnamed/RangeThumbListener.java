package unnamed;

import EditModel.View.RangeSeekBarView;

/**
 * Follows a drag of a range bar's thumb: the press, each move, and the release with the thumb's
 * final value (a percentage of the bar).
 */
public interface RangeThumbListener {
    void onStartThumbPressed(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onStartThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onEndThumbPressed(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onEndThumbMoved(RangeSeekBarView rangeSeekBarView, int index, float value);
}
