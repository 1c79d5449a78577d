/*
 * Adapts an array of packed colour ints to a grid of plain square views, each filled with its
 * colour; the item for a position is the colour itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * The text tool's colours, a swatch each.
 */
public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter makes is a plain View, so any recycled view can simply be
        // refilled.
        View swatch = convertView != null ? convertView : new View(context);
        // 40 dp in pixels, e.g. 120 at density 3.
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
