/*
 * A sideways-scrolling row that builds one view per adapter item inside a single horizontal
 * LinearLayout. setAdapter registers a data observer, and each change notice rebuilds the whole
 * row through fill. A click on any item reports the view, its position and the adapter's id for
 * it.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's item views that scrolls sideways; a tap on an item is reported with its
 * position.
 */
public abstract class ItemGridView<T extends ListAdapter> extends HorizontalScrollView {
    private final LinearLayout row;
    private T adapter;
    private OnItemClickListener listener;
    /**
     * This observer is what makes notifyDataSetChanged on the adapter rebuild the row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(ItemGridView<?> parent, View view, int position, long id);
    }

    public ItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The old adapter's observer is removed first, so its later changes no longer rebuild this
     * row. The new adapter must not be null.
     */
    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Every view is built at once with a null convertView, so nothing is recycled and all
        // items exist even when they are off screen.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, row);
            // setOnClickListener replaces any click listener the adapter had already put on the
            // item view.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set before or after
                    // setAdapter.
                    if (listener != null) {
                        listener.onItemClick(ItemGridView.this, item, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }
}
