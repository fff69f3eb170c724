/*
 * Switches one SaveActivity list row to its status-text display. The row at the stored position
 * hides its seek bar, progress text and more button, and shows its state text. Nothing happens
 * when that row has no bound view holder.
 */
package app.save;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.R;
import com.fenvaro.common.ui.save.SaveActivity;

/**
 * RecyclerView Item
 */


public final class ItemStateRunnable implements Runnable {

    public final SaveActivity activity;
    public final int position;

    public ItemStateRunnable(SaveActivity activity, int pos) {
        this.activity = activity;
        this.position = pos;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder holder = activity.getDataBinding().saveListView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Pinning the holder keeps the altered visibilities from being handed to another
            // position while the list scrolls.
            holder.setIsRecyclable(false);
            View itemView = holder.itemView;
            View seekBar = itemView.findViewById(R.id.seekBar);
            // GONE removes the seek bar from the layout, while the progress text and more button
            // stay INVISIBLE and keep their space.
            seekBar.setVisibility(View.GONE);
            itemView.findViewById(R.id.progress_tv).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.more_iv).setVisibility(View.INVISIBLE);
            View stateTv = itemView.findViewById(R.id.state_tv);
            stateTv.setVisibility(View.VISIBLE);
        }
    }
}
