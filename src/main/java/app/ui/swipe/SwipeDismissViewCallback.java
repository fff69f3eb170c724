package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.view.ViewLayoutHelper;

import app.accessibility.ViewDragCallback;

import java.util.Objects;

public final class SwipeDismissViewCallback implements ViewDragCallback {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissViewCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean canSwipeDismiss(View child) {
        if (behavior.canSwipeDismissView(child)) {
            int direction = ViewLayoutHelper.DirectionImpl.getLayoutDirection(child);
            // Layout direction 1 is right-to-left
            boolean isRTL = direction == 1;
            int swipeDirection = behavior.swipeDirection;

            // When true, the width is negated and the child slides left by its own width, e.g.
            // width 300 gives -300.
            boolean shouldMoveToEnd =
                    (swipeDirection == 0 && isRTL) || (swipeDirection == 1 && !isRTL);

            // Offset the View to move it off the screen
            int width = child.getWidth();
            if (shouldMoveToEnd) {
                width = -width;
            }

            ViewLayoutHelper.offsetLeftAndRight(child, width);
            // The view stays laid out but becomes invisible once it is offset.
            child.setAlpha(0);

            Objects.requireNonNull(behavior);

            return true;
        }
        // Nothing is moved unless the behavior allows the dismiss.
        return false;
    }

}
