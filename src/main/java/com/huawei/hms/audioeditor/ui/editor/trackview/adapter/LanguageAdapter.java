/*
 * Lists the SpeakerItems of one text-to-speech language as padded, centered text rows. Each row is
 * labelled by the speaker's description, or by its name when the description is null or empty.
 * Selected items are marked selected and shown opaque, and the others fade to 60% alpha. A click
 * reports the row's current adapter position to the LanguageItemClickListener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SpeakerItem;

import java.util.List;

/**
 * The voices (speakers) of the text-to-speech language in a row; the selected one is marked. A click goes to
 * the LanguageItemClickListener with its position.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface LanguageItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    private final Context context;
    /**
     * Held by reference, not copied: the caller owns this list and must notify the adapter after
     * changing it.
     */
    private final List<SpeakerItem> items;
    private final LanguageItemClickListener listener;

    public LanguageAdapter(Context context, List<SpeakerItem> items, LanguageItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Horizontal padding is twice the vertical; e.g. at density 3.0 the row gets 48 px left
        // and right and 24 px top and bottom.
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(context, R.color.text_color_main));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpeakerItem item = items.get(position);
        HAEAiDubbingSpeaker speaker = item.getSpeaker();
        TextView view = (TextView) holder.itemView;
        String desc = speaker.getSpeakerDesc();
        view.setText(desc == null || desc.isEmpty() ? speaker.getName() : desc);
        view.setSelected(item.isSelected());
        view.setAlpha(item.isSelected() ? 1f : 0.6f);
        view.setOnClickListener(v -> {
            // Read at click time rather than taken from position, so a row moved since its bind
            // reports where it is now. NO_POSITION and a click with no listener are dropped.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
