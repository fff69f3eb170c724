/*
 * Starts saving the item at one list position. It finds that row's view holder, pins it against
 * recycling, and stores the row's seek bar, progress text, more button and state text on
 * SaveActivity so the observers update this row. Then, unless the view model is cancelled, it
 * assigns a generated save path and launches the operation chosen by the save type. If the row is
 * not laid out or has no seek bar, nothing is saved for that position.
 */
package app.save;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AppContext;
import app.util.PathUtils;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.save.SaveActivity;
import com.google.android.play.core.appupdate.d_2;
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

    @Override
    public final void run() {
        RecyclerView.ViewHolder holder = activity.getDataBinding().saveListView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Non-recyclable keeps the captured views bound to this position while progress events
            // arrive.
            holder.setIsRecyclable(false);
            View itemView = holder.itemView;
            // These assignments replace the previous row's references, so later progress and
            // result events go only to this row.
            activity.seekBar = itemView.findViewById(R.id.seekBar);
            activity.progressTv = itemView.findViewById(R.id.progress_tv);
            activity.moreIv = itemView.findViewById(R.id.more_iv);
            activity.stateTv = itemView.findViewById(R.id.state_tv);
            // Only a row that has a seek bar starts a save.
            if (activity.seekBar != null) {
                SaveViewModel viewModel = activity.getViewModel();
                // A cancelled view model leaves the row views captured but starts no operation.
                if (!viewModel.isCanceled) {
                    // The generated path replaces the stored save path, and the item name is
                    // recomputed from it so the row refers to the new file.
                    String savePath = PathUtils.generateSavePath(viewModel.mediaList.get(position).getSavePath());
                    viewModel.mediaList.get(position).setName(d_2.t(savePath));
                    viewModel.mediaList.get(position).setSavePath(savePath);
                    // Dispatch depends on the enum ordinal, so reordering the save types changes
                    // which branch runs. Ordinals 0 and 1 convert, 2 transforms, 3 extracts, 4
                    // exports the voice change, and others do nothing.
                    int ordinal = viewModel.mSaveType.ordinal();
                    switch (ordinal) {
                        case 0:
                        case 1:
                            viewModel.hmsExportAudio(position);
                            break;
                        case 2: {
                            // The directory derived from the save path is created before
                            // converting, so the output has a place to be written.
                            FileUtil.makeDirs(d_2.r(viewModel.mediaList.get(position).getSavePath()));
                            viewModel.audioConverter(position);
                            break;
                        }
                        case 3: {
                            String outDir = d_2.r(viewModel.mediaList.get(position).getSavePath());
                            FileUtil.makeDirs(outDir);
                            HAEAudioExpansion instance = HAEAudioExpansion.getInstance();
                            // Extraction reads the source path and writes into the derived
                            // directory, names the output by the current time in milliseconds, and
                            // reports to an AudioExtractListener bound to this view model and
                            // position. requireNonNull throws at once if AppContext.instance is
                            // null.
                            instance.extractAudio(Objects.requireNonNull(AppContext.instance), viewModel.mediaList.get(position).getPath(), outDir,
                                    String.valueOf(System.currentTimeMillis()), new AudioExtractListener(viewModel, position));
                            break;
                        }
                        case 4:
                            viewModel.voiceChangerExport(position);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
