/*
 * Keyframe property whose mode picks the animation class: mode 0 builds ModeValueAnimation, and
 * any other value, such as 1 or -1, builds ModeValueFallbackAnimation, both over the same
 * keyframes.
 */
package app.lottie.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import app.lottie.keyframe.ModeValueAnimation;
import app.lottie.keyframe.ModeValueFallbackAnimation;

public final class AnimatableModeValue extends BaseAnimatableProperty {
    public final int mode;

    public AnimatableModeValue(List keyframes, int mode) {
        super(keyframes);
        this.mode = mode;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return switch (mode) {
            case 0 -> new ModeValueAnimation(keyframes);
            default -> new ModeValueFallbackAnimation(keyframes);
        };
    }
}
