/*
 * Binds a dialog frame of six views: a title, a FrameLayout container, a divider-like plain View,
 * negative and positive text buttons, and the ConstraintLayout root. The slot array from h is cast
 * in the private constructor and handed to DialogBindingBase by position. The binding is then
 * stored on the root, mDirtyFlags is set to 1 and i() follows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

public final class DialogBinding extends DialogBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    // container_fl takes slot 2, so the body that callers fill sits between the title (1) and the
    // buttons (4 and 5).
    sViewsWithIds.put(R.id.container_fl, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.negative_tv, 4);
    sViewsWithIds.put(R.id.positive_tv, 5);
  }

  public DialogBinding(View root) {
    // Five registered ids plus slot 0 for the root gives the count of 6.
    this(root, ViewDataBinding.h(null, root, 6, sViewsWithIds));
  }

  private DialogBinding(View _root, Object[] _bindings) {
    // Slot 3 is cast only to View, so any widget type placed at R.id.view is accepted without a
    // ClassCastException.
    super(_root
        , (FrameLayout) _bindings[2]
        , (ConstraintLayout) _bindings[0]
        , (AppCompatTextView) _bindings[4]
        , (AppCompatTextView) _bindings[5]
        , (AppCompatTextView) _bindings[1]
        , (View) _bindings[3]
        );
    rootLayout.setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Set under the binding's monitor, matching the reads in e() and the reset in a().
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
