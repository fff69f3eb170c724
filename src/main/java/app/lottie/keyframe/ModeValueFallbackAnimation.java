package app.lottie.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * The other modes of app.lottie.value.AnimatableModeValue, taken as Lottie's colour value: interpolates ARGB colours.
 */
public final class ModeValueFallbackAnimation extends ColorKeyframeAnimation {
    public ModeValueFallbackAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
