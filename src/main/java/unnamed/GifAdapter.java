package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import videomedia.vvidslideshowmaker.R;
import videomedia.vvidslideshowmaker.VideoPlay_Activity;

/**
 * The GIFs that can play over the slideshow; a tap records the index in
 * VideoPlay_Activity.gifIndex and notifies the listener.
 */
public class GifAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> items;
    private final GifListener listener;

    public interface GifListener {
        void onGifSelected(int position);
    }

    public GifAdapter(Context context, ArrayList<Integer> items, GifListener listener) {
        this.context = context;
        this.items = items;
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
        View layout = LayoutInflater.from(context).inflate(R.layout.list_item_frames, parent, false);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imgThemes);
        ImageLoader.with(context).load(items.get(position)).asGif().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlay_Activity.gifIndex = position;
                listener.onGifSelected(position);
            }
        });
        return layout;
    }
}
