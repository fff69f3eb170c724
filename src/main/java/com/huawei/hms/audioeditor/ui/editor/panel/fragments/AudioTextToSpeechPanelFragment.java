/*
 * Drives the dubbing engine through TextToSpeechHelper, which is built with two callback objects
 * that report speakers and finished results back into this fragment. The fragment keeps the
 * selection state that each request reads: the chosen language, the parallel speaker name and id
 * lists, selectedIndex and speedValue. The static methods below are how the package's listener and
 * callback classes read and change that state. A single MediaPlayer plays whichever result the
 * result adapter has selected. The auditioning flag allows only one speak request at a time.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SpeakerItem;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.PcmFileUtils;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SpeakerPanel;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.TextToSpeechResultAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Text to speech: the typed text is spoken by the SDK's dubbing engine in the chosen language, speaker and
 * speed ("audition"); each result (a WAV file, AudioDubbingCallback) is listed and can be played; confirm adds
 * the selected one to the timeline. Empty text is refused. Cancel with results asks before discarding them.
 */
public class AudioTextToSpeechPanelFragment extends BaseFragment {
    private static final String TAG = "AudioTextToSpeechPanel";
    private ImageView sureButton, cancelButton, playButton;
    private EditText contentEdit;
    private RecyclerView typeRecyclerView, speakerRecyclerView, resultRecyclerView;
    private TextView speakerText, speedText, auditionButton, statusView;
    private SeekBar speedBar;
    private LoadingIndicatorView loadingView;

