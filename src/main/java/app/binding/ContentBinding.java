/*
 * Binds a layout whose RelativeLayout root holds one text view, exposed as contentText through
 * ContentBindingBase. The constructors follow the same order as the other bindings here: build the
 * slot array, cast the slots, clear the root's plain tag, store this binding on the root, set
 * mDirtyFlags to 1, then call i(). a(), e() and l() clear, test and ignore state as in the other
 * flag-only bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

public final class ContentBinding extends ContentBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // One registered id means the array has 2 slots: 0 for the RelativeLayout root and 1 for
    // content_tv.
    sViewsWithIds.put(R.id.content_tv, 1);
  }

  public ContentBinding(View root) {
    this(root, ViewDataBinding.h(null, root, 2, sViewsWithIds));
  }

  private ContentBinding(View _root, Object[] _bindings) {
    super(_root
        , (AppCompatTextView) _bindings[1]
        );
    ((RelativeLayout) _bindings[0]).setTag(null);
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
