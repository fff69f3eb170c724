/*
 * Lists SeparationBean entries as plain text rows and tracks the chosen parts by instrument name
 * in a set. In single-choice mode, a click only hands the bean to onSeparationResult, and the set
 * changes only through setSelected. In multiple-choice mode, each click toggles the instrument in
 * the set and rebinds that row. It then reports the toggle and whether the set is non-empty.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The parts a separation can extract (SeparationBean: instrument, description). Single choice (accompaniment
 * separation: accompaniment or vocals) reports the chosen part; multiple choice reports each toggle. Either
 * way the listener hears whether anything is chosen (the confirm button's state).
 */
public class InstrumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface InstrumentSelectListener {
        void onSeparationResult(SeparationBean result);

        void onEnabledChanged(boolean enabled);

        void onInstrumentToggled(String instrument, boolean selected);
    }

    private final Context context;
    private final List<SeparationBean> list;
    private final boolean singleChoice;
    private final InstrumentSelectListener listener;
    /**
     * Keyed by instrument, so beans with the same instrument toggle together; insertion order is
     * kept, so getSelected lists parts in the order they were added.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public InstrumentAdapter(Context context, List<SeparationBean> list, boolean singleChoice,
                             InstrumentSelectListener listener) {
        this.context = context;
        this.list = list;
        this.singleChoice = singleChoice;
        this.listener = listener;
    }

    /** Makes instrument the only chosen part. */
    public void setSelected(String instrument) {
        selected.clear();
        // A null instrument clears the choice and reports onEnabledChanged(false).
        if (instrument != null) {
            selected.add(instrument);
        }
        notifyDataSetChanged();
        listener.onEnabledChanged(!selected.isEmpty());
    }

    public Set<String> getSelected() {
        // Returns the live set, not a copy.
        return selected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Converts 12 dp to pixels, for example 24 px at a density of 2.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(ContextCompat.getColor(context, R.color.text_color_main));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeparationBean bean = list.get(position);
        TextView view = (TextView) holder.itemView;
        String desc = bean.getDesc();
        // Falls back to the instrument name when the description is null or empty.
        view.setText(desc == null || desc.isEmpty() ? bean.getInstrument() : desc);
        boolean isSelected = selected.contains(bean.getInstrument());
        view.setSelected(isSelected);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(isSelected ? R.drawable.icon_chosen : R.drawable.icon_chose, 0, 0, 0);
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            SeparationBean item = list.get(pos);
            // Single choice neither changes the set nor rebinds, so the row's mark appears only
            // after the host calls setSelected.
            if (singleChoice) {
                listener.onSeparationResult(item);
                return;
            }
            // True means the instrument was not chosen before and is now added.
            boolean now = !selected.contains(item.getInstrument());
            if (now) {
                selected.add(item.getInstrument());
            } else {
                selected.remove(item.getInstrument());
            }
            notifyItemChanged(pos);
            listener.onInstrumentToggled(item.getInstrument(), now);
            // Reported after each toggle; for example, it is false once the last chosen part is
            // removed.
            listener.onEnabledChanged(!selected.isEmpty());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
