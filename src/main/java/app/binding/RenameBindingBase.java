/*
 * Keeps the rename form's clear icon, duplicate-name text and edit text as final fields set once.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RenameBindingBase extends ViewDataBinding {
  public final AppCompatImageView clearIcon;

  public final AppCompatTextView nameRepeatText;

  public final AppCompatEditText renameEditText;

  /**
   * Each parameter has a distinct widget type except none shared, so a swapped argument fails to
   * compile rather than mis-wiring.
   */
  public RenameBindingBase(View _root,
      AppCompatImageView clearIcon, AppCompatTextView nameRepeatText,
      AppCompatEditText renameEditText) {
    super(null, _root, 0);
    this.clearIcon = clearIcon;
    this.nameRepeatText = nameRepeatText;
    this.renameEditText = renameEditText;
  }
}
