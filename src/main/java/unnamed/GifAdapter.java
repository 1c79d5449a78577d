package unnamed;

import android.content.Context;

import java.util.ArrayList;

import videomedia.vvidslideshowmaker.VideoPlay_Activity;

/**
 * The GIFs that can play over the slideshow, shown as the video effects are; a tap records the
 * index in VideoPlay_Activity.gifIndex and notifies the listener.
 */
public class GifAdapter extends EffectAdapter {

    public interface GifListener {
        void onGifSelected(int position);
    }

    public GifAdapter(Context context, ArrayList<Integer> items, final GifListener listener) {
        super(context, items);
        // The index is stored in VideoPlay_Activity.gifIndex before the listener is told, so the
        // listener can already read it there. The listener must not be null.
        setEffectSelectListener(new EffectSelectListener() {
            @Override
            public void onEffectSelected(int position) {
                VideoPlay_Activity.gifIndex = position;
                listener.onGifSelected(position);
            }
        });
    }
}
