/*
 * Declares ten named views of a saved-item row as public final fields: cover and more icons,
 * duration, progress, name, size and state texts, a seek bar, a line view and the root layout. The
 * single constructor assigns each field once and checks nothing for null.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SaveItemBindingBase extends ViewDataBinding {
  public final AppCompatImageView coverIv;

  public final AppCompatTextView durationTv;

  public final ConstraintLayout rootLayout;

  /**
   * Plain View, accepting any widget type.
   */
  public final View lineView;

  public final AppCompatImageView moreIv;

  public final AppCompatTextView progressTv;

  public final AppCompatTextView saveNameTv;

  public final AppCompatSeekBar seekBar;

  public final AppCompatTextView sizeTv;

  public final AppCompatTextView stateTv;

  /**
   * Five parameters are AppCompatTextView (durationTv, progressTv, saveNameTv, sizeTv, stateTv),
   * so their order must match the caller's or the texts are silently swapped.
   */
  public SaveItemBindingBase(View _root,
      AppCompatImageView coverIv, AppCompatTextView durationTv, ConstraintLayout rootLayout,
      View lineView, AppCompatImageView moreIv, AppCompatTextView progressTv,
      AppCompatTextView saveNameTv, AppCompatSeekBar seekBar,
      AppCompatTextView sizeTv, AppCompatTextView stateTv) {
    super(null, _root, 0);
    this.coverIv = coverIv;
    this.durationTv = durationTv;
    this.rootLayout = rootLayout;
    this.lineView = lineView;
    this.moreIv = moreIv;
    this.progressTv = progressTv;
    this.saveNameTv = saveNameTv;
    this.seekBar = seekBar;
    this.sizeTv = sizeTv;
    this.stateTv = stateTv;
  }
}
