/*
 * Shows all audio assets as wave track views inside one RecyclerView item. updateAssets replaces
 * the asset list and triggers a rebind. onBindViewHolder matches child views to assets by uuid and
 * removes views whose asset is gone. It then inserts views for new assets in asset order, and
 * finally pushes each asset into the child at the same index and refreshes it.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapter that shows the wave tracks of the audio assets.
 */
public class WaveTrackRecyclerViewAdapter extends RecyclerView.Adapter {
    // mainpresenter.
    private final EditorViewModel presenter;

    // mainpresenterRef.
    private final WeakReference<EditorViewModel> presenterRef;

    private Activity activity;

    /**
     * Copy-on-write list, so the for-each over assets in onBindViewHolder walks a snapshot and
     * cannot throw ConcurrentModificationException if updateAssets runs meanwhile.
     */
    private CopyOnWriteArrayList<HAEAudioAsset> assets = new CopyOnWriteArrayList<>();

    /**
     * Creates the adapter.
     *
     * @param activity Caller
     * @param mainPresenter presenter
     */
    public WaveTrackRecyclerViewAdapter(Activity activity, EditorViewModel mainPresenter) {
        this.activity = activity;
        this.presenterRef = new WeakReference<>(mainPresenter);
        // The presenter is read from the weak reference at once and also kept in a plain field;
        // every track view built later receives that field.
        this.presenter = presenterRef.get();
    }

    /**
     * updateAssets
     *
     * @param haeAudioAssets haeAudioAssets
     */
    public void updateAssets(List<HAEAudioAsset> haeAudioAssets){
        // The old contents are dropped rather than merged, so onBindViewHolder sees exactly the
        // new list and deletes views for assets not in it.
        assets.clear();
        assets.addAll(haeAudioAssets);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one holder is ever created because getItemCount returns 1, so this full-width frame
        // layout is the container for every track view.
        TrackViewFrameLayout frameLayout =
            new TrackViewFrameLayout(activity, presenter, RecyclerView.LayoutParams.MATCH_PARENT);
        return new MainViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Example of the sync: children [A, B] and assets [B, C] give indexList [1] for C and
        // removeIndexList [0] for A; removing A leaves [B], C is added at min(1, 1) = 1, giving
        // [B, C], and both are then rebound.
        TrackViewFrameLayout frameLayout = (TrackViewFrameLayout) holder.itemView;
        List<Integer> indexList = null;
        List<Integer> removeIndexList = null;

        // Indexes of assets that have no track view yet
        if (assets.size() > 0) {
            indexList = new ArrayList<>();

            for (int i = 0; i < assets.size(); i++) {
                HAEAudioAsset haeAudioAsset = assets.get(i);

                // A null asset gets no view and is skipped by every later step.
                if (haeAudioAsset == null) {
                    continue;
                }
                // Starts as the asset's own index and is set to -1 as soon as any child already
                // carries that asset's uuid.
                int needAddIndex = i;

                for (int j = 0; j < frameLayout.getChildCount(); j++) {
                    // Every child is cast to WaveMasterTrackView, so the layout must contain only
                    // such views or the bind throws ClassCastException.
                    BaseTrackView view = (WaveMasterTrackView) frameLayout.getChildAt(j);
                    if (haeAudioAsset.getUuid().equals(view.getTrackUuid())) {
                        needAddIndex = -1;
                        break;
                    }
                }
                if (needAddIndex >= 0 && !indexList.contains(needAddIndex)) {
                    indexList.add(needAddIndex);
                }
            }
        }

        // Indexes of track views whose asset is gone
        if (frameLayout.getChildCount() > 0) {
            removeIndexList = new ArrayList<>();
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                BaseTrackView view = (WaveMasterTrackView) frameLayout.getChildAt(i);
                // Starts as the child's index and becomes -1 if any non-null asset has the child's
                // uuid; an empty asset list marks every child for removal.
                int needRemoveIndex = i;

                for (HAEAudioAsset haeAudioAsset : assets) {
                    if (haeAudioAsset == null) {
                        continue;
                    }

                    if (haeAudioAsset.getUuid().equals(view.getTrackUuid())) {
                        needRemoveIndex = -1;
                        break;
                    }
                }
                if (needRemoveIndex >= 0 && !removeIndexList.contains(needRemoveIndex)) {
                    removeIndexList.add(needRemoveIndex);
                }
            }
        }

        // Children are removed from the highest index down so earlier indexes stay valid; removing
        // 0 before 2 in [A, B, C] would shift C to index 1 and the wrong view would go.
        if (removeIndexList != null && removeIndexList.size() > 0) {
            for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
                if (removeIndexList.contains(i)) {
                    frameLayout.removeView(frameLayout.getChildAt(i));
                }
            }
        }

        if (indexList != null && indexList.size() > 0) {
            // Each view is inserted at its asset's own index (or at the end when fewer views
            // stand before it, as null assets have none), in ascending order, so child order
            // follows asset order. For example, with nothing present, A, B and C land at 0, 1 and
            // 2.
            for (int i = 0; i < assets.size(); i++) {
                if (indexList.contains(i)) {
                    HAEAudioAsset haeAudioAsset = assets.get(i);

                    if (haeAudioAsset == null) {
                        continue;
                    }
                    // The uuid set here is what later binds match against, so each new view is
                    // recognised instead of being recreated on the next update.
                    WaveMasterTrackView waveMasterTrackView =
                        new WaveMasterTrackView(activity, presenter, Color.parseColor("#ff8981F7"), Color.parseColor("#8981F7"));
                    waveMasterTrackView.setTrackUuid(haeAudioAsset.getUuid());
                    waveMasterTrackView.setAsset(haeAudioAsset);
                    waveMasterTrackView.setListener(new TrackItemListener(this));
                    frameLayout.addView(waveMasterTrackView, Math.min(i, frameLayout.getChildCount()));
                }
            }
        }

        // Bind each remaining track view to the asset at its position
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            // Children beyond the asset count, and children at the index of a null asset, keep
            // their current asset and are not refreshed.
            if (i < assets.size()) {
                HAEAudioAsset haeAudioAsset = assets.get(i);

                if (haeAudioAsset == null) {
                    continue;
                }
                WaveMasterTrackView trackView = (WaveMasterTrackView) frameLayout.getChildAt(i);
                trackView.setTrackUuid(haeAudioAsset.getUuid());
                trackView.setAsset(haeAudioAsset);
                trackView.refresh();
            }
        }
    }

    @Override
    public int getItemCount() {

        // All assets are shown in a single item.
        return 1;
    }

    /**
     * MainViewHolder
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        /**
         * MainViewHolder, used to display track information.
         *
         * @param itemView itemview
         */
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
