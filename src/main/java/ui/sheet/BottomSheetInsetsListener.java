/*
 * Applies window insets to a bottom sheet view according to the behavior's inset flags. It sets
 * padding and margins from the insets and writes inset sizes back onto the behavior. It returns
 * the insets unchanged, so other views still receive them, and refreshes the peek height when a
 * bottom value may have changed.
 */
package ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final boolean applyBottomInset;
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean applyBottomInset) {
        this.behavior = bottomSheetBehavior;
        this.applyBottomInset = applyBottomInset;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        Insets initialMargin = insets.getInsets(7);
        Insets mandatoryGestureInsets = insets.getInsets(32);
        BehaviorFields.setInt(this.behavior, "insetTop", initialMargin.top);
        boolean layoutRtl = ViewUtils.isLayoutRtl(view);
        // Padding starts from the view's current values, and each side changes only when its flag
        // is set. Top padding is always kept as it is.
        int bottomPadding = view.getPaddingBottom();
        int startPadding = view.getPaddingLeft();
        int endPadding = view.getPaddingRight();
        int paddingBottomSystemWindowInsets = bottomPadding;
        int paddingLeftSystemWindowInsets = startPadding;
        int paddingRightSystemWindowInsets = endPadding;
        if (BehaviorFields.flag(this.behavior, "paddingBottomSystemWindowInsets")) {
            BehaviorFields.setInt(this.behavior, "insetBottom", insets.getSystemWindowInsetBottom());
            // Bottom padding is the initial bottom padding plus the inset just stored, so 16 + 48
            // gives 64.
            paddingBottomSystemWindowInsets = initialPadding.bottom + BehaviorFields.getInt(this.behavior, "insetBottom");
        }
        if (BehaviorFields.flag(this.behavior, "paddingLeftSystemWindowInsets")) {
            // In RTL layouts the sides of initialPadding swap, so left padding takes end instead of
            // start; right padding mirrors this.
            paddingLeftSystemWindowInsets = (layoutRtl ? initialPadding.end : initialPadding.start) + initialMargin.left;
        }
        if (BehaviorFields.flag(this.behavior, "paddingRightSystemWindowInsets")) {
            paddingRightSystemWindowInsets = (layoutRtl ? initialPadding.start : initialPadding.end) + initialMargin.right;
        }
        boolean paddingChanged = false;
        // The cast requires MarginLayoutParams; any other layout params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (BehaviorFields.flag(this.behavior, "marginLeftSystemWindowInsets") && mlp.leftMargin != initialMargin.left) {
            mlp.leftMargin = initialMargin.left;
            paddingChanged = true;
        }
        if (BehaviorFields.flag(this.behavior, "marginRightSystemWindowInsets") && mlp.rightMargin != initialMargin.right) {
            mlp.rightMargin = initialMargin.right;
            paddingChanged = true;
        }
        if (BehaviorFields.flag(this.behavior, "marginTopSystemWindowInsets") && mlp.topMargin != initialMargin.top) {
            mlp.topMargin = initialMargin.top;
            paddingChanged = true;
        }
        // Layout params are reassigned only when some margin actually differs, which avoids a
        // needless layout pass.
        if (paddingChanged) {
            view.setLayoutParams(mlp);
        }
        view.setPadding(paddingLeftSystemWindowInsets, view.getPaddingTop(), paddingRightSystemWindowInsets, paddingBottomSystemWindowInsets);
        // The gesture bottom inset is recorded only for sheets built with applyBottomInset.
        if (this.applyBottomInset) {
            BehaviorFields.setInt(this.behavior, "gestureInsetBottom", mandatoryGestureInsets.bottom);
        }
        // The peek height is recomputed only when bottom padding or the gesture inset may have
        // been updated above.
        if (BehaviorFields.flag(this.behavior, "paddingBottomSystemWindowInsets") || this.applyBottomInset) {
            BehaviorFields.updatePeekHeight(this.behavior);
        }
        return insets;
    }
}
