/*
 * Adapts a fixed array of drawable resource ids to a grid: each position shows its picture as a
 * square thumbnail, and the item for a position is the id itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The text tool's fills (candy, metal or texture pictures), a thumbnail each.
 */
public class CandyAdapter extends BaseAdapter {
    private final Context context;
    private final int[] pictures;

    public CandyAdapter(Context context, int[] pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.length;
    }

    @Override
    public Object getItem(int position) {
        return pictures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; anything else is replaced by a
        // new one.
        ImageView thumbnail = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 48 dp in pixels, e.g. 96 at density 2; it is set on every call so that a recycled view
        // gets the size too.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageResource(pictures[position]);
        return thumbnail;
    }
}
