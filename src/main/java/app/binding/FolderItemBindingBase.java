/*
 * Keeps the folder item's name text, count text and root layout as final fields assigned once.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FolderItemBindingBase extends ViewDataBinding {
  public final AppCompatTextView folderNameText;

  public final AppCompatTextView folderNumText;

  public final ConstraintLayout rootLayout;

  /**
   * Both text parameters are AppCompatTextView, so passing them in the wrong order compiles but
   * swaps name and count.
   */
  public FolderItemBindingBase(View _root,
      AppCompatTextView folderNameText, AppCompatTextView folderNumText,
      ConstraintLayout rootLayout) {
    super(null, _root, 0);
    this.folderNameText = folderNameText;
    this.folderNumText = folderNumText;
    this.rootLayout = rootLayout;
  }
}
