package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class EmptyBinding extends ContentBindingBase{
    public long dirtyFlags;

    @Override
    public final void a() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean l(int id, Object object) {
        // Accepts every variable id and ignores the value.
        return true;
    }

    public EmptyBinding(View view) {
        // One slot and no id map: only the root, at slot 0, which must be a ConstraintLayout.
        this(view, ViewDataBinding.h(null, view, 1, null));
    }

    // 用映射出的视图数组构造
    private EmptyBinding(View view, Object[] bindings) {
        super(view);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        i();
    }
}
