/*
 * Shows a row of icon-and-label items from two parallel arrays, which are copied when the adapter
 * is built. The row count comes from the icon array, so the text array must be at least as long.
 * Each holder wires a click on its container layout through OnClickRepeatedListener wrapping
 * MultiClickListener with id 5. The item handler does nothing, and holders are always given a null
 * listener.
 */
package com.huawei.hms.audioeditor.ui.editor.export.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiClickListener;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

public class AudioExportRecyclerViewAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final String[] statusTexts;
    private final int[] iconIds;

    public AudioExportRecyclerViewAdapter(Context context, String[] statusTexts, int[] iconIds) {
        this.context = context;
        // Cloning means later changes to the caller's arrays do not alter the rows shown.
        this.statusTexts = statusTexts.clone();
        this.iconIds = iconIds.clone();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_layout_audio_export_item, parent, false);
        // ItemClickListener declares no methods, so a null listener is passed.
        return new ViewHolder(view, null);
    }

    /**
     * Indexes both arrays by position; a text array shorter than the icon array throws
     * ArrayIndexOutOfBoundsException here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).imageRecyclerViewLayoutAudioFormatItem.setBackground(context.getDrawable(iconIds[position]));
        ((ViewHolder) holder).statusRecyclerViewLayoutAudioFormatItem.setText(statusTexts[position]);
    }

    @Override
    public int getItemCount() {
        // With four icons and four texts, this yields four rows, numbered 0 to 3.
        return iconIds.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayoutLayoutRecyclerViewLayoutAudioFormatItem;
        private ImageView imageRecyclerViewLayoutAudioFormatItem;
        private TextView statusRecyclerViewLayoutAudioFormatItem;

        private ItemClickListener mOnItemClickListener;

        private ViewHolder(View itemView, ItemClickListener mItemClickListener) {
            super(itemView);
            linearLayoutLayoutRecyclerViewLayoutAudioFormatItem = itemView.findViewById(R.id.linearLayout_recycler_view_layout_audio_export_item);
            imageRecyclerViewLayoutAudioFormatItem = itemView.findViewById(R.id.image_recycler_view_layout_audio_export_item);
            statusRecyclerViewLayoutAudioFormatItem = itemView.findViewById(R.id.status_recycler_view_layout_audio_export_item);
            initListener();
        }

        private void initListener() {
            // The click goes through the repeat-click wrapper before reaching MultiClickListener,
            // which holds this holder and id 5.
            linearLayoutLayoutRecyclerViewLayoutAudioFormatItem.setOnClickListener(
                    new OnClickRepeatedListener(new MultiClickListener(this, 5)));
        }

        // Item clicks are not handled.
        private void onItemClick(View view) {
        }

        /**
         * Static entry point that takes the holder explicitly, so an outside listener class can
         * invoke the private handler.
         */
        public static void dispatchItemClick(ViewHolder holder, View view) {
            holder.onItemClick(view);
        }
    }

    /**
     * Has no methods; it is only used as a constructor parameter type that always receives null.
     */
    public interface ItemClickListener {
    }
}
