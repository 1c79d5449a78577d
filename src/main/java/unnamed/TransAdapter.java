package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import videomedia.vvidslideshowmaker.VideoPlay_Activity;

/**
 * The slideshow's transitions by name, shown as the camera's filters are; a tap records the index
 * in VideoPlay_Activity.transitionIndex and notifies the listener.
 */
public class TransAdapter extends ItemAdapter {

    public interface TransListener {
        void onTransSelected(int position);
    }

    public TransAdapter(Context context, String[] names, final TransListener listener) {
        super(context, new ArrayList<>(Arrays.asList(names)), new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoPlay_Activity.transitionIndex = position;
                listener.onTransSelected(position);
            }
        });
    }
}
