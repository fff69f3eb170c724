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
public abstract class SaveItemBindingBase extends ViewDataBinding {
  public final AppCompatImageView coverIv;

  public final AppCompatTextView titleText;

  public final ConstraintLayout rootLayout;

  public final View lineView;

  public final AppCompatImageView moreIv;

  public final AppCompatTextView progressTv;

  public final AppCompatTextView totalTimeText;

  public final AppCompatSeekBar seekBar;

  public final AppCompatTextView leftLabelText;

  public final AppCompatTextView stateTv;

  /**
   * Five parameters are AppCompatTextView and two are AppCompatImageView. A caller that passes
   * them out of order compiles but binds the wrong views.
   */
  public SaveItemBindingBase(View _root,
      AppCompatImageView primaryIcon, AppCompatTextView titleText, ConstraintLayout rootLayout,
      View dividerView, AppCompatImageView secondaryIcon, AppCompatTextView currentTimeText,
      AppCompatTextView totalTimeText, AppCompatSeekBar progressSeekBar,
      AppCompatTextView leftLabelText, AppCompatTextView rightLabelText) {
    // This passes no binding component and no local observable fields.
    super(null, _root, 0);
    this.coverIv = primaryIcon;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.lineView = dividerView;
    this.moreIv = secondaryIcon;
    this.progressTv = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.seekBar = progressSeekBar;
    this.leftLabelText = leftLabelText;
    this.stateTv = rightLabelText;
  }
}
