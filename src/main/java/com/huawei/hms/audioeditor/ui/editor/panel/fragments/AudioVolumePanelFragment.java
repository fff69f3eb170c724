/*
 * Sets the volume of the selected asset, or of every asset when the "isGlobal" argument is true,
 * using a 0..200 bar read as a percentage. The bar opens at the selected asset's current volume.
 * The static setVolume keeps the float and the label in step. Confirm passes the value and the
 * global flag to EditorViewModel, refreshes, returns to the menu and plays.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/**
 * Volume panel (argument "isGlobal": every asset, else the selected one): 0..200 %.
 */
public class AudioVolumePanelFragment extends BaseFragment {
    private ImageView sureButton, cancelButton;
    private TextView navTitle, valueText;
    private AudioSeekBar seekBar;
    private EditorViewModel editorViewModel;
    private boolean global;
    private float volume = 1f;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_volume_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        valueText = view.findViewById(R.id.tv_volume_value);
        seekBar = view.findViewById(R.id.audio_volume_seek_bar_audio_volume);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        // A missing argument bundle and a missing key both mean the selected asset only.
        global = getArguments() != null && getArguments().getBoolean("isGlobal", false);
        HAEAsset asset = editorViewModel.getSelectedAsset();
        // With no asset, or with an asset that is not audio, the panel starts at 1.0, so the bar
        // shows 100.
        volume = asset instanceof HAEAudioAsset ? ((HAEAudioAsset) asset).getVolume() : 1f;
        seekBar.setMax(200);
        // Example: volume 1.25 becomes progress 125 and the label "125".
        seekBar.setProgress(Math.round(volume * 100));
        valueText.setText(Math.round(volume * 100) + "");
    }

    @Override
    public void initListeners() {
        registerBackPress();
        seekBar.setProgressChangeListener(new VolumePanelSeekListener(this));
        sureButton.setOnClickListener(new ItemClickRouter(this, 7));
        cancelButton.setOnClickListener(new EditPanelClickRouter(this, 7));
    }

    @Override
    public void initData() {
        navTitle.setText(R.string.menu_volume);
    }

    public static void setVolume(AudioVolumePanelFragment fragment, int progress) {
        // Progress 150 gives volume 1.5; the label shows the raw percentage.
        fragment.volume = progress / 100f;
        fragment.valueText.setText(String.valueOf(progress));
    }

    public static void callOnItemClicked(AudioVolumePanelFragment fragment, View view) {
        // Order: the value is set, the asset is refreshed, the panel is left, and then playback
        // starts from the asset.
        fragment.editorViewModel.setVolume(fragment.volume, fragment.global);
        fragment.editorViewModel.refreshAsset();
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
        fragment.playFromAsset(fragment.editorViewModel);
    }

    public static void callOnEditPanelClicked(AudioVolumePanelFragment fragment, View view) {
        fragment.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
