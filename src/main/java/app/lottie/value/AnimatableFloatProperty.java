package app.lottie.value;

import java.util.Collections;
import java.util.List;

import app.lottie.frame.ValueFrame;
import app.lottie.keyframe.FloatFrameAnimation;
import app.lottie.keyframe.FrameAnimation;

public final class AnimatableFloatProperty extends BaseAnimatableProperty<Float, Float> {

    /**
     * Default is a single frame holding 0f, so it is static whenever that frame is.
     */
    public AnimatableFloatProperty() {
        super(Collections.singletonList(new ValueFrame<>(0f)));
    }

    public AnimatableFloatProperty(List<ValueFrame<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public FrameAnimation<Float, Float> createAnimation() {
        return new FloatFrameAnimation(keyframes);
    }
}
