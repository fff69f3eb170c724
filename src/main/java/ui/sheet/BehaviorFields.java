package ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the BottomSheetBehavior state that ui.sheet's listeners read and write. In the shipped app
 * R8 had opened these members under short names (h, v, n ...); in Material they are private, so they
 * are reached here by their Material names.
 */
final class BehaviorFields {
    private BehaviorFields() {
    }

    private static Field field(String name) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("BottomSheetBehavior has no field " + name, e);
        }
    }

    static Object get(BottomSheetBehavior<?> behavior, String name) {
        try {
            return field(name).get(behavior);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean flag(BottomSheetBehavior<?> behavior, String name) {
        return (Boolean) get(behavior, name);
    }

    static int getInt(BottomSheetBehavior<?> behavior, String name) {
        return (Integer) get(behavior, name);
    }

    static void setInt(BottomSheetBehavior<?> behavior, String name, int value) {
        try {
            field(name).setInt(behavior, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recomputes the collapsed offset from the peek height and insets, without animation. */
    static void updatePeekHeight(BottomSheetBehavior<?> behavior) {
        try {
            Method method = BottomSheetBehavior.class.getDeclaredMethod("updatePeekHeight", boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
