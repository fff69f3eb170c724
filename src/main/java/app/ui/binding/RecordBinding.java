package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.voicechanger_component.R;
import com.fenvaro.voicechanger_component.weight.SoundSpectrumView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import recording.RecordingViewModel;

public final class RecordBinding extends ViewBindingBase{
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 the root. The constructor
     * reads slots by these numbers, so both must change together.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.toolbar,1);
        viewIdToIndex.put(R.id.frameLayout,2);
        viewIdToIndex.put(R.id.record_spectrum_view,3);
        viewIdToIndex.put(R.id.record_time_tv,4);
        viewIdToIndex.put(R.id.record_pause_tv,5);
        viewIdToIndex.put(R.id.record_reset_layout,6);
        viewIdToIndex.put(R.id.empty_view_1,7);
        viewIdToIndex.put(R.id.record_star_layout,8);
        viewIdToIndex.put(R.id.empty_view_2,9);
        viewIdToIndex.put(R.id.record_switch_layout,10);
        viewIdToIndex.put(R.id.record_switch_iv,11);
        viewIdToIndex.put(R.id.google_ad_fl,12);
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
        // Only variable id 1 is accepted. Its value must be a RecordingViewModel or the cast
        // throws. Other ids return false.
        if (1 == variableId) {
            RecordingViewModel viewModel = (RecordingViewModel)value;

            result = handled;
        } else {
            result = false;
        }

        return result;
    }

    public RecordBinding(View view) {
        // 13 is one more than the highest slot, 12, and covers the root at 0.
        this(view, ViewDataBinding.h(null, view, 13, viewIdToIndex));
    }

    // 用映射出的视图数组构造
    private RecordBinding(View view, Object[] bindings) {
        // Casts must follow the super constructor's parameter order. Slot 7 (empty_view_1) and
        // slot 9 (empty_view_2) are both plain Views, so swapping them would still compile.
        super(view, (ConstraintLayout) bindings[0], (View) bindings[7], (View) bindings[9], (FrameLayout) bindings[2], (FrameLayout) bindings[12], (AppCompatTextView) bindings[5], (MaterialCardView) bindings[6], (SoundSpectrumView) bindings[3], (MaterialCardView) bindings[8], (AppCompatImageView) bindings[11], (MaterialCardView) bindings[10], (AppCompatTextView) bindings[4], (MaterialToolbar) bindings[1]);
        this.dirtyFlags = -1L;
        mRootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        i();
    }
}
