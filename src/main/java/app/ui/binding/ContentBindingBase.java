package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends ViewDataBinding {
    /**
     * No views of its own: only the root is passed up, with no tracked fields.
     */
    public ContentBindingBase(View root) {
        super(null, root, 0);
    }
}
