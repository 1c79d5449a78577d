/*
 * A horizontal scroller that fills its single child container with one view per ItemAdapter item
 * and keeps one item highlighted and scrolled to the middle of the screen. setAdapter builds the
 * views. After that, each setCenter call moves the highlight from the previous position to the new
 * one and updates currentPosition.
 */
package belrilin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.ImageException;
import unnamed.ItemAdapter;

import videomedia.vvidslideshowmaker.R;

public class CenterLockHorizontalScrollviewShoot extends HorizontalScrollView {
    Context context;
    /**
     * Index of the highlighted child; it starts at 0, so the first setCenter call resets item 0
     * before marking the new item.
     */
    int currentPosition = 0;

    public CenterLockHorizontalScrollviewShoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setSmoothScrollingEnabled(true);
    }
    /**
     * Throws when the layout gives the scroller no child; otherwise it replaces the child
     * container's views with one view per adapter item, in adapter order, and does nothing for a
     * null adapter.
     */
    private void addItems(ItemAdapter adapter) throws ImageException {
        int index = 0;
        if (getChildCount() == 0) {
            throw new ImageException("CenterLockHorizontalScrollView must have one child");
        }
        if (getChildCount() == 0 || adapter == null)
            return;
        ViewGroup parent = (ViewGroup) getChildAt(0);
        parent.removeAllViews();

        while (index < adapter.getCount()) {
            View view = adapter.getView(index, null, parent);
            parent.addView(view);
            index++;
        }
    }
    public void setAdapter(Context context,ItemAdapter adapter) {
        try {
            addItems(adapter);
        } catch (ImageException e) {
            // A missing child only prints the stack trace, so the strip stays empty.
            e.printStackTrace();
        }
    }
    public void setCenter(int startPos) {
        ViewGroup parent = (ViewGroup) getChildAt(0);

        View viewOldLeft = parent.getChildAt(currentPosition);
        viewOldLeft.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The previous item goes back to wrap-content size with 5-pixel margins and a transparent
        // background.
        LinearLayout.LayoutParams paramsOld = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsOld.setMargins(5, 5, 5, 5);
        viewOldLeft.setLayoutParams(paramsOld);


        View viewNewLeft = parent.getChildAt(startPos);

        viewNewLeft.setBackgroundResource(R.drawable.circle1);

        // The context must be an Activity for this cast to work. The scroll target is centred, for
        // example a 1080-pixel screen with an item whose left edge is at 600 and width 120 gives
        // 600 - 540 + 60 = 120.
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        // scroll so that the selected item sits in the middle of the screen
        this.smoothScrollTo(((viewNewLeft.getLeft() - (screenWidth / 2)) + (viewNewLeft.getWidth() / 2)), 0);
        currentPosition = startPos;

    }
}
