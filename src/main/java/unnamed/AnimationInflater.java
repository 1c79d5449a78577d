package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;

/**
 * Reads an animation from an animator resource: a set, or one property animation.
 */
public class AnimationInflater {

    public static AnimationBase loadAnimator(Context context, int resId) {
        Animator animator = AnimatorInflater.loadAnimator(context, resId);
        if (animator instanceof AnimatorSet) {
            return new AnimationGroup((AnimatorSet) animator);
        }
        return new PropertyAnimation((ObjectAnimator) animator);
    }
}
