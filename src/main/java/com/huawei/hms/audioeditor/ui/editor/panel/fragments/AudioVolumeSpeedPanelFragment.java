/*
 * Edits the selected asset's volume and speed with two seek bars, each with its own scale,
 * starting from the asset's current values. Static getters and setters expose the bars, labels and
 * values to this package's listener classes. progressToSpeed and PROGRESS_SCALE define the speed
 * mapping. Confirm sends both values in one call and returns to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/**
 * Volume and speed of the selected asset: volume 0.1..2 in 0.1 steps (bar 0..20), speed 0.5..4 (bar 0..100,
 * PROGRESS_SCALE steps per 1x); confirm applies both.
 */
public class AudioVolumeSpeedPanelFragment extends BaseFragment {
    /**
     * Bar units per 1x of speed: progress 25 is 1x, 50 is 2x and 100 is 4x.
     */
    private static final float PROGRESS_SCALE = 25f;
    private ImageView sureButton, cancelButton;
    private TextView navTitle, volumeText, speedText;
    private SeekBar volumeSeekBar, speedSeekBar;
    private EditorViewModel editorViewModel;
    private float volumeValue = 1f;
    private float speedValue = 1f;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_volume_speed_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        volumeText = view.findViewById(R.id.tv_volume_value);
        speedText = view.findViewById(R.id.tv_speed_value);
        volumeSeekBar = view.findViewById(R.id.sb_volume);
        speedSeekBar = view.findViewById(R.id.sb_speed);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        HAEAsset asset = editorViewModel.getSelectedAsset();
        if (asset instanceof HAEAudioAsset) {
            // Volume and speed are read only from an audio asset; otherwise they stay at 1.0 and
            // 1x.
            volumeValue = ((HAEAudioAsset) asset).getVolume();
            speedValue = asset.getSpeed();
        }
        volumeSeekBar.setMax(20);
        // Volume × 10 gives the bar position: 0.7 becomes progress 7, and the maximum of 20 stands
        // for 2.0.
        volumeSeekBar.setProgress(Math.round(volumeValue * 10));
        speedSeekBar.setMax(100);
        // Speed × 25, rounded: 1.5 gives 37.5, which rounds to 38.
        speedSeekBar.setProgress(Math.round(speedValue * PROGRESS_SCALE));
        // The volume label always carries a leading "+", and the speed label a trailing "x".
        volumeText.setText("+" + formatValue(volumeValue));
        speedText.setText(formatValue(speedValue) + "x");
    }

    @Override
    public void initListeners() {
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new VolumeSpeedBackCallback(this, true));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSpeedProgressListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new VolumeSpeedSeekListener(this));
        sureButton.setOnClickListener(new ItemClickRouter(this, 8));
        cancelButton.setOnClickListener(new PanelClickRouter(this, 8));
    }

    @Override
    public void initData() {
        navTitle.setText(R.string.menu_volume_speed);
    }

    public static String formatValue(float value) {
        return DigitalLocal.format(value);
    }

    public static float getProgressScale() {
        return PROGRESS_SCALE;
    }

    public static float progressToSpeed(AudioVolumeSpeedPanelFragment fragment, int progress) {
        // Every progress from 0 to 12 is clamped to 0.5x, for example 10 / 25 = 0.4, which becomes
        // 0.5. The fragment parameter is not read.
        return Math.max(0.5f, progress / PROGRESS_SCALE);
    }

    public static SeekBar getSpeedProgressBar(AudioVolumeSpeedPanelFragment f) { return f.speedSeekBar; }
    public static SeekBar getVolumeSeekBar(AudioVolumeSpeedPanelFragment f) { return f.volumeSeekBar; }
    public static TextView getSpeedText(AudioVolumeSpeedPanelFragment f) { return f.speedText; }
    public static TextView getVolumeText(AudioVolumeSpeedPanelFragment f) { return f.volumeText; }
    public static float getSpeedValue(AudioVolumeSpeedPanelFragment f) { return f.speedValue; }
    public static float getVolumeValue(AudioVolumeSpeedPanelFragment f) { return f.volumeValue; }
    public static void setSpeedValue(AudioVolumeSpeedPanelFragment f, float v) { f.speedValue = v; }
    public static void setVolumeValue(AudioVolumeSpeedPanelFragment f, float v) { f.volumeValue = v; }
    public static NavController getNavController(AudioVolumeSpeedPanelFragment f) { return f.navController; }

    public static void callOnItemClicked(AudioVolumeSpeedPanelFragment f, View view) {
        // Both values go in one call, followed by the refresh, the navigation back and playback.
        f.editorViewModel.setVolumeSpeed(f.volumeValue, f.speedValue);
        f.editorViewModel.refreshAsset();
        f.navController.navigate(R.id.audioEditMenuFragment, null);
        f.playFromAsset(f.editorViewModel);
    }

    public static void callOnPanelClicked(AudioVolumeSpeedPanelFragment f, View view) {
        f.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
