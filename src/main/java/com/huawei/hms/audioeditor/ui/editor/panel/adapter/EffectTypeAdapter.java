/*
 * Keeps its own copy of the effect styles, draws each one with its name, icon and selected flag,
 * and reports row clicks to an ItemSelectListener. Selection lives in the beans themselves:
 * selectOrder rewrites every bean's flag and rebinds all rows.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect panel's list: setItems(list) swaps the entries, selectOrder(order) marks the entry of that style order.
 */
public class EffectTypeAdapter extends RecyclerView.Adapter<EffectTypeAdapter.Holder> {
    private final Context context;
    /**
     * Owned by the adapter: setItems copies into it, so later changes to the caller's list don't
     * show up here.
     */
    private final List<SoundFieldCommonStyleBean> list = new ArrayList<>();
    private final ItemSelectListener<SoundFieldCommonStyleBean> listener;

    public EffectTypeAdapter(Context context, List<SoundFieldCommonStyleBean> list,
                             ItemSelectListener<SoundFieldCommonStyleBean> listener) {
        this.context = context;
        this.listener = listener;
        setItems(list);
    }

    public void setItems(List<SoundFieldCommonStyleBean> items) {
        // A null list leaves the adapter empty. No notify call is made, so callers outside the
        // constructor must refresh the view themselves.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }

    public void selectOrder(int order) {
        for (SoundFieldCommonStyleBean bean : list) {
            // Every bean whose style order equals order is selected and all others are cleared, so
            // an unknown order clears the whole selection.
            bean.setSelected(bean.getStyleOrder() == order);
        }
        notifyDataSetChanged();
    }

    public List<SoundFieldCommonStyleBean> getItems() {
        // Returns the live internal list, not a copy.
        return list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_audio_effect_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SoundFieldCommonStyleBean bean = list.get(position);
        holder.name.setText(bean.getStyleName());
        holder.icon.setImageResource(bean.getStyleIcon());
        holder.itemView.setSelected(bean.isSelected());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Skips clicks whose holder has no adapter position, such as a row that is being
            // removed.
            if (pos >= 0 && listener != null) {
                listener.onEffectSelected(pos, list.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_effect_icon);
            name = v.findViewById(R.id.tv_effect_name);
        }
    }
}
