package unnamed;

import android.animation.AnimatorSet;

/**
 * Animations played together or one after another.
 */
public class AnimationGroup extends AnimationBase {

    public AnimationGroup() {
        this(new AnimatorSet());
    }

    AnimationGroup(AnimatorSet set) {
        super(set);
    }

    /** Starts building the group around this animation. */
    public Builder play(AnimationBase animation) {
        return new Builder(((AnimatorSet) animator).play(animation.animator));
    }

    public static class Builder {
        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        /** Plays the animation at the same time. */
        public Builder with(AnimationBase animation) {
            builder.with(animation.animator);
            return this;
        }

        /** Waits this many milliseconds before playing. */
        public Builder after(long delay) {
            builder.after(delay);
            return this;
        }
    }
}
