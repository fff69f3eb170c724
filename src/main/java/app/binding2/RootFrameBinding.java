/*
 * Base binding holding one FrameLayout, set once in the constructor after the root view goes to
 * ViewDataBinding with no observed fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RootFrameBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public RootFrameBinding(View view, FrameLayout frameLayout) {
        super(null, view, 0);
        this.frameLayout = frameLayout;
    }
}
