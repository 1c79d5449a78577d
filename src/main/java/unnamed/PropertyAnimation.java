package unnamed;

import android.animation.ObjectAnimator;

/**
 * One property of an object, animated through the given values.
 */
public class PropertyAnimation extends AnimationBase {

    PropertyAnimation(ObjectAnimator animator) {
        super(animator);
    }

    public static PropertyAnimation ofFloat(Object target, String property, float... values) {
        return new PropertyAnimation(ObjectAnimator.ofFloat(target, property, values));
    }

    @Override
    public PropertyAnimation setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }
}
