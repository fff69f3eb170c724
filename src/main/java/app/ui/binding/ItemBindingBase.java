package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView effectIcon;
    public final AppCompatTextView effectText;
    public final LinearLayoutCompat effectLayout;

    /**
     * effectLayout is the item's root. EffectItemBinding passes slot 0 for it and clears its tag.
     */
    public ItemBindingBase(View view, AppCompatImageView effectIcon, AppCompatTextView effectText, LinearLayoutCompat effectLayout) {
        super(null, view, 0);
        this.effectIcon = effectIcon;
        this.effectText = effectText;
        this.effectLayout = effectLayout;
    }
}
