package app.lottie.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * The other modes of app.lottie.value.AnimatableScaleModeValue: Lottie's integer value (a transform's opacity, as AnimatableTransform uses it).
 */
public final class ScaleModeFallbackAnimation extends IntegerKeyframeAnimation {
    public ScaleModeFallbackAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
