/*
 * Scale keyframe property whose mode picks the animation: mode 0 builds ScaleModeAnimation, and
 * any other value, such as 1, builds ScaleModeFallbackAnimation, both over the stored keyframes.
 */
package app.lottie.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import app.lottie.keyframe.ScaleModeAnimation;
import app.lottie.keyframe.ScaleModeFallbackAnimation;

public final class AnimatableScaleModeValue extends BaseAnimatableProperty {
    public final int mode;

    public AnimatableScaleModeValue(List keyframes, int mode) {
        super(keyframes);
        this.mode = mode;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return switch (mode) {
            case 0 -> new ScaleModeAnimation(keyframes);
            default -> new ScaleModeFallbackAnimation(keyframes);
        };
    }
}
