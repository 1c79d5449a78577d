/*
 * Adapter over an array of font asset paths: each position shows a centred "Abc" sample drawn in
 * the typeface loaded from that asset, with the path as the item and the position as the id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text tool's fonts, each cell a sample written in its font from the assets.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, and every property is set again
        // below so no earlier cell's font carries over.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(22);
        cell.setPadding(8, 16, 8, 16);
        cell.setText("Abc");
        // The typeface is loaded again from the assets each time a cell is bound, so
        // fonts[position] must name a file inside the app's assets.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return cell;
    }
}
