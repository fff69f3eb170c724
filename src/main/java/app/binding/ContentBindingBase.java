/*
 * Exposes the one text view of the content layout as a final field set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends ViewDataBinding {
  public final AppCompatTextView contentText;

  public ContentBindingBase(View _root,
      AppCompatTextView contentText) {
    super(null, _root, 0);
    this.contentText = contentText;
  }
}
