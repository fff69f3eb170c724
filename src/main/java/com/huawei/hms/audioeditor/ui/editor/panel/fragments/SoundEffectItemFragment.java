/*
 * Lists one category's materials page by page and lets the user audition, download and choose
 * them. Two MaterialsViewModel instances split the work: one scoped to this fragment loads pages
 * and reports downloads, the other is taken from the parent fragment (or the activity) so a chosen
 * material reaches the panel. load sets page before asking for data, and callOnMaterialsChanged
 * uses it to replace or append. A single MediaPlayer plays one row at a time, and playingPosition
 * keeps the adapter's playing mark in step with it.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.AudioMaterialAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a material library panel (sound effects, music): the materials of a category (content id "a"
 * or "a,b"), paged; a row can be auditioned, and "use" downloads it (a copy from the local library) and then
 * hands it to the panel's MaterialsViewModel as the chosen material, which the panel adds to the timeline.
 */
public class SoundEffectItemFragment extends BaseFragment {
    private static final String TAG = "SoundEffectItemFragment";
    /**
     * These keys let initViews rebuild the content from the arguments when the content field was
     * not set through newInstance.
     */
    private static final String ARG_ID = "content_id";
    private static final String ARG_MENU = "menu_id";
    private static final String ARG_NAME = "content_name";

    private RecyclerView recyclerView;
    private TextView messageView;
    private LoadingIndicatorView loadingView;
    private AudioMaterialAdapter adapter;
    /**
     * The list handed to the adapter; each change to it is followed by a notify call on the
     * adapter.
     */
    private final List<MaterialsCutContent> materials = new ArrayList<>();
    /**
     * Scoped to this fragment: page loading, errors, the empty flag and download states.
     */
    private MaterialsViewModel itemsViewModel;
    /**
     * Scoped to the parent fragment, or the activity without one, so selectMaterial and
     * getPanelVisible go through the instance the panel uses.
     */
    private MaterialsViewModel panelViewModel;
    private MaterialsCutContent content;
    /**
     * Zero-based number of the last page requested.
     */
    private int page;
    /**
     * True when the last page came back full, so another page may exist.
     */
    private boolean hasMore;
    /**
     * Mirrors the view model's loading state and stops the scroll listener from asking for a page
     * while one is in flight.
     */
    private boolean loading;
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row being auditioned, or -1 when none is.
     */
    private int playingPosition = -1;
    /**
     * The last MaterialBean handled, compared by identity.
     */
    private MaterialBean handledBean;

    public SoundEffectItemFragment() {
        navEnabled = false;
    }

