/*
 * Groups the animated parts of a transform into one ContentModel whose nine parts are set once in
 * the constructor and read through public final fields. The no-arg constructor leaves every part
 * null, so code reading a field has to handle null.
 */
package app.lottie.value;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;

/**
 * A transform (Lottie's AnimatableTransform): anchor point, position, scale, rotation, opacity,
 * skew and the start and end opacity, each animated; each field may be null.
 */
public final class AnimatableTransform implements ContentModel {

    public final AnimatablePathValue anchorPoint;
    /**
     * Typed by the interface, so it can hold an AnimatableSplitPathValue with separate x and y
     * properties.
     */
    public final AnimatableProperty<PointF, PointF> position;
    /**
     * A scale-mode value, so the scale animation class depends on its mode.
     */
    public final AnimatableScaleModeValue scale;
    public final AnimatableFloatProperty rotation;
    /**
     * Opacity uses the same scale-mode type, so its animation is picked by mode in the same way.
     */
    public final AnimatableScaleModeValue opacity;
    public final AnimatableFloatProperty skew;
    public final AnimatableFloatProperty skewAngle;
    public final AnimatableFloatProperty startOpacity;
    public final AnimatableFloatProperty endOpacity;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments come in field order and none is checked, so any of them may be null.
     */
    public AnimatableTransform(
            AnimatablePathValue anchorPoint,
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
        this.anchorPoint = anchorPoint;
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
    public Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }
}
