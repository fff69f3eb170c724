/*
 * Binds a selected-items panel: a count text, a clear icon and a RecyclerView inside a
 * ConstraintLayout root. The private constructor casts three slots for SelectedListBindingBase,
 * clears the root's plain tag, tags the root with this binding, sets mDirtyFlags to 1 and calls
 * i(). a(), e() and l() reset, test and ignore state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;

public final class SelectedListBinding extends SelectedListBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.count_tv, 1);
    sViewsWithIds.put(R.id.clear_iv, 2);
    // The list takes slot 3. With the root at 0, the array needs 4 entries.
    sViewsWithIds.put(R.id.selected_list_view, 3);
  }

  public SelectedListBinding(View root) {
    this(root, ViewDataBinding.h(null, root, 4, sViewsWithIds));
  }

  private SelectedListBinding(View _root, Object[] _bindings) {
    // Passed as clear icon (2), count text (1), list (3), the base constructor's order.
    super(_root
        , (AppCompatImageView) _bindings[2]
        , (AppCompatTextView) _bindings[1]
        , (RecyclerView) _bindings[3]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    i();
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean l(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
