/*
 * Point keyframe property whose mode picks the animation: modes 0 and 1 both build
 * PointModeAnimation and pass the mode through, while any other value, such as 2, builds
 * PointModeFallbackAnimation over the same keyframes.
 */
package app.lottie.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import app.lottie.keyframe.PointModeAnimation;
import app.lottie.keyframe.PointModeFallbackAnimation;

public final class AnimatablePointModeValue extends BaseAnimatableProperty {
    public final int mode;

    public AnimatablePointModeValue(List keyframes, int mode) {
        super(keyframes);
        this.mode = mode;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return switch (mode) {
            case 0 -> new PointModeAnimation(keyframes, 0);
            case 1 -> new PointModeAnimation(keyframes, 1);
            default -> new PointModeFallbackAnimation(keyframes);
        };
    }
}