    public static SoundEffectItemFragment newInstance(MaterialsCutContent content) {
        SoundEffectItemFragment fragment = new SoundEffectItemFragment();
        Bundle args = new Bundle();
        if (content != null) {
            args.putString(ARG_ID, content.getContentId());
            args.putString(ARG_MENU, content.getMaterialMenuId());
            args.putString(ARG_NAME, content.getContentName());
        }
        fragment.setArguments(args);
        // The caller's object is kept as is; after the fragment is recreated only the arguments
        // remain and initViews rebuilds it.
        fragment.content = content;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_effect_item;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_materials);
        messageView = view.findViewById(R.id.tv_materials_message);
        loadingView = view.findViewById(R.id.indicator);
    }

    @Override
    public void initViews() {
        // content is null when the fragment was created through its no-argument constructor, as on
        // recreation; missing keys give null fields.
        if (content == null) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            content = new MaterialsCutContent();
            content.setContentId(args.getString(ARG_ID));
            content.setMaterialMenuId(args.getString(ARG_MENU));
            content.setContentName(args.getString(ARG_NAME));
        }
        itemsViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        Fragment parent = getParentFragment();
        ViewModelStoreOwner owner = parent != null ? parent : requireActivity();
        panelViewModel = new ViewModelProvider(owner, viewModelFactory).get(MaterialsViewModel.class);
        adapter = new AudioMaterialAdapter(requireContext(), materials);
        adapter.setOnItemActionListener(new AudioMaterialAdapter.OnItemActionListener() {
            @Override
            public void onMaterialSelected(int position, int dataPosition) {
                chooseMaterial(dataPosition);
            }

            @Override
            public void onMaterialPlayToggle(int position, int dataPosition) {
                togglePlay(position, dataPosition);
            }

            @Override
            public void onMaterialDownload(int position, int dataPosition) {
                // The old selection is read before the tapped row becomes selected, and both
                // positions go to the view model with the item, which is marked as downloading
                // first.
                int previous = adapter.getSelectedPosition();
                adapter.setSelectedPosition(position);
                MaterialsCutContent item = materials.get(dataPosition);
                adapter.markDownloading(item);
                itemsViewModel.downloadMaterial(previous, position, item);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        messageView.setOnClickListener(new ItemClickRouter(this, 10));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Only downward scrolls count. Example: with 20 rows loaded, hasMore set and no
                // load running, the last visible index reaching 19 requests page + 1.
                if (dy > 0 && hasMore && !loading && manager != null
                        && manager.findLastVisibleItemPosition() >= materials.size() - 1) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // All observers follow the view's lifecycle, so they are removed when the view is
        // destroyed; the first page is requested after they are in place.
        itemsViewModel.getItems().observe(getViewLifecycleOwner(), new ItemObserverRouter(this, 0));
        itemsViewModel.getItemsError().observe(getViewLifecycleOwner(), new ItemObserverRouter(this, 1));
        itemsViewModel.getMaterialBean().observe(getViewLifecycleOwner(), new ItemObserverRouter(this, 2));
        panelViewModel.getPanelVisible().observe(getViewLifecycleOwner(), new ItemObserverRouter(this, 3));
        itemsViewModel.getLoading().observe(getViewLifecycleOwner(), new SoundEffectMultiObserver(this, 1));
        itemsViewModel.getEmpty().observe(getViewLifecycleOwner(), new SoundEffectObserver(this, 0));
        load(0);
    }

    @Override
    public void onPause() {
        // Leaving the page stops any audition.
        super.onPause();
        stopPlay();
    }

    @Override
    public void onDestroy() {
        // Frees the player if the view went away without a pause.
        releasePlayer();
        super.onDestroy();
    }

    /** Shows another category (the panel's tabs): its first page. */
    public void updateContent(MaterialsCutContent newContent) {
        content = newContent;
        if (itemsViewModel == null) {
            // not created yet: initViews/initData use it
            return;
        }
        // The old category's audition and selection are cleared before its first page replaces the
        // list.
        stopPlay();
        adapter.setSelectedPosition(-1);
        load(0);
    }

    /**
     * page is set before the request because callOnMaterialsChanged checks it to replace or
     * append; page 0 also empties the list at once so the old rows vanish while loading.
     */
    private void load(int newPage) {
        page = newPage;
        if (newPage == 0) {
            materials.clear();
            adapter.notifyDataSetChanged();
        }
        itemsViewModel.loadMaterials(content, newPage);
    }

    /**
     * Out-of-range taps are ignored, and an item without a local path, not yet downloaded, is not
     * handed to the panel.
     */
    private void chooseMaterial(int dataPosition) {
        if (dataPosition < 0 || dataPosition >= materials.size()) {
            return;
        }
        stopPlay();
        MaterialsCutContent item = materials.get(dataPosition);
        if (item.getLocalPath() == null) {
            return;
        }
        panelViewModel.selectMaterial(item);
    }

    /**
     * A second tap on the playing row stops it; otherwise the previous player is released first so
     * only one row plays. A local file is preferred, and the download address is used when there
     * is none.
     */
    private void togglePlay(int position, int dataPosition) {
        if (playingPosition == position && mediaPlayer != null) {
            stopPlay();
            return;
        }
        releasePlayer();
        MaterialsCutContent item = materials.get(dataPosition);
        String path = item.getLocalPath() != null ? item.getLocalPath() : item.getDownloadUrl();
        if (path == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // When the clip ends, stopPlay releases the player and clears the row's playing mark.
            mediaPlayer.setOnCompletionListener(mp -> stopPlay());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingPosition = position;
            adapter.setPlayingPosition(position);
        } catch (Exception e) {
            SmartLog.e(TAG, "audition failed: " + e.getMessage());
            releasePlayer();
        }
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException ignored) {
                // a player that failed to prepare
            }
        }
        releasePlayer();
    }

    /**
     * adapter is checked because this can run from onDestroy when the view was never set up.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingPosition != -1) {
            playingPosition = -1;
            if (adapter != null) {
                adapter.setPlayingPosition(-1);
            }
        }
    }

    // Entry points used by the observer and listener classes of this package

    /** A page of materials arrived (page 0 replaces the list). */
    public static void callOnMaterialsChanged(SoundEffectItemFragment f, List list) {
        // Page 0 replaces the rows and later pages append. A page with at least PAGE_SIZE items
        // sets hasMore; a shorter or null page ends paging.
        if (f.page == 0) {
            f.materials.clear();
        }
        if (list != null) {
            for (Object o : list) {
                f.materials.add((MaterialsCutContent) o);
            }
        }
        f.hasMore = list != null && list.size() >= MaterialsViewModel.PAGE_SIZE;
        f.adapter.notifyDataSetChanged();
        f.recyclerView.setVisibility(View.VISIBLE);
        // With no rows the message view is left as it is, so an empty-category message set by
        // setSelectedState stays visible.
        if (!f.materials.isEmpty()) {
            f.messageView.setVisibility(View.GONE);
        }
    }

    /** The library could not be read: the message is shown; a tap on it tries again. */
    public static void callOnErrorChanged(SoundEffectItemFragment f, String message) {
        // A null error value is ignored.
        if (message == null) {
            return;
        }
        showTitle(f, message);
        // With no rows the message takes the page's place; with rows shown the list stays and a
        // toast repeats the message.
        if (f.materials.isEmpty()) {
            f.recyclerView.setVisibility(View.GONE);
        } else {
            ToastHelper.makeText(f.getContext(), message).show();
        }
    }

    /** A download's state changed. */
    public static void callOnMaterialBeanChanged(SoundEffectItemFragment f, MaterialBean bean) {
        // Compared by identity, so an equal but new bean is still handled.
        if (bean == null || bean == f.handledBean) {
            // a value already handled, given again to a new view
            return;
        }
        f.handledBean = bean;
        // The download state is applied first and then the row is redrawn.
        updateMaterial(f, bean);
        updateMaterialDetail(f, bean);
    }

    /** The panel was hidden or shown: the audition stops when hidden. */
    public static void callOnVisibleChanged(SoundEffectItemFragment f, Boolean visible) {
        // Null is ignored and only false stops the audition; showing the panel does not restart
        // it.
        if (visible != null && !visible) {
            f.stopPlay();
        }
    }

    /** Shows a message over the page (empty category, error). */
    public static void showTitle(SoundEffectItemFragment f, String title) {
        f.messageView.setText(title);
        f.messageView.setVisibility(View.VISIBLE);
    }

    public static void setLoading(SoundEffectItemFragment f, Boolean loading) {
        // Null counts as not loading.
        f.loading = loading != null && loading;
        if (f.loading) {
            f.loadingView.setVisibility(View.VISIBLE);
            f.loadingView.show();
        } else {
            f.loadingView.hide();
            f.loadingView.setVisibility(View.GONE);
        }
    }

    /** The row of a download: its progress (the row is redrawn). */
    public static void updateMaterialDetail(SoundEffectItemFragment f, MaterialBean bean) {
        int position = bean.getPosition();
        // A position outside the current list, for example after a reload, is skipped.
        if (position >= 0 && position < f.materials.size()) {
            f.adapter.notifyItemChanged(position);
        }
    }

    /** Whether the category is empty: its empty message is shown. */
    public static void setSelectedState(SoundEffectItemFragment f, Boolean empty) {
        // False or null does nothing here; callOnMaterialsChanged shows the list again.
        if (empty != null && empty) {
            f.recyclerView.setVisibility(View.GONE);
            showTitle(f, f.getString(R.string.audio_materials_empty));
        }
    }

    /** A download ended: on success the material is the panel's choice; on failure the row is usable again. */
    public static void updateMaterial(SoundEffectItemFragment f, MaterialBean bean) {
        // Any state other than downloading ends the row's downloading mark.
        if (bean.getState() == MaterialBean.STATE_DOWNLOADING) {
            return;
        }
        f.adapter.markDownloaded(bean.getContent());
        if (bean.getState() == MaterialBean.STATE_SUCCESS) {
            // indexOf uses equals on the list; an item no longer listed gives -1 and is skipped,
            // and chooseMaterial passes it on only if the list's own element has a local path.
            int index = f.materials.indexOf(bean.getContent());
            if (index >= 0) {
                f.chooseMaterial(index);
            }
        }
    }

    /** The message view was tapped: load the category again. */
    public static void callOnItemClicked(SoundEffectItemFragment f, View view) {
        // The list is shown again and reloaded from page 0, which clears the rows first.
        f.messageView.setVisibility(View.GONE);
        f.recyclerView.setVisibility(View.VISIBLE);
        f.load(0);
    }
}
