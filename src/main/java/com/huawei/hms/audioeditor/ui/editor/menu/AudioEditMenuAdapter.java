/*
 * Lays out editing menu items as TextViews, each with its name as text and a drawable above it.
 * Each holder is an inner class, so it reads the adapter's listener and current list. Its click
 * goes through MultiClickListener with id 6 and is passed on to MenuItemClickListener as the item
 * and its adapter position. The list is held by reference, not copied. setMenuItems does not
 * notify the RecyclerView, so callers must call notifyDataSetChanged afterwards.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiClickListener;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;

import java.util.List;

public class AudioEditMenuAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MenuItemBean> menuItems;

    private MenuItemClickListener listener;

    public AudioEditMenuAdapter(Context context, List<MenuItemBean> menuItems, MenuItemClickListener listener) {
        this.context = context;
        this.menuItems = menuItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_audio_edit_menu, parent, false);
        return new AudioEditMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        AudioEditMenuViewHolder holder = (AudioEditMenuViewHolder) mHolder;
        holder.mMenuItemTv.setText(menuItems.get(position).getMenuName());
        // getMenuType is used as a drawable resource id, so each menu type must map to a valid
        // drawable.
        holder.mMenuItemTv.setCompoundDrawablesWithIntrinsicBounds(null,
            context.getResources().getDrawable(menuItems.get(position).getMenuType()), null, null);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to refresh.
     */
    public void setMenuItems(List<MenuItemBean> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return menuItems == null ? 0 : menuItems.size();
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItemBean menu, int position);
    }

    /**
     * Non-static so onItemClick can reach the enclosing adapter's listener and menuItems.
     */
    public class AudioEditMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView mMenuItemTv;


        public AudioEditMenuViewHolder(View itemView) {
            super(itemView);

            mMenuItemTv = itemView.findViewById(R.id.tv_menu_item);
            mMenuItemTv.setOnClickListener(new MultiClickListener(this, 6));
        }

        private void onItemClick(View v) {
            // getAdapterPosition is negative while the holder is detached or a layout is pending,
            // and such clicks are ignored.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onMenuItemClick(menuItems.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        public static void dispatchItemClick(AudioEditMenuViewHolder holder, View view) {
            holder.onItemClick(view);
        }
    }
}
