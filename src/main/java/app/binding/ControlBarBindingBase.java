package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds ten view fields, assigned once.
 */
public abstract class ControlBarBindingBase extends ViewDataBinding {
  public final AppCompatImageView primaryIcon;

  public final AppCompatTextView titleText;

  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public final AppCompatImageView secondaryIcon;

  public final AppCompatTextView currentTimeText;

  public final AppCompatTextView totalTimeText;

  public final AppCompatSeekBar progressSeekBar;

  public final AppCompatTextView leftLabelText;

  public final AppCompatTextView rightLabelText;

  /**
   * Five parameters are AppCompatTextView and two are AppCompatImageView. A caller that passes
   * them out of order compiles but binds the wrong views.
   */
  public ControlBarBindingBase(View _root,
      AppCompatImageView primaryIcon, AppCompatTextView titleText, ConstraintLayout rootLayout,
      View dividerView, AppCompatImageView secondaryIcon, AppCompatTextView currentTimeText,
      AppCompatTextView totalTimeText, AppCompatSeekBar progressSeekBar,
      AppCompatTextView leftLabelText, AppCompatTextView rightLabelText) {
    // This passes no binding component and no local observable fields.
    super(null, _root, 0);
    this.primaryIcon = primaryIcon;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.secondaryIcon = secondaryIcon;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.progressSeekBar = progressSeekBar;
    this.leftLabelText = leftLabelText;
    this.rightLabelText = rightLabelText;
  }
}
