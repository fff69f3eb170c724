/*
 * Ties one HuaweiAudioEditor, created in onCreate, to three view models. The clip view model holds
 * the playing, position, loading and duration state that the SDK play callback feeds. The editor
 * view model holds the assets, selection, text and busy state, and the step view model is linked
 * to it. Files are appended on a daemon thread and the result is sent back to the UI thread. Clip
 * mode lasts while clipUuid is set, and its two bars are written back as trim values by applyClip.
 * The public static methods take the activity as their first argument and do each callback's work
 * on it.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dispatch.MultiRunnable;
import app.dispatch.SimpleClickListener;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditState;
import com.huawei.hms.audioeditor.ui.editor.menu.StepViewModel;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor screen of the kit (layout fragment_audio_clips). It opens the files it is given (extra
 * EXTRA_PATH_LIST) one after the other on the main lane of a new project, shows the timeline preview, the play
 * control and the bottom menu (navigation host whose start is the menu), plays, pauses and seeks through the
 * SDK editor, runs the clip mode (cut in/out of an asset) and asks before leaving.
 */
public class AudioClipsActivity extends AppCompatActivity {
    /** The list of file paths to open (the same key as the file picker's result). */
    public static final String EXTRA_PATH_LIST = "audio_path_list";
    /**
     * onBackPressed looks for this tag, so repeated back presses do not stack a second leave
     * dialog.
     */
    public static final String CONFIRM_DIALOG_TAG = "confirmDialog";

