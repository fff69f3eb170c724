package ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import callback.ViewDragCallback;

/**
 * Bound to one state at construction; each perform passes that same state to the behavior and
 * reports the action as handled.
 */
public final class BottomSheetStateClickListener implements ViewDragCallback {
    public final int state;
    public final BottomSheetBehavior behavior;

    public BottomSheetStateClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.E(this.state);
        return true;
    }
}
