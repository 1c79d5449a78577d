// Replacement for co.ceryle's SegmentedButtonGroup (no registry serves it): a row of buttons, given as
// its children in XML, that reports the position of the clicked one.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    private OnClickedButtonPosition onClickedButtonPosition;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnClickedButtonPosition {
        void onClickedButtonPosition(int position);
    }

    public void setOnClickedButtonPosition(OnClickedButtonPosition listener) {
        onClickedButtonPosition = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View button) {
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(j == position);
                    }
                    if (onClickedButtonPosition != null) {
                        onClickedButtonPosition.onClickedButtonPosition(position);
                    }
                }
            });
        }
    }
}
