/*
 * Keeps two parallel lists, names for display and paths for playback, in the same order with the
 * newest file at index 0, plus one selected index. addItem re-posts itself to the main looper
 * before it touches the lists, so an add from another thread shows up only after that post runs.
 * Inserts shift the selection so the same file stays selected. Rows are plain TextViews built in
 * code, and a tap calls selectItem with the row's current adapter position.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The speech files made in the text-to-speech panel (newest first); one is selected (played, added on
 * confirm). A click selects a row.
 */
public class TextToSpeechResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> names = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    /**
     * Index into both lists of the selected row, or -1 for none; addItem and selectItem keep it in
     * range.
     */
    private int selected = -1;

    public TextToSpeechResultAdapter(Context context) {
        this.context = context;
    }

    /** Adds a file at the top; selected or not (on the main thread: the dubbing callback adds from its own). */
    public void addItem(String name, String path, boolean select) {
        // Off the main thread the same call is posted to the main looper and this call returns at
        // once, so the lists and the notify calls change only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> addItem(name, path, select));
            return;
        }
        names.add(0, name);
        paths.add(0, path);
        // Inserting at 0 moves every row down one, so a selected index follows its file: selected
        // 2 becomes 3.
        if (selected >= 0) {
            selected++;
        }
        // A new selected file replaces that shifted selection with the new top row.
        if (select) {
            selected = 0;
        }
        notifyDataSetChanged();
    }

    /** Selects (or unselects) a row. */
    public void selectItem(int position, boolean select) {
        // An out-of-range position only clears the selection when unselecting; selecting it does
        // nothing.
        if (position < 0 || position >= paths.size()) {
            if (!select) {
                selected = -1;
                notifyDataSetChanged();
            }
            return;
        }
        // Unselecting clears only when that row is the selected one; any other row leaves the
        // selection as it is, but the list is still redrawn.
        if (select) {
            selected = position;
        } else if (selected == position) {
            selected = -1;
        }
        notifyDataSetChanged();
    }

    public String getSelectedPath() {
        // The range check turns a missing selection into null rather than an exception.
        return selected >= 0 && selected < paths.size() ? paths.get(selected) : null;
    }

    public List<String> getPaths() {
        // Returns a copy, so changes by the caller don't reach the adapter's list.
        return new ArrayList<>(paths);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 8 dp in pixels: at density 2.0 this is 16 px top and bottom and 32 px left and right.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(ContextCompat.getColor(context, R.color.text_color_main));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(names.get(position));
        view.setSelected(position == selected);
        // Unselected rows are dimmed to 60% opacity.
        view.setAlpha(position == selected ? 1f : 0.6f);
        view.setOnClickListener(v -> {
            // The position is read when the click happens, because rows added at the top shift
            // after binding; NO_POSITION, for a row being removed or before layout, is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                selectItem(pos, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
