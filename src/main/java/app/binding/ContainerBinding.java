/*
 * Binds a layout whose root view is cast to the ConstraintLayout kept by ContainerBindingBase. The
 * constructor tags the root view with this binding and sets the dirty flag, which e() reports
 * until a() clears it; l() accepts every variable without storing it.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ContainerBinding extends ContainerBindingBase {
   public long mDirtyFlags = -1L;

   public ContainerBinding(View root) {
      super(root, (ConstraintLayout)ViewDataBinding.h(null, root, 1, null)[0]);
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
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
