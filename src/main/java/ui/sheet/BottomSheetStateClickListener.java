/*
 * Accessibility command that moves the bottom sheet to the state given at construction and always
 * reports the action as handled.
 */
package ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateClickListener implements AccessibilityViewCommand {
    public final int state;
    public final BottomSheetBehavior behavior;

    public BottomSheetStateClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // setState runs on every invocation, and the command arguments are ignored.
        this.behavior.setState(this.state);
        return true;
    }
}
