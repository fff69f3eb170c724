package app.ui.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * Reads a SwipeDismissBehavior's swipe direction (SWIPE_DIRECTION_START_TO_END 0, END_TO_START 1,
 * ANY 2), which Material keeps package-private and sets through setSwipeDirection only.
 */
final class SwipeDirection {
    private SwipeDirection() {
    }

    static int of(SwipeDismissBehavior<?> behavior) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
