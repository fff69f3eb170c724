package app.lottie.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Mode 0 of app.lottie.value.AnimatableModeValue (several animatable values behind one mode; mode 0
 * is taken as Lottie's integer value): interpolates whole numbers.
 */
public final class ModeValueAnimation extends IntegerKeyframeAnimation {
    public ModeValueAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
