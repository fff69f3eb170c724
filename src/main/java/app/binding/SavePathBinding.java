/*
 * Binds the save-path screen: toolbar, a path row with its text, two RecyclerViews and an ad
 * FrameLayout inside a ConstraintLayout root. The private constructor casts seven slots for
 * SavePathBindingBase, clears the root's plain tag, stores this binding on the root, then sets
 * mDirtyFlags to 0x2 and calls i(). l() recognizes only variable id 1, for a SaveViewModel, while
 * a() and e() clear and test the flags under the binding's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.save.SaveViewModel;

public final class SavePathBinding extends SavePathBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.save_path_layout, 2);
    sViewsWithIds.put(R.id.save_path_tv, 3);
    sViewsWithIds.put(R.id.save_list_view, 4);
    sViewsWithIds.put(R.id.save_list_save_view, 5);
    // Six ids fill slots 1 to 6, so the array size is 7 including the root.
    sViewsWithIds.put(R.id.google_ad_fl, 6);
  }

  public SavePathBinding(View root) {
    this(root, ViewDataBinding.h(null, root, 7, sViewsWithIds));
  }

  private SavePathBinding(View _root, Object[] _bindings) {
    // Slot 5 (save_list_save_view) is passed before slot 4 (save_list_view). Both are
    // RecyclerView, so swapping these indices would compile and exchange the two lists.
    super(_root
        , (ConstraintLayout) _bindings[0]
        , (FrameLayout) _bindings[6]
        , (RecyclerView) _bindings[5]
        , (RecyclerView) _bindings[4]
        , (LinearLayoutCompat) _bindings[2]
        , (AppCompatTextView) _bindings[3]
        , (MaterialToolbar) _bindings[1]
        );
    rootLayout.setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // 0x2 rather than 0x1, as in the other binding that accepts a variable; any non-zero value
        // makes e() true.
        mDirtyFlags = 0x2L;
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
    if (1 == variableId) {
      // only the type of the view model is checked
      SaveViewModel viewModel = (SaveViewModel) variable;
    } 
    else {
        variableSet = false;
    }
    return variableSet;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
