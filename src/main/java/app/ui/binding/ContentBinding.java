package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.voicechanger_component.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.evvetro.EvveTroViewModel;

public final class ContentBinding extends ActivityBindingBase{
    /**
     * Slot numbers for the sound-edit views, with slot 0 the root. The 19 in the constructor is
     * one more than the highest slot, 18.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.toolbar,1);
        viewIdToIndex.put(R.id.seek_bar,2);
        viewIdToIndex.put(R.id.switch_iv,3);
        viewIdToIndex.put(R.id.current_duration_tv,4);
        viewIdToIndex.put(R.id.duration_tv,5);
        viewIdToIndex.put(R.id.relativeLayout,6);
        viewIdToIndex.put(R.id.export_et,7);
        viewIdToIndex.put(R.id.export_clear_iv,8);
        viewIdToIndex.put(R.id.export_name_repeat_tv,9);
        viewIdToIndex.put(R.id.voice_effect_list_view,10);
        viewIdToIndex.put(R.id.bottom_menu_layout,11);
        viewIdToIndex.put(R.id.menu_format_tv,12);
        viewIdToIndex.put(R.id.menu_format_type_layout,13);
        viewIdToIndex.put(R.id.menu_format_type_tv,14);
        viewIdToIndex.put(R.id.menu_format_type_iv,15);
        viewIdToIndex.put(R.id.next_tv,16);
        viewIdToIndex.put(R.id.empty_view,17);
        viewIdToIndex.put(R.id.google_ad_fl,18);
    }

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
    public final boolean l(int variableId, Object value) {
        boolean handled = true;
        boolean result;
        // Only variable id 1 is accepted, and its value must be a EvveTroViewModel or the cast
        // throws. Other ids return false.
        if (1 == variableId) {
            EvveTroViewModel viewModel = (EvveTroViewModel)value;

            result = handled;
        } else {
            result = false;
        }

        return result;
    }

    public ContentBinding(View view) {
        this(view, ViewDataBinding.h(null, view, 19, viewIdToIndex));
    }

    // 用映射出的视图数组构造
    private ContentBinding(View view, Object[] bindings) {
        // Each slot goes to the matching parameter of ActivityBindingBase: duration_tv is slot 5
        // and becomes durationText, menu_format_type_iv is slot 15 and becomes menuFormatIcon.
        // Changing a slot in the map means updating these indexes.
        super(view, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (View) bindings[17], (AppCompatImageView) bindings[8], (AppCompatEditText) bindings[7], (AppCompatTextView) bindings[9], (FrameLayout) bindings[18], (AppCompatImageView) bindings[15], (LinearLayoutCompat) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[16], (AppCompatSeekBar) bindings[2], (AppCompatImageView) bindings[3], (MaterialToolbar) bindings[1], (RecyclerView) bindings[10]);
        RelativeLayout bottomMenuLayout = (RelativeLayout) bindings[11];
        AppCompatTextView menuFormatText = (AppCompatTextView) bindings[12];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[6];
        this.dirtyFlags = -1L;
        rootLayout.setTag(null);
        // The root's tag is cleared first, then this binding is stored on the view under the data
        // binding tag id.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        i();
    }
}
