/*
 * Binds one row layout: the static table assigns nine view ids to slots 1 to 9, the root
 * ConstraintLayout takes slot 0, and the private constructor casts each slot to its widget type
 * for the base class. Afterwards the binding is stored as a tag on the root view and marked dirty
 * until a() clears it; l() accepts any variable without keeping it.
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

/**
 * Binding for a row of the save list (item_media_save). The views are looked up once, when the
 * binding is built.
 */
public final class SaveItemBinding extends SaveItemBindingBase {
   /**
    * Slot numbers are the indices the private constructor reads; a slot renumbered here must be
    * changed in that cast list too.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.cover_iv, 1);
      sViewsWithIds.put(R.id.save_name_tv, 2);
      sViewsWithIds.put(R.id.duration_tv, 3);
      sViewsWithIds.put(R.id.line_view, 4);
      sViewsWithIds.put(R.id.size_tv, 5);
      sViewsWithIds.put(R.id.seekBar, 6);
      sViewsWithIds.put(R.id.progress_tv, 7);
      sViewsWithIds.put(R.id.more_iv, 8);
      sViewsWithIds.put(R.id.state_tv, 9);
   }

   public SaveItemBinding(View root) {
      // 10 covers slot 0 for the root plus slots 1 to 9 from the table.
      this(root, ViewDataBinding.h(null, root, 10, sViewsWithIds));
   }

   // Views are mapped once and handed on to the base constructor.
   private SaveItemBinding(View root, Object[] bindings) {
      super(root, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[3], (ConstraintLayout)bindings[0], (View)bindings[4], (AppCompatImageView)bindings[8], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[2], (AppCompatSeekBar)bindings[6], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[9]);
      this.rootLayout.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.i();
   }

   @Override
   public final void a() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean e() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final boolean l(int variableId, Object variable) {
      return true;
   }
}
