/*
 * Builds the editor's timeline screen: a track list and a numbered lane-head list sit inside a
 * horizontal scroll view. The scroll view's content is padded by half the fragment's width on each
 * side, so any time can sit under the middle. LiveData from the editor and clip view models drive
 * it: asset lists rebuild the track adapter and the lane numbers, durations size the ruler and the
 * track width, and the play time scrolls the view. While not playing, a user's horizontal scroll
 * is turned back into a play time by seekFromScroll, which seeks the editor and updates both view
 * models. The public static methods take the fragment as their first argument, so code outside it
 * can drive the view without reaching its private fields.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipViewModel;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.WaveTrackRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.TrackState;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline (layout fragment_audio_edit_preview): a time ruler and the tracks (one WaveMasterTrackView per
 * asset, lane by lane) in a horizontal scroll whose middle is the play head, and the lane heads beside them.
 * While playing the scroll follows the play time; while stopped a user scroll moves the play time (seek).
 */
public class EditPreviewFragment extends Fragment {
    /** Index and progress state of the preview (one object serves every accessor). */
    public static class PreviewModel {
        /**
         * Starts at 0, so an observer gets a value as soon as it becomes active; setValue must be
         * called on the main thread.
         */
        private final MutableLiveData<Integer> indexLiveData = new MutableLiveData<>(0);
        /**
         * Play time in ms, copied from the editor's current time in onViewCreated.
         */
        private final MutableLiveData<Double> progressLiveData = new MutableLiveData<>(0.0);

        public MutableLiveData<Integer> getIndexLiveData() {
            return indexLiveData;
        }

        public MutableLiveData<Double> getProgressLiveData() {
            return progressLiveData;
        }
    }

    /** Lane-head names. */
    public static class LaneBundle {
        private final List<String> items = new ArrayList<>();

        public List<String> getItems() {
            return items;
        }
    }

