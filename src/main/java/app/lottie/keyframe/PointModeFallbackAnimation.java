package app.lottie.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * The other modes of app.lottie.value.AnimatablePointModeValue: Lottie's path value, whose keyframes may carry a motion path.
 */
public final class PointModeFallbackAnimation extends PathKeyframeAnimation {
    public PointModeFallbackAnimation(List<Keyframe<android.graphics.PointF>> keyframes) {
        super(keyframes);
    }
}
