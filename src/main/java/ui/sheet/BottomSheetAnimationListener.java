package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.InterpolatableShape;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an Integer animated value would throw
        // ClassCastException. Nothing happens while the behavior's h is null.
        float value = (Float) animation.getAnimatedValue();
        InterpolatableShape interpolatableShape = this.behavior.h;
        if (interpolatableShape != null) {
            interpolatableShape.setInterpolation(value);
        }
    }
}