    /** The lane-head line's adapter (one row per lane). */
    public static class LaneHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Final and public: onAssetsChanged refills its list in place and then notifies the
         * adapter.
         */
        public final LaneBundle bundle = new LaneBundle();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            // Each head is one track height plus 4 dp tall; e.g. a TRACK_HEIGHT_DP of 60 at
            // density 2.0 gives 128 px.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ((WaveMasterTrackView.TRACK_HEIGHT_DP + 4) * density)));
            view.setTextColor(0xffcccccc);
            view.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(bundle.getItems().get(position));
        }

        @Override
        public int getItemCount() {
            return bundle.getItems().size();
        }
    }

    /**
     * One instance per fragment, so its LiveData outlive the view and are observed again in each
     * onViewCreated.
     */
    private final PreviewModel previewModel = new PreviewModel();
    /**
     * Main-thread handler: the runnables posted here touch views, so they must run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public LaneHeadAdapter mainLineAdapter;
    /**
     * While true and not playing, updateProgress moves only the play line and leaves the scroll
     * position alone; scrollRunnable clears it.
     */
    public boolean pendingScroll;
    /**
     * Clears pendingScroll before re-placing the tracks, so the next progress update may scroll
     * the view again.
     */
    public final Runnable scrollRunnable = () -> {
        pendingScroll = false;
        refreshTrackLayout(this);
    };
    private EditorViewModel editorViewModel;
    private AudioClipViewModel clipViewModel;
    private MainHorizontalScrollView scrollView;
    private MLTimelineView timelineView;
    private NormalLineView lineView;
    private MainRecyclerView trackRecycler;
    private RecyclerView laneRecycler;
    private View contentView;
    private TextView labelView;
    private WaveTrackRecyclerViewAdapter trackAdapter;
    /**
     * Mirrors the clip view model's playing flag; it decides whether progress drives the scroll
     * and whether a user scroll seeks.
     */
    private boolean playing;
    /**
     * Applied to the track frame on every refreshTrackLayout; starts visible.
     */
    private boolean waveVisible = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_edit_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so these are the same instances that any other code asking this
        // activity for these view models receives.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()));
        editorViewModel = provider.get(EditorViewModel.class);
        clipViewModel = provider.get(AudioClipViewModel.class);
        scrollView = view.findViewById(R.id.hcv_wave);
        timelineView = view.findViewById(R.id.mainTimeLine);
        lineView = view.findViewById(R.id.v_line);
        trackRecycler = view.findViewById(R.id.waveTrack_layout);
        laneRecycler = view.findViewById(R.id.audio_column_view);
        contentView = view.findViewById(R.id.ll_content);
        labelView = view.findViewById(R.id.tv_title);

        trackRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        trackAdapter = new WaveTrackRecyclerViewAdapter(requireActivity(), editorViewModel);
        trackRecycler.setAdapter(trackAdapter);
        laneRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        mainLineAdapter = new LaneHeadAdapter();
        laneRecycler.setAdapter(mainLineAdapter);
        // the two lines scroll together vertically
        laneRecycler.addOnScrollListener(new MainLineScrollListener(this));
        trackRecycler.addOnScrollListener(new SecondaryLineScrollListener(this));
        trackRecycler.addOnScrollListener(new EditPreviewScrollListener(this));
        // The observer classes are reused with an int tag that differs per source.
        scrollView.setScrollIdleCallback(new EditPreviewObserver(this, 0));
        scrollView.setScrollChangeCallback(new EditPreviewSyncObserver(this, 0));
        scrollView.setHorizontalScrollCallback(new ScrollPositionListener(this));
        // half a screen of room on both sides, so that 0 and the end reach the play head
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Half the fragment's width; e.g. a view 1080 px wide gives 540 px of padding on each
            // side.
            int half = (r - l) / 2;
            // Acts only when the half-width changes; setPadding requests another layout, and a
            // layout of the same size must not pad and scroll again.
            if (contentView.getPaddingLeft() != half) {
                contentView.setPadding(half, 0, half, 0);
                timelineView.setStartPadding(0);
                // Posted, so the scroll to the current play time runs after the layout that the
                // new padding causes.
                v.post(() -> scrollView.setScrollProgress(editorViewModel.getPlayTime()));
            }
        });

        editorViewModel.getAssetsData().observe(getViewLifecycleOwner(), new EditPreviewObserver(this, 0));
        clipViewModel.getPlaying().observe(getViewLifecycleOwner(), new EditPreviewObserver(this, 1));
        previewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new EditPreviewObserver(this, 2));
        editorViewModel.getDurationData().observe(getViewLifecycleOwner(), new EditPreviewObserver(this, 3));
        editorViewModel.getSelectedUuid().observe(getViewLifecycleOwner(), new EditPreviewSyncObserver(this, 1));
        editorViewModel.getTextData().observe(getViewLifecycleOwner(), new EditPreviewSyncObserver(this, 3));
        previewModel.getIndexLiveData().observe(getViewLifecycleOwner(), new EditPreviewSyncObserver(this, 4));
        // The editor's current time is forwarded into the preview's progress LiveData as a double,
        // with null counted as 0.
        editorViewModel.getCurrentTime().observe(getViewLifecycleOwner(),
                time -> previewModel.getProgressLiveData().setValue(time == null ? 0.0 : time.doubleValue()));
    }

    /**
     * Does nothing until the view has been created.
     */
    public void setLaneHeadVisible(boolean visible) {
        if (laneRecycler != null) {
            laneRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the flag even before the view exists; refreshTrackLayout does nothing then.
     */
    public void setWaveVisible(boolean visible) {
        waveVisible = visible;
        refreshTrackLayout(this);
    }

    /**
     * Takes the track list's first child as the frame that holds every track; returns null when
     * the list has no child yet or the child is of another type.
     */
    private TrackViewFrameLayout frame() {
        View child = trackRecycler == null ? null : trackRecycler.getChildAt(0);
        return child instanceof TrackViewFrameLayout ? (TrackViewFrameLayout) child : null;
    }

    // ---- accessors used by the listeners ----

    public static HuaweiAudioEditor getPlayer(EditPreviewFragment f) {
        // Null until onViewCreated has run.
        return f.editorViewModel == null ? null : f.editorViewModel.getEditor();
    }

    public static PreviewModel getPreviewModel(EditPreviewFragment f) {
        return f.previewModel;
    }

    /**
     * Returns the track list (trackRecycler); getSecondaryLineRecycler returns the lane-head list.
     */
    public static RecyclerView getMainLineRecycler(EditPreviewFragment f) {
        return f.trackRecycler;
    }

    public static RecyclerView getSecondaryLineRecycler(EditPreviewFragment f) {
        return f.laneRecycler;
    }

    public static MainHorizontalScrollView getScrollController(EditPreviewFragment f) {
        return f.scrollView;
    }

    public static Handler getHandler(EditPreviewFragment f) {
        return f.handler;
    }

    // ---- handlers ----

    /** Brings the lane of the index into view; fromScroll: asked by a scroll of the track line. */
    public static void updateTrackPosition(EditPreviewFragment f, Integer index, boolean fromScroll) {
        // Ignores null indexes and requests that come from the track list's own scroll.
        if (index != null && !fromScroll) {
            MainRecyclerView.scrollToIndex(f.trackRecycler, 0);
        }
    }

    public static void updateProgress(EditPreviewFragment f, Double progress) {
        // Null counts as time 0.
        double ms = progress == null ? 0 : progress;
        NormalLineView.onPlayTimeChanged(f.lineView, ms);
        // While playing, the view always follows the time; while stopped, it follows unless a
        // scroll is pending. E.g. with playing false and pendingScroll true, only the play line
        // moves.
        if (f.playing || !f.pendingScroll) {
            f.scrollView.setScrollProgress(ms);
        }
    }

    public static void updateScrollState(EditPreviewFragment f, boolean enabled) {
        f.scrollView.setScrollEnabled(enabled);
    }

    /** Places every track by its asset again. */
    public static void refreshTrackLayout(EditPreviewFragment f) {
        // Before the first track row exists the frame is null and nothing happens.
        TrackViewFrameLayout frame = f.frame();
        if (frame != null) {
            // Every child of the frame must be a WaveMasterTrackView, or the cast throws.
            for (int i = 0; i < frame.getChildCount(); i++) {
                ((WaveMasterTrackView) frame.getChildAt(i)).refresh();
            }
            frame.setWaveVisible(f.waveVisible);
        }
    }

    public static void onAssetsChanged(EditPreviewFragment f, List assets) {
        // The list is raw: entries that are not an HAEAudioAsset are skipped.
        List<HAEAudioAsset> list = new ArrayList<>();
        int lanes = 0;
        if (assets != null) {
            for (Object o : assets) {
                if (o instanceof HAEAudioAsset) {
                    list.add((HAEAudioAsset) o);
                    // The lane count is the highest lane index plus one; e.g. assets on lanes 0
                    // and 2 give 3 lanes, and lane 1 gets a head even though it is empty.
                    lanes = Math.max(lanes, ((HAEAudioAsset) o).getLaneIndex() + 1);
                }
            }
        }
        f.trackAdapter.updateAssets(list);
        // Lane heads are numbered from 1: lanes 0 to 2 become "1", "2" and "3".
        f.mainLineAdapter.bundle.getItems().clear();
        for (int i = 0; i < lanes; i++) {
            f.mainLineAdapter.bundle.getItems().add(String.valueOf(i + 1));
        }
        f.mainLineAdapter.notifyDataSetChanged();
        // Posted, so the tracks are re-placed in a later main-thread message and not within this
        // update.
        f.handler.post(() -> refreshTrackLayout(f));
    }

    public static void onPlayingChanged(EditPreviewFragment f, Boolean playing) {
        // Null counts as not playing.
        f.playing = playing != null && playing;
        // Scrolling is allowed only while stopped.
        f.scrollView.notifyScrollEnabled(!f.playing);
    }

    public static void onProgressChanged(EditPreviewFragment f, Double progress) {
        updateProgress(f, progress);
    }

    public static void onDurationChanged(EditPreviewFragment f, Long duration) {
        long ms = duration == null ? 0 : duration;
        f.timelineView.setDuration(ms);
        ViewGroup.LayoutParams lp = f.trackRecycler.getLayoutParams();
        // The track list is as wide as the duration at the timeline scale, with a minimum of 1 px;
        // e.g. 10 000 ms at 0.08 dp per ms and density 2.0 is 1600 px.
        lp.width = Math.max(1, (int) BaseTrackView.msToPx(f.requireContext(), ms));
        f.trackRecycler.setLayoutParams(lp);
    }

    public static void onSyncName(EditPreviewFragment f, String uuid) {
        f.trackAdapter.notifyDataSetChanged();
    }

    public static void onSyncDuration(EditPreviewFragment f, Long duration) {
        onDurationChanged(f, duration);
    }

    public static void onSyncLabel(EditPreviewFragment f, String label) {
        f.labelView.setText(label);
        // A null or empty label hides the title.
        f.labelView.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void onSyncIndex(EditPreviewFragment f, Integer index) {
        updateTrackPosition(f, index, false);
    }

    /** A horizontal scroll: the ruler moves with the tracks (both are in the scroll view). */
    public static void onSyncScrolled(EditPreviewFragment f, int scrollX, int scrollY) {
        // Only the vertical part is applied, and only to the lane-head list.
        f.laneRecycler.scrollBy(0, scrollY);
    }

    public static void onSyncScrolledRange(EditPreviewFragment f, int left, int top, int oldLeft, int oldTop) {
        // Seeks only on a user scroll while stopped; a move made by setScrollProgress is not a
        // user scroll here. left is the scroll x in px, which is turned into ms.
        if (!f.playing && f.scrollView.isUserScrolling()) {
            f.seekFromScroll(BaseTrackView.pxToMs(f.requireContext(), left));
        }
    }

    public static void onTrackNameChanged(EditPreviewFragment f, String uuid) {
        onSyncName(f, uuid);
    }

    public static void onTrackVisibilityChanged(EditPreviewFragment f, Boolean visible) {
        // Null counts as hidden.
        f.setWaveVisible(visible != null && visible);
    }

    public static void onTrackStateChanged(EditPreviewFragment f, TrackState state) {
        // Only a selected state is passed on to the editor view model; a deselection is ignored
        // here.
        if (state != null && state.selected) {
            f.editorViewModel.selectAsset(state.uuid);
        }
    }

    public static void onTrackProgressChanged(EditPreviewFragment f, Double progress) {
        updateProgress(f, progress);
    }

    public static void onTrackScrolled(EditPreviewFragment f, int scrollX, int scrollY) {
        // Only the horizontal part moves the scroll view.
        f.scrollView.scrollBy(scrollX, 0);
    }

    /** A user scroll while stopped: the play time follows (seek). */
    void seekFromScroll(double ms) {
        HuaweiAudioEditor editor = getPlayer(this);
        // The time is clamped to the range from 0 to the editor's timeline end, and with no editor
        // that range is 0 to 0. E.g. 12 500 ms on a 10 000 ms timeline seeks to 10 000.
        long time = (long) Math.max(0, Math.min(ms, editor == null ? 0 : editor.getTimeLine().getEndTime()));
        if (editor != null) {
            editor.seekTimeLine(time);
        }
        // Both view models get the clamped time even when there is no editor to seek.
        editorViewModel.setPlayTime(time);
        clipViewModel.setPlaybackPosition(time);
    }
}
