/*
 * Abstract holder of the converter screen's views: its protected constructor hands the root view
 * to ViewDataBinding and keeps each view in a public final field, which the screen reads by field
 * name.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.weight.CzbRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the converter screen (layout activity_media_converter): the picked files' list, the
 * output-format menu with its arrow and label, Next, and the ad slot. ui.binding.AudioListBinding
 * builds it.
 */
public abstract class ActivityMediaConverterBinding extends ViewDataBinding {
    public final CzbRecyclerView recyclerView;
    public final FrameLayout googleAdFl;
    public final AppCompatImageView arrowIv;
    public final LinearLayout menuFormatTypeLayout;
    public final AppCompatTextView formatTypeTv;
    public final AppCompatTextView nextTv;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     */
    protected ActivityMediaConverterBinding(View root, CzbRecyclerView audioListView, FrameLayout googleAdFl,
            AppCompatImageView menuFormatTypeIv, LinearLayout menuFormatTypeLayout,
            AppCompatTextView menuFormatTypeTv, AppCompatTextView nextTv, MaterialToolbar toolbar) {
        // No binding component and zero observable local fields, so ViewDataBinding tracks nothing
        // for this layout.
        super(null, root, 0);
        // Three fields differ from their parameters' names: audioListView becomes recyclerView,
        // and the menu's image and text views become arrowIv and formatTypeTv.
        this.recyclerView = audioListView;
        this.googleAdFl = googleAdFl;
        this.arrowIv = menuFormatTypeIv;
        this.menuFormatTypeLayout = menuFormatTypeLayout;
        this.formatTypeTv = menuFormatTypeTv;
        this.nextTv = nextTv;
        this.toolbar = toolbar;
    }
}
