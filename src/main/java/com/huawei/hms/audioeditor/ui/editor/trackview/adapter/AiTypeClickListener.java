/*
 * Makes the clicked row of the AI type list the selected one and clears the selection on every
 * other row. It then redraws the list and forwards the click to the adapter's item click listener.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

class AiTypeClickListener implements View.OnClickListener {
    public final AiTypeNameRecycleViewAdapter adapter;

    public final int position;

    public AiTypeClickListener(AiTypeNameRecycleViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < AiTypeNameRecycleViewAdapter.getItems(adapter).size(); i++) {

            if (i == position) {
                AiTypeNameRecycleViewAdapter.getItems(adapter).get(i).setSelected(true);
            } else {
                AiTypeNameRecycleViewAdapter.getItems(adapter).get(i).setSelected(false);
            }
        }

        // Redrawing before the listener runs means every row already shows the new selection when
        // the listener reacts to the click.
        adapter.notifyDataSetChanged();
        AiTypeNameRecycleViewAdapter.getItemClickListener(adapter).onItemClick(v, position);
    }
}
