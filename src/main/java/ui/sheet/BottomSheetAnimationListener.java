package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an Integer animated value would throw
        // ClassCastException. Nothing happens while the behavior's shape drawable is null.
        float value = (Float) animation.getAnimatedValue();
        MaterialShapeDrawable interpolatableShape = (MaterialShapeDrawable) BehaviorFields.get(this.behavior, "materialShapeDrawable");
        if (interpolatableShape != null) {
            interpolatableShape.setInterpolation(value);
        }
    }
}
