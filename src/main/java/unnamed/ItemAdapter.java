/*
 * Adapter over a list of filter names. Each position gets a new white, centred text view, and a
 * click on it reports that position to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The camera's filter names, one tappable item each.
 */
public class ItemAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names;
    private final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ItemAdapter(Context context, ArrayList<String> names, ItemClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is read live, so any change to it shows once notifyDataSetChanged is called.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call and convertView is ignored. That way each view's
        // click listener keeps the position it was built for.
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 24, 24, 24);
        item.setTextColor(Color.WHITE);
        item.setText(names.get(position));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the position the view was built for; it is not looked up again at click
                // time.
                listener.onItemClick(position);
            }
        });
        return item;
    }
}
