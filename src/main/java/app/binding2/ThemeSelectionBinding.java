/*
 * Builds the theme picker binding from an inflated root view. The Object array from
 * ViewDataBinding.h for VIEW_INDICES is cast slot by slot into ThemeBinding's fields, the tag on
 * slot 0 is cleared, and the binding is tagged on the view. dirtyFlags, read and written under the
 * instance lock, stays 1 after construction until a() clears it, and hasPendingBindings() reports
 * it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

public final class ThemeSelectionBinding extends ThemeBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.theme_group, 1);
        VIEW_INDICES.put(R.id.follow_system_rb, 2);
        VIEW_INDICES.put(R.id.white_rb, 3);
        VIEW_INDICES.put(R.id.black_rb, 4);
    }

    public ThemeSelectionBinding(View view) {
        // Five slots: slot 0, which is cast to LinearLayoutCompat, plus indices 1 to 4.
        this(view, ViewDataBinding.h(null, view, 5, VIEW_INDICES));
    }

    private ThemeSelectionBinding(View view, Object[] bindings) {
        // black_rb sits in slot 4 but is passed first, because ThemeBinding's parameters start
        // with blackRadio.
        super(view, (AppCompatRadioButton) bindings[4], (AppCompatRadioButton) bindings[2], (RadioGroup) bindings[1], (AppCompatRadioButton) bindings[3]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Runs only after dirtyFlags has been narrowed to 1 under the lock.
        i();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any id and value without storing them.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void a() {
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings() return false.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
