package app.lottie.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Mode 0 of app.lottie.value.AnimatableScaleModeValue: Lottie's scale value (a transform's scale).
 */
public final class ScaleModeAnimation extends ScaleKeyframeAnimation {
    public ScaleModeAnimation(List<Keyframe<com.airbnb.lottie.value.ScaleXY>> keyframes) {
        super(keyframes);
    }
}
