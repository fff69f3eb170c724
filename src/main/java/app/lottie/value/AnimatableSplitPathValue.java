/*
 * Point property made of two separate float properties, one per axis. createAnimation builds an
 * animation for each axis and joins them in a SplitDimensionPathKeyframeAnimation; the point is
 * static only when both axes are.
 */
package app.lottie.value;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class AnimatableSplitPathValue implements AnimatableProperty<PointF, PointF> {
    public final AnimatableFloatProperty xValue;
    public final AnimatableFloatProperty yValue;

    public AnimatableSplitPathValue(AnimatableFloatProperty xValue, AnimatableFloatProperty yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // No joint keyframe list exists here; keyframes are only available from xValue and yValue.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    @Override
    public boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }
}
