package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.voicechanger_component.R;

public final class EffectItemBinding extends ItemBindingBase{
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.effect_iv,1);
        viewIdToIndex.put(R.id.effect_tv,2);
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
        // Accepts every variable id and ignores the value.
        return true;
    }

    public EffectItemBinding(View view) {
        // Three slots: the root LinearLayoutCompat at 0, effect_iv at 1, effect_tv at 2, matching
        // viewIdToIndex.
        this(view, ViewDataBinding.h(null, view, 3, viewIdToIndex));
    }

    // 用映射出的视图数组构造
    private EffectItemBinding(View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (LinearLayoutCompat) bindings[0]);
        this.dirtyFlags = -1L;
        effectLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        i();
    }
}
