package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import videomedia.vvidslideshowmaker.VideoPlay_Activity;

/**
 * The slideshow's transitions by name; a tap records the index in
 * VideoPlay_Activity.transitionIndex and notifies the listener.
 */
public class TransAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private final TransListener listener;

    public interface TransListener {
        void onTransSelected(int position);
    }

    public TransAdapter(Context context, String[] names, TransListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 24, 24, 24);
        item.setTextColor(Color.WHITE);
        item.setText(names[position]);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlay_Activity.transitionIndex = position;
                listener.onTransSelected(position);
            }
        });
        return item;
    }
}
