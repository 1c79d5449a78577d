/*
 * Turns a list of GIF items into a grid of square image views, each loaded through ImageLoader as
 * a GIF, and passes a tap on a cell to the listener as that cell's position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The effect GIFs, one playing thumbnail each; a tap reports the chosen one.
 */
public class EffectAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> items;
    /**
     * May stay null, and taps then do nothing; it is read at tap time, so a listener set after the
     * cells were built still hears their taps.
     */
    private EffectSelectListener listener;

    public EffectAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
    }

    public interface EffectSelectListener {
        void onEffectSelected(int position);
    }

    public void setEffectSelectListener(EffectSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 72 dp in pixels, e.g. 144 at density 2.
        int size = Math.round(72 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        ImageLoader.with(context).load(items.get(position)).asGif().into(imageView);
        // Each view's click handler holds its own position, so each cell reports its own index.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEffectSelected(position);
                }
            }
        });
        return imageView;
    }
}
