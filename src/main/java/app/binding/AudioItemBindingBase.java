/*
 * Declares the seven views of the audio item layout that callers reach by name, as public final
 * fields. The only constructor fills them, so each reference is fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AudioItemBindingBase extends ViewDataBinding {
  public final AppCompatImageView coverIcon;

  public final AppCompatTextView durationText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView sizeText;

  public final AppCompatCheckBox checkBox;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView moreIcon;

  /**
   * Arguments are copied to fields with no null check. Callers pass them by position, and three
   * share the type AppCompatTextView (durationText, nameText, sizeText), so swapping any two
   * parameters would still compile but wire the wrong views.
   */
  public AudioItemBindingBase(View _root,
      AppCompatImageView coverIcon, AppCompatTextView durationText, AppCompatTextView nameText,
      AppCompatTextView sizeText, AppCompatCheckBox checkBox, ConstraintLayout rootLayout,
      AppCompatImageView moreIcon) {
    super(null, _root, 0);
    this.coverIcon = coverIcon;
    this.durationText = durationText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.moreIcon = moreIcon;
  }
}
