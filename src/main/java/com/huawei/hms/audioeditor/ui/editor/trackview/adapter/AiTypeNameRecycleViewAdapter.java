/*
 * Shows one centered text row per Item name. A selected item is marked selected and drawn fully
 * opaque, and the others fade to 60% alpha. Each bound row gets an AiTypeClickListener that
 * carries this adapter and the row's position. The static getItems and getItemClickListener
 * accessors expose the adapter's own list and listener to that click listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of AI voice type names (text to speech panel); a click selects one (AiTypeClickListener).
 */
public class AiTypeNameRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** One name and its selected state. */
    public static class Item {
        private final String name;
        private boolean selected;

        public Item(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The adapter's own list: the constructor copies the caller's entries into it, so adding or
     * removing in the caller's list later does not reach the adapter, but the Item objects
     * themselves are shared.
     */
    private final List<Item> items = new ArrayList<>();
    private final OnItemClickListener itemClickListener;

    /**
     * A null list gives an empty adapter.
     */
    public AiTypeNameRecycleViewAdapter(List<Item> items, OnItemClickListener listener) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.itemClickListener = listener;
    }

    /**
     * Returns the live list, not a copy; rows redraw after a change only when the adapter is
     * notified.
     */
    public static List<Item> getItems(AiTypeNameRecycleViewAdapter adapter) {
        return adapter.items;
    }

    public static OnItemClickListener getItemClickListener(AiTypeNameRecycleViewAdapter adapter) {
        return adapter.itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_color_main));
        // 8 dp of padding on each side, in px; e.g. at density 2.0 that is 16 px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).getName());
        view.setSelected(items.get(position).isSelected());
        view.setAlpha(items.get(position).isSelected() ? 1f : 0.6f);
        // The position is fixed when the row is bound, so after items move the rows must be
        // rebound for clicks to carry the new index.
        view.setOnClickListener(new AiTypeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
