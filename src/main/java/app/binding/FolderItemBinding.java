/*
 * Binds a folder list item with a ConstraintLayout root, a folder icon and two text views. Only
 * the name text, the count text and the root are kept as fields through FolderItemBindingBase. The
 * constructor then tags the root with this binding, sets mDirtyFlags to 1 and calls i(). a(), e()
 * and l() clear, test and ignore state as in the other item bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

public final class FolderItemBinding extends FolderItemBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.folder_iv, 1);
    sViewsWithIds.put(R.id.folder_name_tv, 2);
    sViewsWithIds.put(R.id.folder_num_tv, 3);
  }

  public FolderItemBinding(View root) {
    // Three registered ids plus the root slot give a count of 4.
    this(root, ViewDataBinding.h(null, root, 4, sViewsWithIds));
  }

  private FolderItemBinding(View _root, Object[] _bindings) {
    // Slot 0, the root, is passed last as rootLayout. Slot 1, the icon, is not passed and exists
    // only as a local cast below.
    super(_root
        , (AppCompatTextView) _bindings[2]
        , (AppCompatTextView) _bindings[3]
        , (ConstraintLayout) _bindings[0]
        );
    // views without a field are still cast to their declared types
    AppCompatImageView folderIcon = (AppCompatImageView) _bindings[1];
    // rootLayout is the field just assigned by the base constructor, so this must follow super;
    // its plain tag is cleared.
    rootLayout.setTag(null);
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
