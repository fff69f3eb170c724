package app.save;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AppContext;
import binding.SavePathBindingBase;
import dispatch.CoroutineDispatchers;
import util.CoroutineUtils;
import util.FilePathUtils;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.save.SaveActivity;
import com.google.android.play.core.appupdate.Extensions;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;

import java.util.Objects;

/**
 * RecyclerView Item
 */


public final class SaveTaskRunnable implements Runnable {
    public final SaveActivity activity;
    public final int position;

    public SaveTaskRunnable(SaveActivity activity, int pos) {
        this.activity = activity;
        this.position = pos;
    }

    /**
     * Binds the row's views into the activity fields that the save observers update, then starts
     * the save for this position.
     */
    @Override
    public final void run() {
        RecyclerView.ViewHolder holder = ((SavePathBindingBase) activity.getMDataBinding()).saveListView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Kept from recycling so the views held in activity fields stay tied to this row.
            holder.setIsRecyclable(false);
            View itemView = holder.itemView;
            activity.seekBar = (AppCompatSeekBar) itemView.findViewById(R.id.seekBar);
            activity.progressTv = (AppCompatTextView) itemView.findViewById(R.id.progress_tv);
            activity.moreIv = (AppCompatImageView) itemView.findViewById(R.id.more_iv);
            activity.stateTv = (AppCompatTextView) itemView.findViewById(R.id.state_tv);
            // Work starts only when the row has a seek bar and the save was not canceled.
            if (activity.seekBar != null) {
                SaveViewModel viewModel = activity.getViewModel();
                if (!viewModel.isCanceled) {
                    // The unique path is resolved first, and the task's name and path are both
                    // taken from it, so they match the file actually written.
                    String savePath = FilePathUtils.getUniquePath(viewModel.taskList.get(position).getSavePath());
                    viewModel.taskList.get(position).setName(Extensions.getFileName(savePath));
                    viewModel.taskList.get(position).setSavePath(savePath);
                    // Dispatch depends on the enum ordinal, so reordering the save types changes
                    // which branch runs. Ordinals 0 and 1 convert, 2 transforms, 3 extracts, 4
                    // runs SaveJob in the background, and others do nothing.
                    int ordinal = viewModel.mSaveType.ordinal();
                    switch (ordinal) {
                        case 0:
                        case 1:
                            viewModel.startConvert(position);
                            break;
                        case 2: {
                            // The parent directory is created before transformAudio writes to the
                            // full save path.
                            FileUtil.makeDirs(Extensions.getParentPath(viewModel.taskList.get(position).getSavePath()));
                            HAEAudioExpansion instance = HAEAudioExpansion.getInstance();
                            // requireNonNull throws if AppContext.instance has not been set.
                            instance.transformAudio(Objects.requireNonNull(AppContext.instance), viewModel.taskList.get(position).getPath(),
                                    viewModel.taskList.get(position).getSavePath(), new TransformAudioCallback(viewModel, position));
                            break;
                        }
                        case 3: {
                            String outDir = Extensions.getParentPath(viewModel.taskList.get(position).getSavePath());
                            FileUtil.makeDirs(outDir);
                            HAEAudioExpansion instance = HAEAudioExpansion.getInstance();
                            instance.extractAudio(Objects.requireNonNull(AppContext.instance), viewModel.taskList.get(position).getPath(), outDir,
                                    String.valueOf(System.currentTimeMillis()), new ExtractAudioCallback(viewModel, position));
                            break;
                        }
                        case 4:
                            CoroutineUtils.launch(Extensions.getViewModelScope(viewModel), CoroutineDispatchers.background,
                                    new SaveJob(viewModel, position, null));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
