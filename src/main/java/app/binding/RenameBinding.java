/*
 * Binds a rename form: an edit text, a clear icon and a duplicate-name text inside a
 * LinearLayoutCompat root. The private constructor casts three slots for RenameBindingBase, clears
 * the root's plain tag, stores this binding on the root, sets mDirtyFlags to 1 and calls i(). a()
 * and e() reset and test the flags under the binding's monitor, and l() accepts any id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

public final class RenameBinding extends RenameBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The edit text takes slot 1, but it is passed last to the base constructor.
    sViewsWithIds.put(R.id.rename_et, 1);
    sViewsWithIds.put(R.id.clear_iv, 2);
    sViewsWithIds.put(R.id.name_repeat_tv, 3);
  }

  public RenameBinding(View root) {
    // Three ids plus the root slot give 4.
    this(root, ViewDataBinding.h(null, root, 4, sViewsWithIds));
  }

  private RenameBinding(View _root, Object[] _bindings) {
    // Order is clear icon (2), repeat text (3), then edit text (1), matching the base constructor
    // parameters.
    super(_root
        , (AppCompatImageView) _bindings[2]
        , (AppCompatTextView) _bindings[3]
        , (AppCompatEditText) _bindings[1]
        );
    ((LinearLayoutCompat) _bindings[0]).setTag(null);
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
