/*
 * Downloads the spatial-render resources once the panel's view exists. On confirm, it turns the
 * position bar into a pan value for the selected asset through the activity-scoped
 * EditorViewModel. The static methods take the fragment as a parameter, so other classes of this
 * package can reach its activity and navigation controller, set the downloaded flag and run the
 * confirm and cancel paths. Confirm applies the pan only after downloaded has been set to true.
 * Both buttons end by navigating back to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.huawei.hms.audioeditor.sdk.engine.space.HAESpaceRenderResource;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/**
 * Spatial-audio panel: its resources are a cloud download (DownloadProgressCallback); once present, the
 * position bar (left..right) is applied to the selected asset as a pan on confirm.
 */
public class AudioSpaceRenderPanelFragment extends BaseFragment {
    private ImageView sureButton, cancelButton;
    private TextView navTitle;
    private SeekBar positionBar;
    private EditorViewModel editorViewModel;
    /**
     * Stays false until setDownloaded marks the resources as present; while it is false, confirm
     * only leaves the panel.
     */
    private boolean downloaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_space_render_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        positionBar = view.findViewById(R.id.sb_space_position);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        // The bar runs from 0 to 200 with 100 as its centre, so the panel opens with no pan.
        positionBar.setMax(200);
        positionBar.setProgress(100);
    }

    @Override
    public void initListeners() {
        registerBackPress();
        sureButton.setOnClickListener(new ItemClickRouter(this, 4));
        cancelButton.setOnClickListener(new EditPanelClickRouter(this, 6));
    }

    @Override
    public void initData() {
        navTitle.setText(R.string.menu_space_render);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // after the navigation that shows this panel has finished
        view.post(() -> HAESpaceRenderResource.download(new DownloadProgressCallback(this)));
    }

    public static Activity getHostActivity(AudioSpaceRenderPanelFragment f) { return f.requireActivity(); }
    public static NavController getNavController(AudioSpaceRenderPanelFragment f) { return f.navController; }

    public static void setDownloaded(AudioSpaceRenderPanelFragment f, boolean downloaded) {
        f.downloaded = downloaded;
    }

    public static void callOnItemClicked(AudioSpaceRenderPanelFragment f, View view) {
        // Pan = (progress - 100) / 100: progress 0 gives -1, 100 gives 0 and 150 gives 0.5.
        // Refresh and playback run only when setPan returns true.
        if (f.downloaded && f.editorViewModel.setPan((f.positionBar.getProgress() - 100) / 100f)) {
            f.editorViewModel.refreshAsset();
            f.playFromAsset(f.editorViewModel);
        }
        // Navigation back to the menu happens whether or not the pan was applied.
        f.navController.navigate(R.id.audioEditMenuFragment, null);
    }

    public static void callOnEditPanelClicked(AudioSpaceRenderPanelFragment f, View view) {
        f.navController.navigate(R.id.audioEditMenuFragment, null);
    }
}
