/*
 * Binds a list of MaterialsCutContent to rows and routes row clicks to an OnItemActionListener.
 * The selected and playing rows are tracked by position, with -1 meaning none. Rows being
 * downloaded are tracked by content id, which disables their use button. The use button chooses
 * between download and selection based on whether the item has a local path.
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

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of a material list: name, play/pause toggle and a use button (download first when not yet local).
 */
public class AudioMaterialAdapter extends RecyclerView.Adapter<AudioMaterialAdapter.Holder> {
    public interface OnItemActionListener {
        void onMaterialSelected(int position, int dataPosition);

        void onMaterialPlayToggle(int position, int dataPosition);

        void onMaterialDownload(int position, int dataPosition);
    }

    private final Context context;
    private final List<MaterialsCutContent> list;
    /**
     * Keyed by content id, so every row with the same id shares the downloading state;
     * markDownloaded removes the id whether or not it was added.
     */
    private final Set<String> downloading = new HashSet<>();
    private OnItemActionListener listener;
    private int selectedPosition = -1;
    private int playingPosition = -1;

    public AudioMaterialAdapter(Context context, List<MaterialsCutContent> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() { return selectedPosition; }
    /**
     * Unlike setPlayingPosition, this does not notify, so the highlight moves only at the next
     * rebind.
     */
    public void setSelectedPosition(int position) { selectedPosition = position; }
    /**
     * Returns MaterialsViewModel's page size constant, not the number of rows bound.
     */
    public int getPageSize() { return MaterialsViewModel.PAGE_SIZE; }

    public void setPlayingPosition(int position) {
        playingPosition = position;
        // Rebinds every row, since the old playing row must swap its stop icon back to play.
        notifyDataSetChanged();
    }

    public void markDownloading(MaterialsCutContent content) {
        downloading.add(content.getContentId());
        notifyDataSetChanged();
    }

    public void markDownloaded(MaterialsCutContent content) {
        downloading.remove(content.getContentId());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_audio_material, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MaterialsCutContent content = list.get(position);
        holder.name.setText(content.getContentName());
        holder.itemView.setSelected(position == selectedPosition);
        holder.play.setImageResource(position == playingPosition ? R.drawable.icon_stop : R.drawable.icon_play);
        // A row being downloaded keeps a disabled use button until markDownloaded removes its id.
        holder.use.setEnabled(!downloading.contains(content.getContentId()));
        holder.play.setOnClickListener(v -> {
            // The adapter position is read at click time and passed as both arguments.
            if (listener != null) listener.onMaterialPlayToggle(holder.getAdapterPosition(), holder.getAdapterPosition());
        });
        holder.use.setOnClickListener(v -> {
            if (listener == null) return;
            int pos = holder.getAdapterPosition();
            // A null local path means the material is not on the device yet, so the click asks for
            // a download instead of a selection.
            if (list.get(pos).getLocalPath() == null) {
                listener.onMaterialDownload(pos, pos);
            } else {
                listener.onMaterialSelected(pos, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView play;
        final TextView use;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.tv_material_name);
            play = v.findViewById(R.id.iv_material_play);
            use = v.findViewById(R.id.tv_material_use);
        }
    }
}
