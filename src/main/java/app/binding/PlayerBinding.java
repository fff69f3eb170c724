/*
 * Binds a playback panel: cover image, title, seek bar, play switch icon, and current and total
 * duration texts inside a ConstraintLayout root. The private constructor casts six slots for
 * PlayerBindingBase, clears the root's plain tag, tags the root with this binding, sets
 * mDirtyFlags to 1 and calls i(). a(), e() and l() behave as in the other flag-only bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

public final class PlayerBinding extends PlayerBindingBase {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Six ids in slots 1 to 6; the public constructor asks for 7 slots to include the root at 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover_iv, 1);
    sViewsWithIds.put(R.id.name_tv, 2);
    sViewsWithIds.put(R.id.seek_bar, 3);
    sViewsWithIds.put(R.id.switch_iv, 4);
    sViewsWithIds.put(R.id.current_duration_tv, 5);
    sViewsWithIds.put(R.id.duration_tv, 6);
  }

  public PlayerBinding(View root) {
    this(root, ViewDataBinding.h(null, root, 7, sViewsWithIds));
  }

  private PlayerBinding(View _root, Object[] _bindings) {
    // Slots are passed out of numeric order: 1, 5, 6, 2, 3, 4. Positions two to four are all
    // AppCompatTextView, so a wrong index among them still compiles.
    super(_root
        , (AppCompatImageView) _bindings[1]
        , (AppCompatTextView) _bindings[5]
        , (AppCompatTextView) _bindings[6]
        , (AppCompatTextView) _bindings[2]
        , (AppCompatSeekBar) _bindings[3]
        , (AppCompatImageView) _bindings[4]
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
