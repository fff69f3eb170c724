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
        FileSelectionActivity this$0 = activity;
        MediaBean media = bean;
        VideoItemBindingBase apply = binding;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(media, "$data");
        Intrinsics.checkNotNullParameter(apply, "$this_apply");
        FileSelectionActivity.toggleMediaSelection(this$0, media);
        // The checkbox is set from the selected set after the toggle, not simply flipped. This way
        // it shows the view model's state rather than the box's previous state.
        apply.checkBox.setChecked(this$0.getViewModel().selectedBeans.contains(media));
    }
}