    private EditorViewModel editorViewModel;
    /**
     * Serves every engine request: requestSpeakers, speak, stop and release.
     */
    private TextToSpeechHelper helper;
    private AudioDubbingCallback dubbingCallback;
    private TextToSpeechResultAdapter ttsAdapter;
    private AiTypeNameRecycleViewAdapter typeAdapter;
    private LanguageAdapter speakerAdapter;
    /**
     * Filled from the helper in initViews; a tap position in typeAdapter is an index into this
     * list.
     */
    private final List<String> languages = new ArrayList<>();
    /**
     * Null when the helper offers no language; in that case initData asks for no speakers.
     */
    private String language;
    private final List<SpeakerItem> speakers = new ArrayList<>();
    /**
     * speakerNames and speakerIds are parallel lists: the name at position i belongs to the id at
     * position i, and selectSpeakerById and getSelectedSpeakerId depend on that. Their setters
     * store copies and turn null into an empty list.
     */
    private List<String> speakerNames = new ArrayList<>();
    private List<String> speakerIds = new ArrayList<>();
    /**
     * The chosen speaker's id parsed as an int, or -1 for none; audition() sends it back as its
     * decimal string, so id "3" is stored as 3 and spoken with "3".
     */
    private int selectedIndex = -1;
    /**
     * Speed in percent, where 100 is 1x; audition() divides it by 100, so 150 becomes 1.5.
     */
    private int speedValue = 100;
    /**
     * Volatile, so a write made through setAuditioning on any thread is seen by the guard in
     * audition().
     */
    private volatile boolean auditioning;
    /**
     * One player is reused for every result; it is reset before each new source and replaced after
     * release in onDestroyView.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Tracks whether mediaPlayer was started and chooses the play or stop icon through setPlaying.
     */
    private boolean playing;
    private Dialog loadingDialog;
    private Dialog speakerDialog;
    private SpeakerPanel speakerPanel;
    private Dialog discardDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_text_to_speech_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        playButton = view.findViewById(R.id.iv_play);
        contentEdit = view.findViewById(R.id.et_content);
        typeRecyclerView = view.findViewById(R.id.rv_type);
        speakerRecyclerView = view.findViewById(R.id.rv_language);
        resultRecyclerView = view.findViewById(R.id.list_view);
        speakerText = view.findViewById(R.id.dubbing_language);
        speedText = view.findViewById(R.id.tv_speed);
        auditionButton = view.findViewById(R.id.tv_audition);
        statusView = view.findViewById(R.id.tv_msg);
        speedBar = view.findViewById(R.id.sb_speech);
        loadingView = view.findViewById(R.id.loading_view);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        dubbingCallback = new AudioDubbingCallback(this);
        helper = new TextToSpeechHelper(new TextToSpeechPanelCallback(this), dubbingCallback);
        ttsAdapter = new TextToSpeechResultAdapter(requireContext());
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        resultRecyclerView.setAdapter(ttsAdapter);
        // The list is a final field that outlives the view, so clearing it stops a second
        // initViews from adding the languages twice.
        languages.clear();
        languages.addAll(helper.getLanguages());
        List<AiTypeNameRecycleViewAdapter.Item> items = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            // Only the first language is marked selected, which matches language being set to
            // languages.get(0) below.
            items.add(new AiTypeNameRecycleViewAdapter.Item(languages.get(i), i == 0));
        }
        language = languages.isEmpty() ? null : languages.get(0);
        typeAdapter = new AiTypeNameRecycleViewAdapter(items, new PanelCallbackDispatcher(this, 1));
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        typeRecyclerView.setAdapter(typeAdapter);
        speakerRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        speedBar.setMax(150);
        // The bar shows speedValue - 50, so the default 100 % sits at progress 50 of 150.
        speedBar.setProgress(speedValue - 50);
        loadingDialog = buildLoadingDialog();
    }

    @Override
    public void initListeners() {
        registerBackPress();
        speedBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        auditionButton.setOnClickListener(new PanelClickListener(this, 0));
        playButton.setOnClickListener(new TextToSpeechClickListener(this, 0));
        sureButton.setOnClickListener(new TextToSpeechClickListener(this, 1));
        cancelButton.setOnClickListener(new TextToSpeechClickListener(this, 2));
        speakerText.setOnClickListener(new ItemClickRouter(this, 5));
        // When a result finishes playing, the button goes back to the play icon.
        mediaPlayer.setOnCompletionListener(mp -> setPlaying(false));
    }

    @Override
    public void initData() {
        speedText.setText("1x");
        if (language != null) {
            helper.requestSpeakers(language);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sound while the panel is not in the foreground; pausePlayer does nothing when
        // nothing is playing.
        pausePlayer();
    }

    @Override
    public void onDestroyView() {
        // Closes every dialog still showing before the view goes away.
        helper.release();
        dismiss(loadingDialog);
        dismiss(speakerDialog);
        dismiss(discardDialog);
        mediaPlayer.release();
        // The released player is replaced, so the field never holds a released instance when a new
        // view calls togglePlay or pausePlayer.
        mediaPlayer = new MediaPlayer();
        super.onDestroyView();
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog buildLoadingDialog() {
        ProgressBar bar = new ProgressBar(requireContext());
        // 24 dp converted to pixels, for example 48 px at density 2.0.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(bar);
        // The user cannot close this dialog; onAuditionFinished hides it, and onDestroyView
        // dismisses it if it is still showing.
        dialog.setCancelable(false);
        return dialog;
    }

    private void backToMenu() {
        // Guards against a fragment that has no navigation controller.
        if (navController != null) {
            navController.navigate(R.id.audioEditMenuFragment, null);
        }
    }

    private String getText() {
        // The text is trimmed, so input made only of spaces becomes "" and audition() and
        // confirm() treat it as empty.
        return contentEdit.getText() == null ? "" : contentEdit.getText().toString().trim();
    }

    /** Speaks the text (a new result when it ends). */
    private void audition() {
        String text = getText();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.makeText(requireContext(), getString(R.string.audio_tts_text_empty)).show();
            return;
        }
        // A second tap while a request is running is ignored without any message; the empty-text
        // check runs first, so it still shows its toast.
        if (auditioning) {
            return;
        }
        // Playback is stopped before the request starts, and the button and loading dialog stay
        // blocked until onAuditionFinished.
        pausePlayer();
        auditioning = true;
        auditionButton.setEnabled(false);
        loadingDialog.show();
        // A null speaker is passed when none has been chosen.
        String speaker = selectedIndex == -1 ? null : String.valueOf(selectedIndex);
        helper.speak(text, language, speaker, speedValue / 100f);
    }

    private void setPlaying(boolean now) {
        playing = now;
        playButton.setImageResource(now ? R.drawable.icon_stop : R.drawable.icon_play);
    }

    private void pausePlayer() {
        if (playing) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException ignored) {
                // not prepared
            }
            // The icon and flag are reset even when pause() threw because the player had not been
            // prepared.
            setPlaying(false);
        }
    }

    /** Plays the selected result (again a tap pauses). */
    private void togglePlay() {
        if (playing) {
            pausePlayer();
            return;
        }
        String path = ttsAdapter.getSelectedPath();
        if (path == null) {
            ToastHelper.makeText(requireContext(), getString(R.string.audio_tts_no_result)).show();
            return;
        }
        try {
            // reset() first, because setDataSource is valid only on an idle MediaPlayer, and this
            // player may still hold the previous result.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare() runs synchronously, so start() follows at once; any failure is logged and
            // leaves the play icon showing.
            mediaPlayer.prepare();
            mediaPlayer.start();
            setPlaying(true);
        } catch (Exception e) {
            SmartLog.e(TAG, "play failed: " + e.getMessage());
            setPlaying(false);
        }
    }

    /** Adds the selected result to the timeline once the menu is back. */
    private void confirm() {
        String path = ttsAdapter.getSelectedPath();
        if (path == null) {
            // With no result, the message says whether the text is empty or whether no audition
            // has been made yet.
            int res = TextUtils.isEmpty(getText()) ? R.string.audio_tts_text_empty : R.string.audio_tts_no_result;
            ToastHelper.makeText(requireContext(), getString(res)).show();
            return;
        }
        pausePlayer();
        backToMenu();
        // The add is posted 100 ms later on the main thread, after navigation back to the menu has
        // been requested; the runnable receives the view model, the file path and code 2.
        new Handler(Looper.getMainLooper()).postDelayed(new PanelRunnable(editorViewModel, path, 2), 100);
    }

    /** Leaves; made results are discarded after asking. */
    private void cancel() {
        List<String> paths = ttsAdapter.getPaths();
        if (paths.isEmpty()) {
            // With no results there is nothing to discard: the engine is stopped and the panel is
            // left without asking.
            helper.stop();
            backToMenu();
            return;
        }
        View content = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_audio_tts_discard, null);
        discardDialog = new AlertDialog.Builder(requireContext()).setView(content).create();
        // The adapter receives this list of paths, and the dialog's OK button deletes exactly
        // these files.
        DialogCallbackAdapter confirmListener = new DialogCallbackAdapter(this, paths);
        content.findViewById(R.id.tv_ok).setOnClickListener(confirmListener::onConfirmClick);
        // Cancel in the dialog only closes it and stays on the panel.
        content.findViewById(R.id.tv_cancel).setOnClickListener(v -> discardDialog.dismiss());
        discardDialog.show();
    }

    private void showSpeakerDialog() {
        if (speakerNames.isEmpty()) {
            // the speakers are asked for again (the engine answers or reports its error)
            helper.requestSpeakers(language);
            return;
        }
        speakerPanel = new SpeakerPanel(requireContext());
        // getSelectedSpeakerId returns a position in speakerIds, which the panel uses as the
        // selected row among speakerNames.
        speakerPanel.updateSelection(speakerNames, getSelectedSpeakerId(this));
        speakerPanel.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes speakerIds, which runs parallel to the displayed names.
            if (position < speakerIds.size()) {
                selectSpeakerById(speakerIds.get(position));
            }
            // speakerDialog is read when the row is clicked, so it refers to the dialog created
            // just below.
            speakerDialog.dismiss();
        });
        speakerDialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.audio_tts_speaker)
                .setView(speakerPanel).create();
        speakerDialog.show();
    }

    private void selectSpeakerById(String id) {
        try {
            // An id that is not a number changes nothing, not even selectedIndex.
            selectedIndex = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return;
        }
        for (SpeakerItem item : speakers) {
            // A speaker is marked selected when its name equals the id, so each SpeakerItem's name
            // holds its id.
            item.setSelected(id.equals(item.getSpeaker().getName()));
        }
        if (speakerAdapter != null) {
            speakerAdapter.notifyDataSetChanged();
        }
        int pos = speakerIds.indexOf(id);
        // The label changes only when the id is found and its name exists at the same position.
        if (pos >= 0 && pos < speakerNames.size()) {
            speakerText.setText(speakerNames.get(pos));
        }
    }

    // Entry points used by the listener and callback classes of this package

    public static boolean isAuditioning(AudioTextToSpeechPanelFragment f) {
        return f.auditioning;
    }

    public static void setAuditioning(AudioTextToSpeechPanelFragment f, boolean auditioning) {
        f.auditioning = auditioning;
    }

    public static MediaPlayer getMediaPlayer(AudioTextToSpeechPanelFragment f) {
        return f.mediaPlayer;
    }

    public static TextToSpeechResultAdapter getTtsAdapter(AudioTextToSpeechPanelFragment f) {
        return f.ttsAdapter;
    }

    /** A result was made (called on the engine's thread): the newest is selected and played. */
    public static void onAuditionFinished(AudioTextToSpeechPanelFragment f) {
        if (f.getActivity() == null) {
            return;
        }
        // The UI work runs on the main thread; when the fragment has no activity, the result gets
        // no UI update.
        f.requireActivity().runOnUiThread(() -> {
            f.auditioning = false;
            f.loadingDialog.hide();
            f.auditionButton.setEnabled(true);
            f.auditionButton.setText(R.string.lag_audition);
            f.statusView.setVisibility(View.GONE);
            if (f.ttsAdapter.getItemCount() > 0) {
                // Item 0 is selected and togglePlay starts it, because audition() stopped playback
                // before the request.
                f.ttsAdapter.selectItem(0, true);
                f.togglePlay();
            }
        });
    }

    public static List<SpeakerItem> getSpeakers(AudioTextToSpeechPanelFragment f) {
        return f.speakers;
    }

    public static int getSelectedIndex(AudioTextToSpeechPanelFragment f) {
        return f.selectedIndex;
    }

    public static void setSelectedIndex(AudioTextToSpeechPanelFragment f, int index) {
        f.selectedIndex = index;
    }

    public static void setSpeakerNames(AudioTextToSpeechPanelFragment f, List<String> names) {
        f.speakerNames = names == null ? new ArrayList<>() : new ArrayList<>(names);
    }

    public static void setSpeakerIds(AudioTextToSpeechPanelFragment f, List<String> ids) {
        f.speakerIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    public static Dialog getSpeakerDialog(AudioTextToSpeechPanelFragment f) {
        return f.speakerDialog;
    }

    public static SpeakerPanel getSpeakerPanel(AudioTextToSpeechPanelFragment f) {
        return f.speakerPanel;
    }

    /** The position of the selected speaker among the speaker ids (-1: none). */
    public static int getSelectedSpeakerId(AudioTextToSpeechPanelFragment f) {
        // Example: with ids ["5", "7"] and selectedIndex 7, this returns 1; with no match it
        // returns -1.
        return f.speakerIds.indexOf(String.valueOf(f.selectedIndex));
    }

    public static TextView getAuditionButton(AudioTextToSpeechPanelFragment f) {
        return f.auditionButton;
    }

    public static View getStatusView(AudioTextToSpeechPanelFragment f) {
        return f.statusView;
    }

    public static Dialog getLoadingDialog(AudioTextToSpeechPanelFragment f) {
        return f.loadingDialog;
    }

    public static LoadingIndicatorView getLoadingView(AudioTextToSpeechPanelFragment f) {
        return f.loadingView;
    }

    public static View getSpeakerListView(AudioTextToSpeechPanelFragment f) {
        return f.speakerRecyclerView;
    }

    public static LanguageAdapter getSpeakerAdapter(AudioTextToSpeechPanelFragment f) {
        return f.speakerAdapter;
    }

    /** The speakers' row, first shown. */
    public static void initSpeakerAdapter(AudioTextToSpeechPanelFragment f, List list) {
        // The same raw list goes to the adapter and to the click listener, so a tapped position
        // indexes the shown items; the cast to SpeakerItem is unchecked.
        f.speakerAdapter = new LanguageAdapter(f.requireContext(), (List<SpeakerItem>) list,
                new SpeakerItemClickListener(f, list));
        f.speakerRecyclerView.setAdapter(f.speakerAdapter);
    }

    /** A speaker of the row was tapped. */
    public static void onLanguageItemClick(AudioTextToSpeechPanelFragment f, List list, View view, int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        // The tapped speaker's name is used as its id.
        f.selectSpeakerById(((SpeakerItem) list.get(position)).getSpeaker().getName());
    }

    /** A language was tapped: its speakers are asked for. */
    public static void onTypeItemClick(AudioTextToSpeechPanelFragment f, View view, int position) {
        if (position < 0 || position >= f.languages.size()) {
            return;
        }
        // The order matters: the new language is stored, then the old speaker choice and lists are
        // cleared and the label reset, so nothing from the previous language remains while the new
        // speakers are requested.
        f.language = f.languages.get(position);
        f.selectedIndex = -1;
        f.speakers.clear();
        // These lists are cleared in place, so they stay non-null and empty until the setters
        // store the new ones.
        f.speakerNames.clear();
        f.speakerIds.clear();
        if (f.speakerAdapter != null) {
            f.speakerAdapter.notifyDataSetChanged();
        }
        f.speakerText.setText(R.string.audio_tts_speaker);
        f.helper.requestSpeakers(f.language);
    }

    public static void setSpeedValue(AudioTextToSpeechPanelFragment f, int value) {
        f.speedValue = value;
    }

    public static TextView getSpeedText(AudioTextToSpeechPanelFragment f) {
        return f.speedText;
    }

    /** The speaker row's title: the speaker dialog. */
    public static void callOnItemClicked(AudioTextToSpeechPanelFragment f, View view) {
        f.showSpeakerDialog();
    }

    /** Play/pause the selected result. */
    public static void onPlayViewClick(AudioTextToSpeechPanelFragment f, View view) {
        f.togglePlay();
    }

    public static void onConfirmViewClick(AudioTextToSpeechPanelFragment f, View view) {
        f.confirm();
    }

    public static void onCancelViewClick(AudioTextToSpeechPanelFragment f, View view) {
        f.cancel();
    }

    /** Audition: speak the text. */
    public static void onAuditionClick(AudioTextToSpeechPanelFragment f, View view) {
        f.audition();
    }

    /**
     * Runs the same confirm() as onConfirmViewClick.
     */
    public static void onSaveClick(AudioTextToSpeechPanelFragment f, View view) {
        f.confirm();
    }

    /**
     * Runs the same cancel() as onCancelViewClick.
     */
    public static void onCancelClick(AudioTextToSpeechPanelFragment f, View view) {
        f.cancel();
    }

    /** The discard dialog's OK: the made files are deleted and the panel left. */
    public static void onConfirmClick(AudioTextToSpeechPanelFragment f, List paths, View view) {
        if (paths != null) {
            for (Object path : paths) {
                // Each entry is cast to String, so the list must hold file paths only.
                PcmFileUtils.deleteFile((String) path);
            }
        }
        dismiss(f.discardDialog);
        // Any request that is still running is stopped after the files are deleted and before the
        // panel is left.
        f.helper.stop();
        f.backToMenu();
    }
}
