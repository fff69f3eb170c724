/*
 * Shared base that keeps the keyframe list and derives getKeyframes, isStatic and toString from
 * it, leaving only createAnimation to subclasses.
 */
package app.lottie.value;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public abstract class BaseAnimatableProperty<V, O> implements AnimatableProperty<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableProperty(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string.
        if (!this.keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(this.keyframes.toArray()));
        }

        return sb.toString();
    }

    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        // An empty list is static; with one keyframe the result comes from that keyframe; two or
        // more keyframes are never static.
        return this.keyframes.isEmpty() || this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }

}
