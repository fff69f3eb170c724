/*
 * Abstract data binding base that keeps a RecyclerView and a ConstraintLayout, passed as
 * emptyLayout, in public final fields set once by the constructor.
 */
package app.portfolio;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends ViewDataBinding {
  public final ConstraintLayout emptyLayout;

  public final RecyclerView portfolioListView;

  public ListBindingBase(View _root, ConstraintLayout constraintLayout, RecyclerView portfolioList) {
    super(null, _root, 0);
    this.emptyLayout = constraintLayout;
    this.portfolioListView = portfolioList;
  }

}
