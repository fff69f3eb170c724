package app.lottie.value;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import app.lottie.content.ContentItem;
import app.lottie.content.TransformContent;
import app.lottie.layer.ModelLayer;
import app.lottie.model.ContentFactory;

/**
 * Holds a shape's transform and animated properties; each field may be null.
 */
public final class AnimatableShapeData implements ContentFactory {

    public final TransformContent transform;
    public final AnimatableProperty<PointF, PointF> position;
    public final AnimatableScaleModeValue scale;
    public final AnimatableFloatProperty rotation;
    /**
     * Opacity is typed as a scale-mode value, not a float property, so its animation follows that
     * value's mode.
     */
    public final AnimatableScaleModeValue opacity;
    public final AnimatableFloatProperty skew;
    public final AnimatableFloatProperty skewAngle;
    public final AnimatableFloatProperty startOpacity;
    public final AnimatableFloatProperty endOpacity;

    public AnimatableShapeData() {
        // All-null form, so every field can be null and readers must check before use.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableShapeData(
            TransformContent transform,
            AnimatableProperty<PointF, PointF> position,
            AnimatableScaleModeValue scale,
            AnimatableFloatProperty rotation,
            AnimatableScaleModeValue opacity,
            AnimatableFloatProperty skew,
            AnimatableFloatProperty skewAngle,
            AnimatableFloatProperty startOpacity,
            AnimatableFloatProperty endOpacity
    ) {
        super();
        this.transform = transform;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public ContentItem toContent(LottieDrawable lottieDrawable, ModelLayer layer) {
        return null;
    }
}
