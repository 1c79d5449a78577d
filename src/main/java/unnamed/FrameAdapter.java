/*
 * Adapter over a list of Integer items, each loaded into a row's ImageView through ImageLoader and
 * an ImageViewTarget. Tapping a row's image stores its position in VideoPlay_Activity.frameIndex
 * and then calls the FrameListener given to the constructor, so that listener must be non-null
 * before rows are tapped.
 */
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

public class FrameAdapter extends BaseAdapter {

    /**
     * Public and kept by reference, so getCount and getItem read the caller's list directly.
     */
    public ArrayList<Integer> items;
    Context context;
    private LayoutInflater inflater;
    private FrameListener listener;

    public FrameAdapter(Context context, ArrayList<Integer> items, FrameListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener=listener;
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

    public interface FrameListener {
        public void onFrameSelected(int position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row with its own click listener.
        View layout = inflater.inflate(R.layout.list_item_frames, null);

        try {
                ImageView imageView = (ImageView) layout.findViewById(R.id.imgThemes);
                ImageViewTarget target = new ImageViewTarget(imageView);
                ImageLoader.with(context).load(items.get(position)).into(target);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View viewParam) {
                        // The static index is written before the callback, so code reading
                        // frameIndex inside onFrameSelected sees the new position.
                        VideoPlay_Activity.frameIndex = position;
                        listener.onFrameSelected(position);
                    }
                });
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
        return layout;
    }

}
