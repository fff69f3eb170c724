/*
 * Data binding for a media converter screen. The constructor collects the layout's views into an
 * array, hands the ones it needs to the superclass and tags the root with itself. Binding does
 * nothing except clear the dirty flags, and only variable id 1, cast to MediaConverterViewModel,
 * is accepted.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.weight.CzbRecyclerView;
import com.fenvaro.hms_component.R;
import com.google.android.material.appbar.MaterialToolbar;

import viewmodel.MediaConverterViewModel;

public final class AudioListBinding extends binding.ActivityMediaConverterBinding {

    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 holds the root, so the
     * constructor asks for 10 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.audio_list_view, 2);
        sViewsWithIds.put(R.id.bottom_menu_layout, 3);
        sViewsWithIds.put(R.id.menu_format_tv, 4);
        sViewsWithIds.put(R.id.menu_format_type_layout, 5);
        sViewsWithIds.put(R.id.menu_format_type_tv, 6);
        sViewsWithIds.put(R.id.menu_format_type_iv, 7);
        sViewsWithIds.put(R.id.next_tv, 8);
        sViewsWithIds.put(R.id.google_ad_fl, 9);
    }

    public AudioListBinding(@NonNull View root) {
        this(root, ViewDataBinding.h(null, root, 10, sViewsWithIds));
    }
    private AudioListBinding(@NonNull View root, @NonNull Object[] bindings) {
        // Each cast index must match that view's slot in sViewsWithIds. Slots 3 and 4 are filled
        // but not passed on.
        super(root, (CzbRecyclerView) bindings[2]
            , (FrameLayout) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (MaterialToolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the data binding library find this binding from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Marking a flag dirty before requestRebind makes hasPendingBindings report true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The view model is accepted but not bound to any view
            MediaConverterViewModel audioViewModel = (MediaConverterViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
