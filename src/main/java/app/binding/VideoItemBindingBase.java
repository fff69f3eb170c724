/*
 * Holds a video row's widgets as final public fields, set once by the constructor and never
 * reassigned. The constructor's parameter order (check box, root, more button, cover, duration,
 * name, size) differs from the field order, so a caller must match it, as VideoItemBinding does
 * with its slot casts.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBindingBase extends ViewDataBinding {
   public final AppCompatCheckBox checkBox;
   public final AppCompatImageView coverImage;
   public final AppCompatTextView durationText;
   public final AppCompatImageView moreImage;
   public final AppCompatTextView nameText;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView sizeText;

   public VideoItemBindingBase(View view, AppCompatCheckBox checkBox, ConstraintLayout rootLayout, AppCompatImageView moreImage, AppCompatImageView coverImage, AppCompatTextView durationText, AppCompatTextView nameText, AppCompatTextView sizeText) {
      super(null, view, 0);
      this.checkBox = checkBox;
      this.rootLayout = rootLayout;
      this.moreImage = moreImage;
      this.coverImage = coverImage;
      this.durationText = durationText;
      this.nameText = nameText;
      this.sizeText = sizeText;
   }
}
