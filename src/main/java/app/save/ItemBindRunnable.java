/*
 * A deferred task that refreshes one list row. For type 0 it finds the SaveActivity row at the
 * stored adapter position and resets it to a ready-to-play look: name, zeroed progress, themed
 * seek bar drawables, play icon and cover. For any other type it delegates to
 * AudioExportActivity.updateItem. The holder is looked up when the task runs, so only a row that
 * is laid out at that moment is touched.
 */
package app.save;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import artwork.CoverArtLoader;
import theme.ThemeUtils;
import android.transition.TransitionManager;
import app.util.AppUtils2;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.save.SaveActivity;
import com.google.android.play.core.appupdate.d_2;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

/**
 * RecyclerView Item
 */


public final class ItemBindRunnable implements Runnable {

    public final FragmentActivity activity;
    public final int position;
    /**
     * Decides both the cast applied to activity and the branch that runs, so the two must agree.
     */
    public final int type;

    public ItemBindRunnable(FragmentActivity activity, int pos, int type) {
        this.type = type;
        this.activity = activity;
        this.position = pos;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                SaveActivity saveActivity = (SaveActivity) activity;
                RecyclerView.ViewHolder holder = saveActivity.getDataBinding().saveListView.findViewHolderForAdapterPosition(position);
                // A null holder means the row is not attached at that position, and the task then
                // changes nothing.
                if (holder != null) {
                    View itemView = holder.itemView;
                    ConstraintLayout itemLayout = itemView.findViewById(R.id.item_layout);
                    AppCompatImageView coverIv = itemView.findViewById(R.id.cover_iv);
                    AppCompatTextView nameTv = itemView.findViewById(R.id.save_name_tv);
                    AppCompatSeekBar seekBar = itemView.findViewById(R.id.seekBar);
                    AppCompatTextView progressTv = itemView.findViewById(R.id.progress_tv);
                    AppCompatImageView moreIv = itemView.findViewById(R.id.more_iv);
                    // Starting the transition before the changes below lets item_layout animate
                    // the text and visibility updates that follow.
                    TransitionManager.beginDelayedTransition(itemLayout, null);
                    nameTv.setText(saveActivity.getViewModel().mediaList.get(position).getName());
                    // Progress restarts at zero, and the seek bar drawable follows the night-mode
                    // check so it matches the current theme.
                    seekBar.setProgress(0);
                    seekBar.setProgressDrawable(ThemeUtils.isNightMode(saveActivity)
                            ? d_2.I(R.drawable.layer_list_audio_seek_bar_night)
                            : d_2.I(R.drawable.layer_list_audio_seek_bar));
                    seekBar.setThumb(d_2.I(R.drawable.layer_list_audio_seek_bar_circle));
                    // The elapsed label is formatted from 0 ms, so it pairs with the zeroed seek
                    // bar.
                    progressTv.setText(AppUtils2.formatDuration(0L));
                    // The more button shows a play icon, marking the row as ready to play.
                    moreIv.setImageResource(R.drawable.ic_audio_play);
                    seekBar.setVisibility(View.VISIBLE);
                    progressTv.setVisibility(View.VISIBLE);
                    moreIv.setVisibility(View.VISIBLE);
                    View sizeTv = itemView.findViewById(R.id.size_tv);
                    sizeTv.setVisibility(View.VISIBLE);
                    View lineView = itemView.findViewById(R.id.line_view);
                    lineView.setVisibility(View.VISIBLE);
                    // The cover is loaded from the media path at the same position the name was
                    // read from.
                    CoverArtLoader.setCoverImageDefault(coverIv, saveActivity.getViewModel().mediaList.get(position).getPath(), null, 6);
                }
                break;
            }
            default:
                AudioExportActivity.updateItem((AudioExportActivity) activity, position);
                break;
        }
    }
}
