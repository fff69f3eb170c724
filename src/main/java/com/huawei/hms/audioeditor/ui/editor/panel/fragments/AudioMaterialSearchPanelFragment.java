/*
 * Searches the "sound_section" music column through MaterialsViewModel, adding each result page to
 * a list the adapter shows, and auditions rows with one MediaPlayer at a time. The static methods
 * are entry points used by the package's listener and observer classes: they read and change the
 * fragment's private state and react to the view model's LiveData. A finished download is passed
 * to the view model as the selected material. When a selected material arrives, the fragment
 * navigates to the edit menu and posts the add to the timeline 100 ms later.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.AudioMaterialAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Music search: the names of the music library ("sound_section") that contain the typed text, paged as the
 * list scrolls. A row can be auditioned; "use" downloads it (a copy from the local library) and adds it to
 * the timeline, an already downloaded one is added at once.
 */
public class AudioMaterialSearchPanelFragment extends BaseFragment {
    private static final String TAG = "AudioMaterialSearch";
    private ImageView backButton, clearButton;
    private EditText searchEdit;
    private TextView searchButton;
    private RecyclerView recyclerView;
    private RelativeLayout errorLayout, loadingLayout;
    private TextView errorText;
    private LoadingIndicatorView loadingIndicator;

    private EditorViewModel editorViewModel;
    private MaterialsViewModel viewModel;
    private AudioMaterialAdapter adapter;
    /**
     * The live list the adapter shows; it is cleared for a new search and extended by each result
     * page.
     */
    private final List<MaterialsCutContent> materialList = new ArrayList<>();
    /**
     * The column queried by every load: its content id is the local library folder when that
     * folder exists.
     */
    private MaterialsCutContent column;
    private MediaPlayer mediaPlayer;
    /**
     * True from prepareAsync until the prepared callback runs or the player is stopped.
     */
    private boolean preparing;
    /**
     * Current result page; 0 means the next results replace the list rather than extend it.
     */
    private int page;
    private boolean hasNextPage;
    private boolean scrollDown;
    private boolean itemsShown;
    /**
     * The last finished download handled, so the same bean delivered again is ignored.
     */
    private MaterialBean handledBean;
    /**
     * The last selected material acted on, so it is added to the timeline only once.
     */
    private MaterialsCutContent handledContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_search;
    }

    @Override
    public void bindViews(View view) {
        backButton = view.findViewById(R.id.iv_back);
        clearButton = view.findViewById(R.id.iv_clear);
        searchEdit = view.findViewById(R.id.edt_search);
        searchButton = view.findViewById(R.id.tv_search);
        recyclerView = view.findViewById(R.id.list_view);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        viewModel.attachActivity(requireActivity());
        column = new MaterialsCutContent();
        File root = MaterialsCloudDataManager.getMaterialsRoot();
        // The content id is set only when the folder exists; otherwise it keeps the default of a
        // new MaterialsCutContent.
        if (root != null && new File(root, "sound_section").isDirectory()) {
            column.setContentId(new File(root, "sound_section").getAbsolutePath());
        }
        column.setMaterialMenuId("sound_section");
        adapter = new AudioMaterialAdapter(requireContext(), materialList);
        adapter.setOnItemActionListener(new MaterialItemListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        registerBackPress();
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        recyclerView.addOnScrollListener(new SearchScrollListener(this));
        backButton.setOnClickListener(new PanelClickRouter(this, 4));
        searchButton.setOnClickListener(new EditPanelClickRouter(this, 4));
        clearButton.setOnClickListener(new ItemClickRouter(this, 2));
    }

    @Override
    public void initData() {
        viewModel.getItems().observe(getViewLifecycleOwner(), new SearchResultObserver(this, 0));
        viewModel.getEmpty().observe(getViewLifecycleOwner(), new SearchResultObserver(this, 1));
        viewModel.getMaterialBean().observe(getViewLifecycleOwner(), new SearchResultObserver(this, 2));
        viewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), new SearchResultObserver(this, 3));
        viewModel.getItemsError().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 0));
        viewModel.getHasMore().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 2));
        viewModel.getLoading().observe(getViewLifecycleOwner(), new MaterialPanelFragmentObserver(this, 0));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auditioning stops whenever the panel leaves the foreground.
        stopPlayer();
    }

    /** Searches the library for names containing text (the first page). */
    public void search(String text) {
        // Every search first stops playback and resets paging and the list, so results from an
        // earlier query never mix with new ones.
        stopPlayer();
        page = 0;
        hasNextPage = false;
        itemsShown = false;
        materialList.clear();
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        errorLayout.setVisibility(View.GONE);
        // Null or blank text leaves the list empty and sends no request, which is how the clear
        // button empties the results.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            return;
        }
        viewModel.setSearch(text.trim());
        // Loading with page 0 makes onMaterialListChanged replace the list.
        viewModel.loadMaterials(column, page);
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            // The old player is released and dropped, so its pending prepared callback fails the
            // identity check in playMaterial and never starts it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        preparing = false;
        // The adapter is null until initViews has run.
        if (adapter != null) {
            adapter.setPlayingPosition(-1);
        }
    }

    private void backToLibrary() {
        stopPlayer();
        if (navController != null) {
            navController.navigate(R.id.audioMaterialPanelFragment, null);
        }
    }

    private void showMessage(String message) {
        errorText.setText(message);
        errorLayout.setVisibility(View.VISIBLE);
    }

    // Entry points used by the listener and observer classes of this package

    public static List<MaterialsCutContent> getMaterialList(AudioMaterialSearchPanelFragment f) {
        // The live list, not a copy: a caller that changes it must notify the adapter.
        return f.materialList;
    }

    public static EditorViewModel getEditViewModel(AudioMaterialSearchPanelFragment f) {
        return f.editorViewModel;
    }

    public static MaterialsCutContent getColumn(AudioMaterialSearchPanelFragment f) {
        return f.column;
    }

    public static AudioMaterialAdapter getAdapter(AudioMaterialSearchPanelFragment f) {
        return f.adapter;
    }

    public static MaterialsViewModel getViewModel(AudioMaterialSearchPanelFragment f) {
        return f.viewModel;
    }

    public static EditText getSearchEdit(AudioMaterialSearchPanelFragment f) {
        return f.searchEdit;
    }

    public static MediaPlayer getMediaPlayer(AudioMaterialSearchPanelFragment f) {
        return f.mediaPlayer;
    }

    public static boolean isPreparing(AudioMaterialSearchPanelFragment f) {
        return f.preparing;
    }

    public static int getPage(AudioMaterialSearchPanelFragment f) {
        return f.page;
    }

    public static void increasePage(AudioMaterialSearchPanelFragment f) {
        // Any page above 0 is appended by onMaterialListChanged, so the page must be raised before
        // the next page is requested.
        f.page++;
    }

    public static boolean hasNextPage(AudioMaterialSearchPanelFragment f) {
        return f.hasNextPage;
    }

    public static boolean isScrollDown(AudioMaterialSearchPanelFragment f) {
        return f.scrollDown;
    }

    public static void setScrollDown(AudioMaterialSearchPanelFragment f, boolean scrollDown) {
        f.scrollDown = scrollDown;
    }

    public static boolean isItemsShown(AudioMaterialSearchPanelFragment f) {
        return f.itemsShown;
    }

    public static void setItemsShown(AudioMaterialSearchPanelFragment f, boolean shown) {
        f.itemsShown = shown;
    }

    /** Marks the row playing (or none). */
    public static void updatePlayState(AudioMaterialSearchPanelFragment f, int position, boolean playing) {
        f.adapter.setPlayingPosition(playing ? position : -1);
    }

    /** Auditions a row's material (its downloaded file, else its library file). */
    public static void playMaterial(AudioMaterialSearchPanelFragment f, int position, MaterialsCutContent content) {
        f.stopPlayer();
        // A downloaded file is preferred; otherwise the library path or URL is passed to
        // MediaPlayer, which accepts either.
        String path = content.getLocalPath() != null ? content.getLocalPath() : content.getDownloadUrl();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // Stored before preparing, so callbacks can compare against the current player.
        f.mediaPlayer = player;
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                f.preparing = false;
                // A later audition or stop replaces or clears mediaPlayer, and then this stale
                // player is not started.
                if (f.mediaPlayer == mp) {
                    mp.start();
                    updatePlayState(f, position, true);
                }
            });
            // Completion only clears the playing marker; the player stays until the next
            // stopPlayer.
            player.setOnCompletionListener(mp -> updatePlayState(f, position, false));
            player.setOnErrorListener((mp, what, extra) -> {
                f.stopPlayer();
                // Returning true marks the error as handled, so MediaPlayer doesn't also call the
                // completion listener.
                return true;
            });
            f.preparing = true;
            player.prepareAsync();
        } catch (Exception e) {
            SmartLog.e(TAG, "audition failed: " + e.getMessage());
            f.stopPlayer();
        }
    }

    /** A page of results (page 0 replaces the list). */
    public static void onMaterialListChanged(AudioMaterialSearchPanelFragment f, List list) {
        // Page 0 replaces the rows; each later page appends: 20 rows on page 0 and 20 on page 1
        // give 40 rows.
        if (f.page == 0) {
            f.materialList.clear();
        }
        if (list != null) {
            for (Object o : list) {
                f.materialList.add((MaterialsCutContent) o);
            }
        }
        f.adapter.notifyDataSetChanged();
    }

    /** Nothing matched the text. */
    public static void onEmptyStateChanged(AudioMaterialSearchPanelFragment f, Boolean empty) {
        // The empty message is shown only while text is typed, so clearing the field never shows
        // it.
        if (empty != null && empty && !TextUtils.isEmpty(f.searchEdit.getText())) {
            f.showMessage(f.getString(R.string.audio_materials_empty));
        }
    }

    /** A download ended: on success the material is chosen (added to the timeline). */
    public static void onMaterialResult(AudioMaterialSearchPanelFragment f, MaterialBean bean) {
        // LiveData hands its latest value to each new observer, so a bean already handled can
        // arrive again and is skipped.
        if (bean == null || bean == f.handledBean) {
            return;
        }
        // Every update, progress included, redraws the row; only a finished state goes further.
        onMaterialUpdated(f, bean);
        if (bean.getState() == MaterialBean.STATE_DOWNLOADING) {
            return;
        }
        f.handledBean = bean;
        onMaterialStateChanged(f, bean);
    }

    /** A chosen material: back to the menu, then it is added to the timeline. */
    public static void onMaterialContentChanged(AudioMaterialSearchPanelFragment f, MaterialsCutContent content) {
        if (content == null || content == f.handledContent) {
            return;
        }
        // Recorded before acting, so a repeated delivery of the same content can't add it twice.
        f.handledContent = content;
        f.stopPlayer();
        if (f.navController != null) {
            f.navController.navigate(R.id.audioEditMenuFragment, null);
        }
        // The runnable is posted 100 ms after navigation is requested, on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new app.dispatch.MultiRunnable(f, content, 4), 100);
    }

    /** Adds a chosen material to the timeline. */
    public static void addMaterial(AudioMaterialSearchPanelFragment f, MaterialsCutContent content) {
        // A failed add is only logged; the user sees no message.
        if (!f.editorViewModel.applyMaterial(content)) {
            SmartLog.e(TAG, "material not added: " + content);
        }
    }

    /** A download error or a library that can't be read. */
    public static void onMessageChanged(AudioMaterialSearchPanelFragment f, String message) {
        // A detached fragment has no context, so the message is dropped.
        if (message == null || f.getContext() == null) {
            return;
        }
        // With no rows the message fills the error area; otherwise a toast keeps the results
        // visible.
        if (f.materialList.isEmpty()) {
            f.showMessage(message);
        } else {
            ToastHelper.makeText(f.getContext(), message).show();
        }
    }

    /** A download's progress: its row is redrawn. */
    public static void onMaterialUpdated(AudioMaterialSearchPanelFragment f, MaterialBean bean) {
        int position = bean.getPosition();
        // Positions outside the current list are ignored, for example after a new search has
        // cleared it.
        if (position >= 0 && position < f.materialList.size()) {
            f.adapter.notifyItemChanged(position);
        }
    }

    public static void onHasMoreChanged(AudioMaterialSearchPanelFragment f, Boolean hasMore) {
        // A null value counts as no further page.
        f.hasNextPage = hasMore != null && hasMore;
    }

    public static void onLoadingChanged(AudioMaterialSearchPanelFragment f, Boolean loading) {
        if (loading != null && loading) {
            f.loadingLayout.setVisibility(View.VISIBLE);
            f.loadingIndicator.show();
        } else {
            f.loadingLayout.setVisibility(View.GONE);
            f.loadingIndicator.hide();
        }
    }

    /** A download ended: the row is usable again; a downloaded material becomes the chosen one. */
    public static void onMaterialStateChanged(AudioMaterialSearchPanelFragment f, MaterialBean bean) {
        // The row is marked on success and on failure alike; only a successful download with a
        // local file becomes the selected material.
        f.adapter.markDownloaded(bean.getContent());
        if (bean.getState() == MaterialBean.STATE_SUCCESS && bean.getContent().getLocalPath() != null) {
            f.viewModel.selectMaterial(bean.getContent());
        }
    }

    /** The clear button: empties the text and the results. */
    public static void callOnItemClicked(AudioMaterialSearchPanelFragment f, View view) {
        f.searchEdit.setText("");
        // Searching with empty text resets the list and paging without a request.
        f.search("");
    }

    /** The back button: to the music library. */
    public static void callOnPanelClicked(AudioMaterialSearchPanelFragment f, View view) {
        f.backToLibrary();
    }

    /** The search button. */
    public static void callOnEditPanelClicked(AudioMaterialSearchPanelFragment f, View view) {
        // search trims the text, so surrounding spaces don't change the query.
        f.search(f.searchEdit.getText().toString());
    }
}
