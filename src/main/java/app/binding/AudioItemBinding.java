/*
 * Holds typed references to the nine views of one list-item layout. The public constructor hands
 * the root to ViewDataBinding.h together with sViewsWithIds and a slot count. The private
 * constructor casts the returned array's slots and passes seven of them to AudioItemBindingBase as
 * public fields. It then tags the root view with this binding, sets mDirtyFlags and calls i(). a()
 * clears the flags, e() reports whether any are set, and l() answers true for any variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;
import com.google.android.material.card.MaterialCardView;

public final class AudioItemBinding extends AudioItemBindingBase {
  /**
   * Maps each layout id to a fixed slot. Slots 1 to 8 have no gaps, so with slot 0 for the root
   * the array needs 9 entries, which is the count the public constructor passes.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.materialCardView, 1);
    sViewsWithIds.put(R.id.audio_cover_iv, 2);
    sViewsWithIds.put(R.id.audio_name_tv, 3);
    sViewsWithIds.put(R.id.linearLayoutCompat, 4);
    sViewsWithIds.put(R.id.audio_duration_tv, 5);
    sViewsWithIds.put(R.id.audio_size_tv, 6);
    sViewsWithIds.put(R.id.checkBox, 7);
    sViewsWithIds.put(R.id.more_iv, 8);
  }

  public AudioItemBinding(View root) {
    this(root, ViewDataBinding.h(null, root, 9, sViewsWithIds));
  }

  /**
   * Slot numbers here must match sViewsWithIds. A cast throws ClassCastException if the view found
   * for a slot has a different type, while a null slot passes through unchanged.
   */
  private AudioItemBinding(View _root, Object[] _bindings) {
    super(_root
        , (AppCompatImageView) _bindings[2]
        , (AppCompatTextView) _bindings[5]
        , (AppCompatTextView) _bindings[3]
        , (AppCompatTextView) _bindings[6]
        , (AppCompatCheckBox) _bindings[7]
        , (ConstraintLayout) _bindings[0]
        , (AppCompatImageView) _bindings[8] );
    // views without a field are still cast to their declared types
    LinearLayoutCompat infoLayout = (LinearLayoutCompat) _bindings[4];
    MaterialCardView coverCard = (MaterialCardView) _bindings[1];
    // Clears the plain tag of the slot 0 layout. The keyed setTag on the next line uses separate
    // per-key storage, so the binding stored there is not erased by this call.
    rootLayout.setTag(null);
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The field initializer sets all 64 bits, but it runs after the super constructor and before
    // this body, so the value 1 written here replaces it. a() is the only shown method that later
    // sets it to 0.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    i();
  }

  @Override
  public final void a() {
    // Reset under the same monitor that e() and the constructor use, so a concurrent e() sees
    // either the old flags or 0.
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
