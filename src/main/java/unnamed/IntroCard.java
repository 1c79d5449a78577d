/*
 * Shows a one-time hint over a view. The builder fills in the card's fields, and show() checks a
 * boolean stored under the card's tag in private preferences. An unseen card posts open() on the
 * target after the delay. open() lays a dim layer over the whole window, with the hint text in a
 * box of the target's size and position. dismiss() records the tag as seen and removes the layer.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A hint shown once over a view: the screen dims, the hint's text stands over the view, and a tap
 * closes it. Its tag marks it as seen, so it does not show again.
 */
public class IntroCard {
    /**
     * All cards share this preferences file, each keeping one boolean under its own tag.
     */
    private static final String PREFERENCES = "intro_cards";

    private final Activity activity;
    private boolean cancelable, animated, blocking;
    private int delay;
    private String text, tag;
    private View target;
    private FrameLayout overlay;

    private IntroCard(Activity activity) {
        this.activity = activity;
    }

    public static class IntroCardBuilder {
        private final IntroCard card;

        public IntroCardBuilder(Activity activity) {
            card = new IntroCard(activity);
        }

        public IntroCardBuilder setCancelable(boolean cancelable) {
            card.cancelable = cancelable;
            return this;
        }

        public IntroCardBuilder setShowSkip(boolean showSkip) {
            return this;
        }

        public IntroCardBuilder setAlignment(Alignment alignment) {
            return this;
        }

        public IntroCardBuilder setSizeMode(SizeMode sizeMode) {
            return this;
        }

        /**
         * The delay is in milliseconds and is passed to postDelayed on the target.
         */
        public IntroCardBuilder setDelay(int delay) {
            card.delay = delay;
            return this;
        }

        public IntroCardBuilder setAnimated(boolean animated) {
            card.animated = animated;
            return this;
        }

        public IntroCardBuilder setBlocking(boolean blocking) {
            card.blocking = blocking;
            return this;
        }

        public IntroCardBuilder setText(String text) {
            card.text = text;
            return this;
        }

        public IntroCardBuilder setTarget(View target) {
            card.target = target;
            return this;
        }

        public IntroCardBuilder setTag(String tag) {
            card.tag = tag;
            return this;
        }

        /** Shows the card after its delay, unless its tag was seen. */
        public IntroCard show() {
            final IntroCard card = this.card;
            // An unseen tag reads as false, so the card is scheduled; once dismiss has stored
            // true, later calls return the card without showing it.
            if (!card.preferences().getBoolean(card.tag, false)) {
                card.target.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.open();
                    }
                }, card.delay);
            }
            return card;
        }
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
    }

    private void open() {
        // The activity may finish during the delay, and then nothing is added.
        if (activity.isFinishing()) {
            return;
        }
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        int[] place = new int[2];
        // The target's top-left corner in window coordinates becomes the hint's margins, so with
        // the target's width and height the text sits exactly over the target.
        target.getLocationInWindow(place);
        TextView hint = new TextView(activity);
        hint.setText(text);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(20);
        hint.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        params.leftMargin = place[0];
        params.topMargin = place[1];
        overlay.addView(hint, params);
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only a finished tap on a cancelable card closes it.
                if (event.getAction() == MotionEvent.ACTION_UP && cancelable) {
                    dismiss();
                }
                // The return value decides whether the overlay consumes the touch or lets it go on
                // to the views beneath.
                return blocking;
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
        // An animated card fades in from fully transparent over 300 ms.
        if (animated) {
            overlay.setAlpha(0);
            overlay.animate().alpha(1).setDuration(300);
        }
    }

    /** Closes the card and marks its tag as seen. */
    public void dismiss() {
        // The tag is marked as seen first, through apply, which writes in the background, and then
        // the overlay is taken off its parent.
        preferences().edit().putBoolean(tag, true).apply();
        ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
}
