package app.lottie.keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Modes 0 and 1 of app.lottie.value.AnimatablePointModeValue (two point values behind one mode,
 * which is kept here): both interpolate a point linearly between keyframes, as Lottie's point value
 * does.
 */
public final class PointModeAnimation extends PointKeyframeAnimation {
    public final int mode;

    public PointModeAnimation(List<Keyframe<PointF>> keyframes, int mode) {
        super(keyframes);
        this.mode = mode;
    }
}
