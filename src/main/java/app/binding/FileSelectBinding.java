/*
 * Binds the file-selection screen's 23 views: top bar, search row, loading indicator, media list,
 * selection footer, ad container and a folder picker overlay. The private constructor casts the
 * slot array from h and passes 21 views to FileSelectBindingBase. Unlike the flag-only bindings,
 * l() recognizes one variable id, for a FileSelectionViewModel, and the initial dirty flag is 0x2
 * rather than 0x1. a() and e() share the flags under the binding's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.fenvaro.common.weight.CzbRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import fileselection.FileSelectionViewModel;

public final class FileSelectBinding extends FileSelectBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 22 are dense and slot 0 is the ConstraintLayout root, which gives the count of 23
    // passed to h.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_menu_layout, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.top_title_layout, 3);
    sViewsWithIds.put(R.id.folder_name_layout, 4);
    sViewsWithIds.put(R.id.folder_name_tv, 5);
    sViewsWithIds.put(R.id.folder_name_iv, 6);
    sViewsWithIds.put(R.id.file_top_search_iv, 7);
    sViewsWithIds.put(R.id.search_layout, 8);
    sViewsWithIds.put(R.id.search_et, 9);
    sViewsWithIds.put(R.id.search_clear_iv, 10);
    sViewsWithIds.put(R.id.loading_progress, 11);
    sViewsWithIds.put(R.id.media_list_view, 12);
    sViewsWithIds.put(R.id.select_tip_layout, 13);
    sViewsWithIds.put(R.id.file_select_layout, 14);
    sViewsWithIds.put(R.id.file_select_tv, 15);
    sViewsWithIds.put(R.id.file_select_iv, 16);
    sViewsWithIds.put(R.id.file_go_layout, 17);
    sViewsWithIds.put(R.id.google_ad_fl, 18);
    sViewsWithIds.put(R.id.folder_layout, 19);
    sViewsWithIds.put(R.id.folder_bg_view, 20);
    sViewsWithIds.put(R.id.folder_list_layout, 21);
    sViewsWithIds.put(R.id.folder_list_view, 22);
  }

  public FileSelectBinding(View root) {
    // Creates this binding from an already inflated root. The count must equal the highest slot
    // plus one, or the array indexing in the private constructor would go out of bounds.
    this(root, ViewDataBinding.h(null, root, 23, sViewsWithIds));
  }

  private FileSelectBinding(View _root, Object[] _bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // back_iv in slot 2 comes first and file_go_layout in slot 17 comes second. Five arguments are
    // AppCompatImageView and four are RelativeLayout, so a misplaced index of the same type
    // compiles silently.
    super(_root
        , (AppCompatImageView) _bindings[2]
        , (RelativeLayout) _bindings[17]
        , (AppCompatImageView) _bindings[16]
        , (LinearLayout) _bindings[14]
        , (AppCompatTextView) _bindings[15]
        , (AppCompatImageView) _bindings[7]
        , (View) _bindings[20]
        , (RelativeLayout) _bindings[19]
        , (MaterialCardView) _bindings[21]
        , (RecyclerView) _bindings[22]
        , (AppCompatImageView) _bindings[6]
        , (LinearLayoutCompat) _bindings[4]
        , (AppCompatTextView) _bindings[5]
        , (FrameLayout) _bindings[18]
        , (CircularProgressIndicator) _bindings[11]
        , (CzbRecyclerView) _bindings[12]
        , (AppCompatImageView) _bindings[10]
        , (AppCompatEditText) _bindings[9]
        , (RelativeLayout) _bindings[8]
        , (RelativeLayout) _bindings[13]
        , (LinearLayoutCompat) _bindings[3]
        );
    // views without a field are still cast to their declared types
    LinearLayoutCompat topMenuLayout = (LinearLayoutCompat) _bindings[1];
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Keyed tag storing this binding on the root; the plain tag of slot 0 was cleared just before.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Starts at 0x2 where the bindings without a variable start at 0x1. e() returns true after
        // this, because the value is non-zero.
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
      FileSelectionViewModel viewModel = (FileSelectionViewModel) variable;
    } 
    else {
        variableSet = false;
    }
    return variableSet;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
