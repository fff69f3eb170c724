/*
 * Binds one video row: the static table assigns eight view ids to slots 1 to 8, slot 0 is the root
 * ConstraintLayout, and the private constructor hands seven of the slots, cast to their widget
 * types, to VideoItemBindingBase. The root view is then tagged with this binding and the dirty
 * flag set, which e() reports until a() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

public final class VideoItemBinding extends VideoItemBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.materialCardView, 1);
      sViewsWithIds.put(R.id.video_cover_iv, 2);
      sViewsWithIds.put(R.id.video_name_tv, 3);
      sViewsWithIds.put(R.id.linearLayoutCompat, 4);
      sViewsWithIds.put(R.id.video_duration_tv, 5);
      sViewsWithIds.put(R.id.video_size_tv, 6);
      sViewsWithIds.put(R.id.checkBox, 7);
      sViewsWithIds.put(R.id.more_iv, 8);
   }

   public VideoItemBinding(View root) {
      // 9 covers slot 0 for the root plus slots 1 to 8 from the table.
      this(root, ViewDataBinding.h(null, root, 9, sViewsWithIds));
   }

   // Views are mapped once and handed on to the base constructor.
   private VideoItemBinding(View root, Object[] bindings) {
      // Base parameter order differs from slot order: slot 7 is the check box, 8 the more button,
      // 2 the cover, 5 duration, 3 name and 6 size.
      super(root, (AppCompatCheckBox)bindings[7], (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[8], (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[6]);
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
