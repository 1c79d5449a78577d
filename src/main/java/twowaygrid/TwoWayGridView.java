package twowaygrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import unnamed.ItemGridView;

/**
 * The home screen's grid of promo apps.
 */
public class TwoWayGridView extends ItemGridView<ListAdapter> {

    /**
     * The constructor that layout inflation calls, taking the attributes from XML.
     */
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
