package unnamed;

import android.animation.Animator;
import android.view.animation.Interpolator;

/**
 * An animation of view properties over time, played by the framework's animator.
 */
public abstract class AnimationBase {
    final Animator animator;

    AnimationBase(Animator animator) {
        this.animator = animator;
    }

    public interface Listener {
        void onStart(AnimationBase animation);

        void onEnd(AnimationBase animation);

        void onCancel(AnimationBase animation);

        void onRepeat(AnimationBase animation);
    }

    public void addListener(final Listener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart(AnimationBase.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd(AnimationBase.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onCancel(AnimationBase.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onRepeat(AnimationBase.this);
            }
        });
    }

    public AnimationBase setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setTarget(Object target) {
        animator.setTarget(target);
    }

    public void start() {
        animator.start();
    }

    /** Forgets the listeners, so that none hears of a cancel or an end after this. */
    public void reset() {
        animator.removeAllListeners();
    }

    /** Stops the animation where it is. */
    public void cancel() {
        animator.cancel();
    }
}
