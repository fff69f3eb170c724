package ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.n_2;

import graphics.EdgeInsets;
import insets.WindowInsetsWrapper;

public final class BottomSheetInsetsListener implements n_2.c_2 {
    public final boolean applyBottomInset;
    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.applyBottomInset = z;
    }

    @Override
    public final WindowInsetsWrapper a(View view, WindowInsetsWrapper insets, n_2.d_2 initialPadding) {
        EdgeInsets initialMargin = insets.getInsets(7);
        EdgeInsets imeInsets = insets.getInsets(32);
        this.behavior.v = initialMargin.top;
        boolean layoutRtl = n_2.f(view);
        int bottomPadding = view.getPaddingBottom();
        int startPadding = view.getPaddingLeft();
        int endPadding = view.getPaddingRight();
        int paddingBottomSystemWindowInsets = bottomPadding;
        int paddingLeftSystemWindowInsets = startPadding;
        int paddingRightSystemWindowInsets = endPadding;
        if (this.behavior.n) {
            this.behavior.u = insets.getBottomInset();
            paddingBottomSystemWindowInsets = initialPadding.d + this.behavior.u;
        }
        if (this.behavior.o) {
            // In RTL layouts the sides of initialPadding swap, so left padding takes c instead of
            // a; right padding mirrors this.
            paddingLeftSystemWindowInsets = (layoutRtl ? initialPadding.c : initialPadding.a) + initialMargin.left;
        }
        if (this.behavior.p) {
            paddingRightSystemWindowInsets = (layoutRtl ? initialPadding.a : initialPadding.c) + initialMargin.right;
        }
        boolean paddingChanged = false;
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (this.behavior.r && mlp.leftMargin != initialMargin.left) {
            mlp.leftMargin = initialMargin.left;
            paddingChanged = true;
        }
        if (this.behavior.s && mlp.rightMargin != initialMargin.right) {
            mlp.rightMargin = initialMargin.right;
            paddingChanged = true;
        }
        if (this.behavior.t && mlp.topMargin != initialMargin.top) {
            mlp.topMargin = initialMargin.top;
            paddingChanged = true;
        }
        // Layout params are reassigned only when a margin actually changed, so unchanged insets do
        // not request a new layout.
        if (paddingChanged) {
            view.setLayoutParams(mlp);
        }
        // Sides whose flag is off keep the view's current padding, and top padding is never
        // changed. Flagged sides are rebuilt from initialPadding each time, so repeated dispatches
        // do not add up.
        view.setPadding(paddingLeftSystemWindowInsets, view.getPaddingTop(), paddingRightSystemWindowInsets, paddingBottomSystemWindowInsets);
        if (this.applyBottomInset) {
            this.behavior.l = imeInsets.bottom;
        }
        if (this.behavior.n || this.applyBottomInset) {
            this.behavior.L();
        }
        // The insets are returned unchanged.
        return insets;
    }
}