    protected HuaweiAudioEditor editor;
    protected AudioClipViewModel clipViewModel;
    protected EditorViewModel editorViewModel;
    protected StepViewModel stepViewModel;
    protected DefaultPlayControlView playControlView;
    private View loadingView;
    private ImageView laneHead;
    private ImageView wavePreviewButton;
    private boolean laneHeadShown;
    /**
     * The waveform starts shown and the lane header hidden; onToggleClick flips these flags and
     * the matching button images.
     */
    private boolean waveShown = true;
    private View clipLayout;
    private SeekBar clipStartBar;
    private SeekBar clipEndBar;
    private TextView clipStartText;
    private TextView clipEndText;
    /**
     * Null outside clip mode; isClipping tests exactly this.
     */
    private String clipUuid;
    /**
     * True only while playback was started by playClip, so the secondary control can tell clip
     * playback from ordinary playback.
     */
    private boolean clipPlaying;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_audio_clips);
        // Scoping the view models to this activity keeps them across configuration changes.
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        clipViewModel = new ViewModelProvider(this, factory).get(AudioClipViewModel.class);
        editorViewModel = new ViewModelProvider(this, factory).get(EditorViewModel.class);
        stepViewModel = new ViewModelProvider(this, factory).get(StepViewModel.class);
        stepViewModel.setEditorViewModel(editorViewModel);

        loadingView = findViewById(R.id.loading_layout);
        playControlView = findViewById(R.id.top_play_control_view);
        playControlView.setPlayControlListener(new ClipPlayControlListener(this));
        laneHead = findViewById(R.id.lane_head);
        wavePreviewButton = findViewById(R.id.wave_preview);
        laneHead.setOnClickListener(new SimpleClickListener(this, 2));
        wavePreviewButton.setOnClickListener(new SimpleClickListener(this, 2));
        clipLayout = findViewById(R.id.audio_clip_layout);
        clipStartBar = findViewById(R.id.audio_clip_start_bar);
        clipEndBar = findViewById(R.id.audio_clip_end_bar);
        clipStartText = findViewById(R.id.tv_seek_start);
        clipEndText = findViewById(R.id.tv_seek_end);
        findViewById(R.id.iv_panel_sure).setOnClickListener(new AudioClipsClickListener(this, 0));
        findViewById(R.id.iv_panel_cancel).setOnClickListener(new AudioClipsClickListener(this, 1));
        SeekBar.OnSeekBarChangeListener clipBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags enforce the gap. The setProgress calls made by keepClipOrder and
                // startClip report fromUser as false, so keepClipOrder does not run again for its
                // own corrections.
                if (fromUser) {
                    keepClipOrder(seekBar == clipStartBar);
                }
                // The labels update on every change, including the corrections made by
                // keepClipOrder.
                showClipBounds();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        clipStartBar.setOnSeekBarChangeListener(clipBarListener);
        clipEndBar.setOnSeekBarChangeListener(clipBarListener);

        clipViewModel.getPlaying().observe(this, new AudioClipsObserver(this, 0));
        clipViewModel.getPlaybackPosition().observe(this, new AudioClipsObserver(this, 1));
        clipViewModel.getLoading().observe(this, new AudioClipsObserver(this, 2));
        editorViewModel.getTextData().observe(this, new AudioClipsConfirmListener(this, 0));
        editorViewModel.getBusyData().observe(this, new AudioClipsConfirmListener(this, 1));
        editorViewModel.getAssetsData().observe(this, new AudioClipsConfirmListener(this, 2));
        editorViewModel.getDurationData().observe(this, new AudioClipsViewListener(this, 1));

        editor = HuaweiAudioEditor.create();
        editor.setPlayCallback(new HuaweiAudioEditor.PlayCallback() {
            @Override
            public void onPlayProgress(long time) {
                clipViewModel.setPlaybackPosition(time);
            }

            @Override
            public void onPlayFinished() {
                // Finishing, stopping and failing all lead to the same not-playing state.
                clipViewModel.setPlaying(false);
            }

            @Override
            public void onPlayStopped() {
                clipViewModel.setPlaying(false);
            }

            @Override
            public void onPlayFailed() {
                clipViewModel.setPlaying(false);
            }
        });
        clipViewModel.setAudioEditor(editor);
        editorViewModel.setEditor(editor);

        // Fragments are added only on first creation, because after a restore the fragment manager
        // recreates them. commitNow makes them exist before the code below runs.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.id_edit_play_fragment, new EditPreviewFragment())
                    .replace(R.id.audio_menu_item_fragment, NavHostFragment.create(R.navigation.audio_nav_graph))
                    .commitNow();
        }
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATH_LIST);
        // A missing extra becomes an empty list, so the loader never passes null.
        final List<String> toOpen = paths == null ? new ArrayList<>() : paths;
        clipViewModel.setLoading(true);
        editorViewModel.setBusy(true);
        // The loader captures this local reference instead of reading the field from the
        // background thread.
        final HuaweiAudioEditor loadingEditor = editor;
        Thread loader = new Thread(() -> {
            List<HAEAudioAsset> assets = loadingEditor.appendAudioAssets(toOpen, 0);
            runOnUiThread(new MultiRunnable(this, assets, 2));
        }, "audio-editor-open");
        // As a daemon thread it does not keep the JVM alive during a load.
        loader.setDaemon(true);
        loader.start();
    }

    /** The files are on the timeline (called on the UI thread). */
    private void onAssetsLoaded(List<HAEAudioAsset> assets) {
        // Both busy flags set in onCreate are cleared here, whatever the outcome.
        clipViewModel.setLoading(false);
        editorViewModel.setBusy(false);
        editorViewModel.refreshAssets();
        clipViewModel.setPlaybackDuration(editor.getTimeLine().getEndTime());
        // A null or empty result means no file was added, and the toast is the only sign of that.
        if (assets == null || assets.isEmpty()) {
            ToastHelper.makeText(this, getString(R.string.audio_open_failed), Toast.LENGTH_SHORT).show();
        }
    }

    public HuaweiAudioEditor getEditor() {
        return editor;
    }

    // ---- playback ----

    public void play() {
        // Plays from the stored play time to the end, restarting from 0 when fewer than 120 time
        // units remain. Example: an end of 10000 and a play time of 9950 leave 50, so playback
        // starts at 0.
        long end = editor.getTimeLine().getEndTime();
        long start = editorViewModel.getPlayTime();
        if (end - start < 120) {
            start = 0;
        }
        editor.playTimeLine(start, end);
        // The state is read back from the editor, so a play call that does not start leaves the
        // control paused.
        clipViewModel.setPlaying(editor.isPlaying());
    }

    public void pause() {
        editor.pauseTimeLine();
        clipViewModel.setPlaying(false);
    }

    public void seekTo(long time) {
        editor.seekTimeLine(time, new AudioClipsObserver(this, 1));
        // The stored play time, which play() starts from, and the control are both set to the
        // requested time here.
        editorViewModel.setPlayTime(time);
        playControlView.setPosition(time);
    }

    /** The progress loop's report while playing. */
    public void showProgress(long position) {
        playControlView.setPosition(position);
    }

    public void showClipProgress(long position) {
        HAEAsset asset = editorViewModel.getAudioAsset(clipUuid);
        if (asset != null && clipStartText != null) {
            // Shows the position relative to the clip asset's start on the timeline, floored at 0.
            // For a start time of 3000 and a position of 2500 it shows 0.
            clipStartText.setText(DateTimeUtil.formatWithTenths(Math.max(0, position - asset.getStartTime())));
        }
    }

    /** A menu entry was chosen: playback stops first. */
    public void onMenuItemSelected() {
        // Pauses only when something is playing, so choosing a menu entry while paused changes
        // nothing.
        if (editor != null && editor.isPlaying()) {
            pause();
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    // ---- clip mode: cut in/out of one asset ----

    /** Opens the clip bar on the selected asset (or the first one). */
    public void startClip() {
        HAEAsset asset = editorViewModel.getSelectedAsset();
        // Without a selection the first asset is used. With no assets at all, clip mode does not
        // open.
        if (asset == null && !editorViewModel.getAudioAssets().isEmpty()) {
            asset = editorViewModel.getAudioAssets().get(0);
        }
        if (asset == null) {
            return;
        }
        // Playback stops before the bars are set up.
        pause();
        clipUuid = asset.getUuid();
        // Both bars span the asset's original length, and the end bar shows the original length
        // minus trimOut. Example: a length of 8000, trimIn 500 and trimOut 1000 place the bars at
        // 500 and 7000.
        int length = (int) asset.getOriginLength();
        clipStartBar.setMax(length);
        clipEndBar.setMax(length);
        clipStartBar.setProgress((int) asset.getTrimIn());
        clipEndBar.setProgress((int) (asset.getOriginLength() - asset.getTrimOut()));
        clipLayout.setVisibility(View.VISIBLE);
        playControlView.showSecondary(true);
        showClipBounds();
    }

    public boolean isClipping() {
        return clipUuid != null;
    }

    private void keepClipOrder(boolean startMoved) {
        // The ends stay at least 100 apart, or the whole length if it is shorter. The bar that was
        // dragged gets pushed back. Example: with the end at 3000, dragging the start to 2950
        // moves it to 2900.
        int minGap = Math.min(100, clipEndBar.getMax());
        if (clipEndBar.getProgress() - clipStartBar.getProgress() < minGap) {
            if (startMoved) {
                clipStartBar.setProgress(Math.max(0, clipEndBar.getProgress() - minGap));
            } else {
                clipEndBar.setProgress(Math.min(clipEndBar.getMax(), clipStartBar.getProgress() + minGap));
            }
        }
    }

    private void showClipBounds() {
        clipStartText.setText(DateTimeUtil.formatWithTenths(clipStartBar.getProgress()));
        clipEndText.setText(DateTimeUtil.formatWithTenths(clipEndBar.getProgress()));
    }

    /** Plays the asset with the cut being chosen (applied on the timeline while it plays). */
    public void playClip() {
        HAEAudioAsset asset = editorViewModel.getAudioAsset(clipUuid);
        // Nothing plays when the uuid no longer matches an asset.
        if (asset == null) {
            return;
        }
        // Writes the current bars without leaving clip mode, then plays the asset's span on the
        // timeline. clipPlaying is set before playback starts.
        applyClip(false);
        clipPlaying = true;
        editor.playTimeLine(asset.getStartTime(), asset.getEndTime());
        clipViewModel.setPlaying(editor.isPlaying());
    }

    private void applyClip(boolean close) {
        HAEAudioAsset asset = editorViewModel.getAudioAsset(clipUuid);
        if (asset != null) {
            // Turns the bars back into trim values. Example: a length of 8000 with bars at 500 and
            // 7000 gives a trim-in of 500 and a trim-out of 1000.
            editorViewModel.setCut(clipUuid, clipStartBar.getProgress(), asset.getOriginLength() - clipEndBar.getProgress());
            // Trimming changes the timeline's end time, so the duration is refreshed.
            clipViewModel.setPlaybackDuration(editor.getTimeLine().getEndTime());
        }
        if (close) {
            closeClip();
        }
    }

    private void closeClip() {
        // Stops playback, ends clip mode and hides the clip bar and the secondary control.
        pause();
        clipUuid = null;
        clipPlaying = false;
        clipLayout.setVisibility(View.GONE);
        playControlView.showSecondary(false);
    }

    // ---- back ----

    @Override
    public void onBackPressed() {
        // Back is handled in order: leave clip mode, then pop the menu's navigation stack, then
        // ask before leaving. The first step that applies ends the press.
        if (isClipping()) {
            closeClip();
            return;
        }
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.audio_menu_item_fragment);
        if (host instanceof NavHostFragment) {
            NavController controller = ((NavHostFragment) host).getNavController();
            // Popping is tried only when there is a previous entry, so at the menu's start
            // destination back falls through to the dialog.
            if (controller.getPreviousBackStackEntry() != null && controller.popBackStack()) {
                return;
            }
        }
        if (getSupportFragmentManager().findFragmentByTag(CONFIRM_DIALOG_TAG) == null) {
            // The null message hides the dialog's message view.
            ConfirmDialog.newInstance(getString(R.string.audio_exit_edit_title), null, new AudioClipsConfirmListener(this, 0))
                    .show(getSupportFragmentManager(), CONFIRM_DIALOG_TAG);
        }
    }

    private void leaveEditor() {
        if (editor != null) {
            // The id is read before stopEditor and then used to delete the project.
            String projectId = editor.getProjectId();
            editor.stopEditor();
            HuaweiAudioEditor.deleteProject(projectId);
        }
        finish();
    }

    // ---- static bridges for the kit's listeners ----

    /** Clip bar confirm. */
    public static void onPrimaryClick(AudioClipsActivity activity, View view) {
        activity.applyClip(true);
    }

    /** Clip bar cancel. */
    public static void onSecondaryClick(AudioClipsActivity activity, View view) {
        activity.closeClip();
    }

    /** The leave-editor dialog's answer. */
    public static void handleDialogResult(AudioClipsActivity activity, boolean confirmed) {
        if (confirmed) {
            activity.leaveEditor();
        }
    }

    /** The editor text: the selected asset's name, empty when nothing is selected. */
    public static void onTitleChanged(AudioClipsActivity activity, String title) {
        // A null or empty text selects the first step, and any other text the second. The value is
        // set only when it changes, so observers do not hear repeats.
        AudioEditState.Step step = title == null || title.isEmpty() ? AudioEditState.Step.FIRST_MAIN : AudioEditState.Step.SECOND_EDIT;
        if (activity.stepViewModel.stepData.getValue() != step) {
            activity.stepViewModel.stepData.setValue(step);
        }
    }

    public static void onProgressVisibilityChanged(AudioClipsActivity activity, Boolean busy) {
        // A null flag counts as not busy.
        if (busy != null && busy) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }

    public static void onClipsChanged(AudioClipsActivity activity, List assets) {
        // Clip mode closes when the asset being cut is no longer among the assets.
        if (activity.isClipping() && activity.editorViewModel.getAudioAsset(activity.clipUuid) == null) {
            activity.closeClip();
        }
    }

    public static void onPlayingChanged(AudioClipsActivity activity, Boolean playing) {
        // In clip mode only the secondary control follows playback, and only for playback started
        // by playClip. Once playback stops, clipPlaying resets, so an ordinary play afterwards
        // leaves the secondary control paused.
        boolean on = playing != null && playing;
        if (activity.isClipping()) {
            activity.playControlView.setSecondaryPlaying(on && activity.clipPlaying);
            if (!on) {
                activity.clipPlaying = false;
            }
        } else {
            activity.playControlView.setPlaying(on);
        }
    }

    public static void onPositionChanged(AudioClipsActivity activity, Long position) {
        // A null position counts as 0. It becomes the play time that play() starts from.
        long time = position == null ? 0 : position;
        activity.editorViewModel.setPlayTime(time);
        activity.playControlView.setPosition(time);
    }

    public static void onLoadingChanged(AudioClipsActivity activity, Boolean loading) {
        onProgressVisibilityChanged(activity, loading);
    }

    public static void onSeekFinished(AudioClipsActivity activity) {
        // After a seek, the position is read back from the timeline, so the clip view model holds
        // the editor's actual time.
        activity.clipViewModel.setPlaybackPosition(activity.editor.getTimeLine().getCurrentTime());
    }

    /** A dialog's confirm in clip mode applies the cut. */
    public static void onConfirmClick(AudioClipsActivity activity, View view) {
        if (activity.isClipping()) {
            activity.applyClip(true);
        }
    }

    public static void onSelectedIndexChanged(AudioClipsActivity activity, Integer index) {
        List<HAEAudioAsset> assets = activity.editorViewModel.getAudioAssets();
        // A null or out-of-range index is ignored; a valid one selects that asset by uuid.
        if (index != null && index >= 0 && index < assets.size()) {
            activity.editorViewModel.selectAsset(assets.get(index).getUuid());
        }
    }

    public static void onDurationChanged(AudioClipsActivity activity, Long duration) {
        activity.playControlView.setDuration(duration == null ? 0 : duration);
    }

    public static void onCountChanged(AudioClipsActivity activity, Integer count) {
        // When no assets remain, the editor text is cleared.
        if (count != null && count == 0) {
            activity.editorViewModel.setText("");
        }
    }

    /** Toolbar-like buttons of the kit's screen: back. */
    public static void handleClick(AudioClipsActivity activity, View view) {
        // Runs the same chain as a back press, so clip mode and the navigation stack are handled
        // first.
        activity.onBackPressed();
    }

    /** lane_head toggles the lane header of the timeline, wave_preview the waveform. */
    public static void onToggleClick(AudioClipsActivity activity, View view) {
        // The flags and icons toggle even when the preview fragment is not found.
        EditPreviewFragment preview = (EditPreviewFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.id_edit_play_fragment);
        if (view.getId() == R.id.lane_head) {
            activity.laneHeadShown = !activity.laneHeadShown;
            activity.laneHead.setImageResource(activity.laneHeadShown ? R.drawable.audio_lane_head_on : R.drawable.audio_lane_head_off);
            if (preview != null) {
                preview.setLaneHeadVisible(activity.laneHeadShown);
            }
        } else if (view.getId() == R.id.wave_preview) {
            activity.waveShown = !activity.waveShown;
            activity.wavePreviewButton.setImageResource(activity.waveShown ? R.drawable.audio_wave_preview_on : R.drawable.audio_wave_preview_off);
            if (preview != null) {
                preview.setWaveVisible(activity.waveShown);
            }
        }
    }

    /** The loader's result, posted to the UI thread. */
    public static void handleAssetsLoaded(AudioClipsActivity activity, List assets) {
        activity.onAssetsLoaded(assets);
    }
}
