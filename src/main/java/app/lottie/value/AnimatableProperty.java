package app.lottie.value;

import java.util.List;

import app.lottie.frame.ValueFrame;
import app.lottie.keyframe.FrameAnimation;

/**
 * A keyframed value of type K whose animation produces values of type A.
 */
public interface AnimatableProperty<K, A> {
    List<ValueFrame<K>> getKeyframes();

    FrameAnimation<K, A> createAnimation();

    boolean isStatic();
}
