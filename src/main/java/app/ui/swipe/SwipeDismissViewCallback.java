/*
 * Accessibility command that dismisses a view as a swipe would. If the behavior allows it, the
 * view is shifted one width sideways off screen and made transparent, and the command reports
 * handled; otherwise it reports not handled.
 */
package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.Objects;

public final class SwipeDismissViewCallback implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissViewCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        if (behavior.canSwipeDismissView(child)) {
            int direction = ViewCompat.getLayoutDirection(child);
            boolean isRTL = direction == ViewCompat.LAYOUT_DIRECTION_RTL;
            int swipeDirection = SwipeDirection.of(behavior);

            // Start-to-end in RTL or end-to-start in LTR moves left: a 300 px view is offset by
            // -300, and any other case by +300.
            boolean shouldMoveToEnd =
                    (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRTL)
                            || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRTL);

            // Offset the View to move it off the screen
            int width = child.getWidth();
            if (shouldMoveToEnd) {
                width = -width;
            }

            ViewCompat.offsetLeftAndRight(child, width);
            child.setAlpha(0);

            Objects.requireNonNull(behavior);

            return true;
        }
        return false;
    }

}
