/*
 * Holds the dialog layout's views as final fields, each set once by the constructor from views a
 * subclass has looked up. containerFl is the frame that a child layout is placed in, and
 * negativeTv and positiveTv are the two buttons.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Views of dialog_base: the title, the frame the child layout goes into, and the two buttons. */
public abstract class DialogBindingBase extends ViewDataBinding {
  public final FrameLayout containerFl;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView negativeTv;

  public final AppCompatTextView positiveTv;

  public final AppCompatTextView titleTv;

  public final View view;

  public DialogBindingBase(View _root, FrameLayout containerFl, ConstraintLayout rootLayout,
      AppCompatTextView negativeTv, AppCompatTextView positiveTv, AppCompatTextView titleTv,
      View view) {
    // Passes no binding component and a local field count of zero, so the base observes nothing.
    super(null, _root, 0);
    this.containerFl = containerFl;
    this.rootLayout = rootLayout;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
    this.view = view;
  }
}
