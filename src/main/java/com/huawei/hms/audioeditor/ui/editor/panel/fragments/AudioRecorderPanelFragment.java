package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.recorder.PanelRecorder;
import com.huawei.hms.audioeditor.ui.common.utils.AudioFilePaths;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.RecorderWaveView;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.io.File;

/**
 * Record panel: the start button records through PanelRecorder (level and time move while recording, the
 * noise switch's state goes to the recorder); stopping (the button again, or confirm) adds the recording to the
 * timeline at the play head and returns to the menu. Cancel discards a running recording.
 */
public class AudioRecorderPanelFragment extends BaseFragment {
    private ImageView startButton, sureButton, resetButton, cancelButton;
    private TextView timeText;
    private RecorderWaveView waveView;
    private Switch noiseSwitch;
    private EditorViewModel editorViewModel;
    private PanelRecorder recorder;
    private volatile boolean recording;
    private boolean switchOn;
    private boolean discard;
    private String recordResult;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_recorder_panel;
    }

    @Override
    public void bindViews(View view) {
        startButton = view.findViewById(R.id.iv_start_recorder);
        sureButton = view.findViewById(R.id.iv_recorder_sure);
        resetButton = view.findViewById(R.id.iv_recorder_reset);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        timeText = view.findViewById(R.id.tv_show_recorder_time);
        waveView = view.findViewById(R.id.recorderWaveView);
        noiseSwitch = view.findViewById(R.id.sw_reduce_noise);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        timeText.setText(DateTimeUtil.formatLocalTime(0));
    }

    @Override
    public void initListeners() {
        registerBackPress();
        startButton.setOnClickListener(new RecorderClickListener(this, 0));
        sureButton.setOnClickListener(new RecorderClickListener(this, 1));
        resetButton.setOnClickListener(new PanelClickRouter(this, 5));
        cancelButton.setOnClickListener(new EditPanelClickRouter(this, 5));
        noiseSwitch.setOnCheckedChangeListener(new RecorderSwitchListener(this));
    }

    @Override
    public void initData() {
        noiseSwitch.setChecked(switchOn);
    }

    @Override
    public void onDestroyView() {
        // leaving the panel while recording keeps nothing
        if (recording && recorder != null) {
            discard = true;
            recorder.stop();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void startRecording() {
        if (recording) {
            return;
        }
        if (!hasPermission()) {
            ToastHelper.makeText(requireContext(), getString(R.string.no_recorder_permission)).show();
            return;
        }
        String runId = "record_" + System.currentTimeMillis();
        recorder = new PanelRecorder(requireContext(), AudioFilePaths.buildFilePath(runId, ".m4a", requireContext()),
                AudioFilePaths.buildFilePath(runId, ".wav", requireContext()), new RecorderCallback(this));
        recorder.setSwitchOn(switchOn);
        discard = false;
        recordResult = null;
        recording = true;
        waveView.clear();
        startButton.setImageResource(R.drawable.icon_recorder_stop);
        resetButton.setVisibility(View.VISIBLE);
        // the recorder starts once the button shows its new state
        handler.postDelayed(new DelayedActionRunnable(this, 1), 50);
    }

    private void stopRecording(boolean keep) {
        discard = !keep;
        if (recording && recorder != null && !recorder.isRecording()) {
            // stopped before the recorder started: nothing was recorded
            recording = false;
            handler.removeCallbacksAndMessages(null);
            resetViews();
            return;
        }
        if (recorder != null && recording) {
            recorder.stop();
        }
    }

    /** Puts the panel back to its idle state (no recording). */
    private void resetViews() {
        if (timeText == null) {
            return;
        }
        startButton.setImageResource(R.drawable.icon_recorder_play);
        resetButton.setVisibility(View.INVISIBLE);
        timeText.setText(DateTimeUtil.formatLocalTime(0));
        waveView.clear();
    }

    private void backToMenu() {
        if (navController != null) {
            navController.navigate(R.id.audioEditMenuFragment, null);
        }
    }

    // Entry points used by the listener classes of this package
    public static TextView getTimeText(AudioRecorderPanelFragment f) {
        return f.timeText;
    }

    public static RecorderWaveView getWaveView(AudioRecorderPanelFragment f) {
        return f.waveView;
    }

    public static void setRecording(AudioRecorderPanelFragment f, boolean recording) {
        f.recording = recording;
    }

    public static long getRecordDuration(AudioRecorderPanelFragment f) {
        return f.recorder == null ? 0 : f.recorder.getDuration();
    }

    /** The recording's WAV file, or null when it was discarded or not written. */
    public static String getRecordResult(AudioRecorderPanelFragment f) {
        if (f.recorder == null || f.discard) {
            return null;
        }
        File wav = new File(f.recorder.getResultPath());
        return wav.isFile() && wav.length() > 44 ? wav.getPath() : null;
    }

    /** The recorder has stopped: a kept recording goes to the timeline once the menu is back. */
    public static void finishRecord(AudioRecorderPanelFragment f, String path) {
        f.recordResult = path;
        if (path == null) {
            f.resetViews();
            return;
        }
        f.backToMenu();
        new Handler(Looper.getMainLooper()).postDelayed(new PanelRunnable(f, path, 1), 100);
    }

    public static Switch getSwitch(AudioRecorderPanelFragment f) {
        return f.noiseSwitch;
    }

    public static void setSwitchOn(AudioRecorderPanelFragment f, boolean on) {
        f.switchOn = on;
    }

    public static boolean isSwitchOn(AudioRecorderPanelFragment f) {
        return f.switchOn;
    }

    public static PanelRecorder getRecorder(AudioRecorderPanelFragment f) {
        return f.recorder;
    }

    /** Adds the recording to the timeline (selected). */
    public static void handleResult(AudioRecorderPanelFragment f, String path) {
        EditorViewModel.handleResult(f.editorViewModel, path);
    }

    /** Starts the recorder (posted by startRecording). */
    public static void callDelayedAction(AudioRecorderPanelFragment f) {
        if (f.recording && f.recorder != null && !f.recorder.isRecording()) {
            f.recorder.start();
        }
    }

    /** Resets the views after a discarded recording has stopped. */
    public static void callDelayedTask(AudioRecorderPanelFragment f) {
        if (f.recording) {
            f.handler.postDelayed(new DelayedTaskRunnable(f, 1), 100);
            return;
        }
        f.resetViews();
    }

    /** The start/stop button. */
    public static void onRecordViewClick(AudioRecorderPanelFragment f, View view) {
        if (f.recording) {
            f.stopRecording(true);
        } else {
            f.startRecording();
        }
    }

    /** Confirm: stop and keep a running recording; with none, back to the menu. */
    public static void onConfirmViewClick(AudioRecorderPanelFragment f, View view) {
        if (f.recording) {
            f.stopRecording(true);
        } else if (f.recordResult != null) {
            finishRecord(f, f.recordResult);
        } else {
            f.backToMenu();
        }
    }

    /** Cancel: discard a running recording and go back to the menu. */
    public static void callOnEditPanelClicked(AudioRecorderPanelFragment f, View view) {
        f.stopRecording(false);
        f.backToMenu();
    }

    /** Reset: discard a running recording and stay, ready to record again. */
    public static void callOnPanelClicked(AudioRecorderPanelFragment f, View view) {
        f.stopRecording(false);
        f.handler.postDelayed(new DelayedTaskRunnable(f, 1), 100);
    }
}
