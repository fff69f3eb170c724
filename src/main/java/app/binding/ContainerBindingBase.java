/*
 * Keeps the root ConstraintLayout as a final field for subclasses such as ContainerBinding, which
 * pass it in already cast.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase extends ViewDataBinding {
   public final ConstraintLayout rootLayout;

   public ContainerBindingBase(View view, ConstraintLayout rootLayout) {
      super(null, view, 0);
      this.rootLayout = rootLayout;
   }
}
