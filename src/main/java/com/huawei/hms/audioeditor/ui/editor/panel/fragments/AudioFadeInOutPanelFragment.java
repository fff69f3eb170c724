/*
 * Edits the fade-in and fade-out lengths of the current audio asset with two seek bars counted in
 * tenths of a second. Setup reads the asset duration and stored fade times from the shared
 * FadeViewModel. It caps both bars and fills the working values fadeInValue and fadeOutValue in
 * milliseconds, and it runs again whenever the panel is shown. Seek bar listeners and click
 * routers of the same package receive this fragment, and the static accessors and forward methods
 * expose its private fields and handlers to such classes. Confirming stores both values in the
 * activity's EditorViewModel and returns to the edit menu; cancelling only navigates back.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.AudioFilePaths;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.FadeViewModel;

public class AudioFadeInOutPanelFragment extends BaseFragment {

    private static final String logTag = "AudioFadeInOutPanelFragment";
    /**
     * This class never reads these two positions itself; they are only set and read through the
     * static accessors below.
     */
    private float fadeInPosition = 0;
    private float fadeOutPosition = 0;
    // 设置渐变时间
    private int fadeInValue = 0;
    /**
     * Working fade lengths in milliseconds, filled from the bars in initListeners and changeable
     * through the static setters; onSureClicked applies these, not the view model's times.
     */
    private int fadeOutValue = 0;
    private DisplayMetrics displayMetrics;
    private double screenWidth;

    private EditorViewModel editorViewModel;
    private FadeViewModel fadeViewModel;

    private ImageView sureButton;
    private TextView titleText;

    private TextView fadeInText;
    private TextView fadeOutText;
    private SeekBar fadeInSeekBar;
    private SeekBar fadeOutSeekBar;
    private ImageView cancelButton;

    // Accessors used by the seek bar listeners of this package
    public static float getFadeInPosition(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInPosition;
    }

    public static TextView getFadeInText(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInText;
    }

    public static float getFadeOutPosition(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeOutPosition;
    }

    public static TextView getFadeOutText(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeOutText;
    }

    /**
     * Each setter stores the value and hands it back, so a caller can assign and use it in one
     * expression.
     */
    public static float setFadeInPosition(AudioFadeInOutPanelFragment fragment, float fadeInPosition) {
        fragment.fadeInPosition = fadeInPosition;
        return fadeInPosition;
    }

    public static float setFadeOutPosition(AudioFadeInOutPanelFragment fragment, float fadeOutPosition) {
        fragment.fadeOutPosition = fadeOutPosition;
        return fadeOutPosition;
    }

    public static int setFadeInValue(AudioFadeInOutPanelFragment fragment, int fadeInValue) {
        fragment.fadeInValue = fadeInValue;
        return fadeInValue;
    }

    public static int setFadeOutValue(AudioFadeInOutPanelFragment fragment, int fadeOutValue) {
        fragment.fadeOutValue = fadeOutValue;
        return fadeOutValue;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_fade_in_out_panel;
    }

    @Override
    public void bindViews(View rootView) {
        sureButton = rootView.findViewById(R.id.iv_panel_sure);
        titleText = rootView.findViewById(R.id.tv_panel_nav_title);
        cancelButton = rootView.findViewById(R.id.iv_panel_cancel);
        fadeInText = rootView.findViewById(R.id.tv_fade_in_value);
        fadeOutText = rootView.findViewById(R.id.tv_fade_out_value);
        fadeInSeekBar = rootView.findViewById(R.id.sb_fade_in);
        fadeOutSeekBar = rootView.findViewById(R.id.sb_fade_out);
    }

    @Override
    public void initViews() {
        // Both view models come from the activity's store, so this panel works on the same
        // instances as other screens of that activity; the fade model is then given the editor
        // model it works with.
        fadeViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(FadeViewModel.class);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        fadeViewModel.setEditorViewModel(editorViewModel);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        DensityUtil.dp2Px(getContext(), 200f);
    }

    @Override
    public void initListeners() {
        titleText.setText(R.string.fade_in_and_out);
        // seekbar的progress以0.1秒为单位表示渐变时间
        long duration = fadeViewModel.getAssetDuration();
        // Each bar tops out at 10 s (100 steps) for assets longer than 20 s. Shorter assets cap at
        // half their length, so the two fades fit in the asset, e.g. 12345 ms gives
        // 10*12345/2000 = 61 steps. Integer division drops the remainder, so a duration under
        // 200 ms gives a max of 0.
        if (duration > 20000) {
            this.fadeInSeekBar.setMax(100);
            this.fadeOutSeekBar.setMax(100);
        } else {
            this.fadeInSeekBar.setMax((int) (10 * duration / 2000));
            this.fadeOutSeekBar.setMax((int) (10 * duration / 2000));
        }
        // Progress counts 0.1 s steps, so stored milliseconds are divided by 100, e.g. 2350 ms
        // gives 23. SeekBar clamps progress to 0..max, so a stored fade longer than the cap shows
        // at the end of the bar.
        this.fadeInSeekBar.setProgress(this.fadeViewModel.getFadeInTime() / 100);
        this.fadeOutSeekBar.setProgress(this.fadeViewModel.getFadeOutTime() / 100);
        // The working values are read back from the bars, which rounds them down to 100 ms and
        // applies the cap: 23 steps gives 2.3 s, then 2300 ms.
        this.fadeInValue = (int) (((float) (fadeInSeekBar.getProgress() / 10.0)) * 1000);
        this.fadeOutValue = (int) (((float) (fadeOutSeekBar.getProgress() / 10.0)) * 1000);
        // The labels show the view model's stored time in seconds, not the rounded bar value.
        this.fadeInText.setText(
            DigitalLocal.format(AudioFilePaths.divide(this.fadeViewModel.getFadeInTime(), 1000.0)) + "s");
        this.fadeOutText.setText(
            DigitalLocal.format(AudioFilePaths.divide(this.fadeViewModel.getFadeOutTime(), 1000.0)) + "s");
    }

    @Override
    public void initData() {
        // Each click router is built with this fragment and a code; both seek bar listeners get
        // the fragment alone.
        sureButton.setOnClickListener(new ItemClickRouter(this, 0));
        cancelButton.setOnClickListener(new EditPanelClickRouter(this, 2));
        registerBackPress();
        fadeInSeekBar.setOnSeekBarChangeListener(new FadeInSeekBarListener(this));
        fadeOutSeekBar.setOnSeekBarChangeListener(new FadeOutSeekBarListener(this));
    }

    @Override
    public void onDestroy() {super.onDestroy();}

    /**
     * Refreshes the panel values whenever it becomes visible.
     *
     * @param hidden True if not displayed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the panel again reloads bars, working values and labels from the view model,
            // so moves that were never confirmed are dropped.
            initListeners();
        }
    }

    private void onSureClicked(View view) {
        SmartLog.d(logTag, new StringBuilder("FadeIn value is").append(fadeInValue).append(".FadeOut value is ")
            .append(fadeOutValue).toString());
        // Both values are milliseconds. The asset is refreshed after they are stored, then the
        // panel returns to the edit menu and playFromAsset runs.
        editorViewModel.setFadeInOut(fadeInValue, fadeOutValue);

        editorViewModel.refreshAsset();

        navController.navigate(R.id.audioEditMenuFragment, null);
        playFromAsset(editorViewModel);
    }

    private void onCancelClicked(View view) {
        // Cancel only navigates: the editor view model keeps its old fades, and the working values
        // are overwritten from the view model the next time the panel is shown.
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    // Entry points used by the click listener classes of this package
    public static void forwardSureClick(AudioFadeInOutPanelFragment fragment, View view) {
        fragment.onSureClicked(view);
    }

    public static void forwardCancelClick(AudioFadeInOutPanelFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }
}
