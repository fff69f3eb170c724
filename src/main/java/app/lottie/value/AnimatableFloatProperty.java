/*
 * Float property over a list of keyframes; createAnimation wraps the stored list in a
 * FloatKeyframeAnimation.
 */
package app.lottie.value;

import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class AnimatableFloatProperty extends BaseAnimatableProperty<Float, Float> {

    public AnimatableFloatProperty() {
        // Defaults to one keyframe holding 0, so isStatic decides from that single keyframe.
        super(Collections.singletonList(new Keyframe<>(0f)));
    }

    public AnimatableFloatProperty(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
