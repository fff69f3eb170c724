/*
 * Shows a copy panel whose two option images both copy the selected asset through a CopyViewModel
 * linked to the activity's EditorViewModel, then return to the edit menu. The index passed to
 * copySelectedAsset is held in the fragment and written by the listener classes through
 * setCopyIndex; it starts at 0. Confirm and cancel only navigate back, and each is wired twice,
 * once on an icon and once on a text view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.CopyViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class AudioCopyPanelFragment extends BaseFragment {

    private TextView navTitle;

    private CopyViewModel copyViewModel;

    private ImageView sureButton, cancelButton, onlyCopyImage, copyAllImage;

    private TextView sureText, cancelText;

    /**
     * Index handed to copySelectedAsset. It stays 0 unless setCopyIndex changes it, and it keeps
     * its last value for as long as this fragment instance lives.
     */
    private int copyIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_copy_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);

        onlyCopyImage = view.findViewById(R.id.img_only_copy_audio);
        copyAllImage = view.findViewById(R.id.img_copy_audio_all);

        sureText = view.findViewById(R.id.tv_sure);
        cancelText = view.findViewById(R.id.tv_cancel);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public void initViews() {
        copyViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(CopyViewModel.class);
        // The editor view model is used only to link the copy model, so no field keeps it.
        EditorViewModel editorViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        copyViewModel.setEditorViewModel(editorViewModel);
    }

    @Override
    public void initData() {
        navTitle.setText(R.string._duplicating);
    }

    @Override
    public void initListeners() {
        registerBackPress();
        sureButton.setOnClickListener(new CopyClickRouter(this, 0));
        sureText.setOnClickListener(new EditPanelClickRouter(this, 0));
        cancelText.setOnClickListener(new PanelClickRouter(this, 1));
        cancelButton.setOnClickListener(new CopyClickRouter(this, 1));
        onlyCopyImage.setOnClickListener(new OnlyCopyClickListener(this));
        copyAllImage.setOnClickListener(new CopyAllClickListener(this));
    }

    private void onOnlyCopyClicked(View view) {
        // Both copy handlers do the same thing, so the two options differ only in the copyIndex
        // value in place when they run.
        copyViewModel.copySelectedAsset(copyIndex);
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onCopyAllClicked(View view) {
        copyViewModel.copySelectedAsset(copyIndex);
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onSureClicked(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onCancelClicked(View v) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    // Entry points used by the listener classes of this panel
    public static ImageView getOnlyCopyImage(AudioCopyPanelFragment fragment) {
        return fragment.onlyCopyImage;
    }

    public static ImageView getCopyAllImage(AudioCopyPanelFragment fragment) {
        return fragment.copyAllImage;
    }

    /**
     * Returns the value just stored, so a caller can set the index and use it in one expression.
     */
    public static int setCopyIndex(AudioCopyPanelFragment fragment, int copyIndex) {
        fragment.copyIndex = copyIndex;
        return copyIndex;
    }

    public static void callOnOnlyCopyClicked(AudioCopyPanelFragment fragment, View view) {
        fragment.onOnlyCopyClicked(view);
    }

    public static void callOnCancelClicked(AudioCopyPanelFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void callOnSureClicked(AudioCopyPanelFragment fragment, View view) {
        fragment.onSureClicked(view);
    }

    /**
     * Routes to onCopyAllClicked, which behaves the same as onOnlyCopyClicked.
     */
    public static void callOnCopyOptionClicked(AudioCopyPanelFragment fragment, View view) {
        fragment.onCopyAllClicked(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
