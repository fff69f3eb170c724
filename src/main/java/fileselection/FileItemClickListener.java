/*
 * Toggles one media item's selection in a FileSelectionActivity, then sets that item's checkbox
 * from the view model's selectedBeans.
 */
package fileselection;

import android.view.View;

import app.binding.VideoItemBindingBase;
import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.data.bean.MediaBean;
import kotlin.jvm.internal.Intrinsics;

public final class FileItemClickListener implements View.OnClickListener {
    public final FileSelectionActivity activity;
    public final MediaBean bean;
    public final VideoItemBindingBase binding;

    public FileItemClickListener(FileSelectionActivity activity, MediaBean bean, VideoItemBindingBase binding) {
        this.activity = activity;
        this.bean = bean;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$data");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        FileSelectionActivity.toggleMediaSelection(activity, bean);
        // The box is set from selectedBeans after the toggle call rather than flipped, so it shows
        // whatever state that call left.
        binding.checkBox.setChecked(activity.getViewModel().selectedBeans.contains(bean));
    }
}
