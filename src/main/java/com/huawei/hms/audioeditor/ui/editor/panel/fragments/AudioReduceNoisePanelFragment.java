package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Noise reduction of the selected audio: a level (off, low, medium, high) is chosen and the SDK's AI noise
 * service applies it. The service is a cloud one that can't be reached here: confirm says so and returns to
 * the menu. (No menu entry leads here.)
 */
public class AudioReduceNoisePanelFragment extends BaseFragment {
    private ImageView sureButton, cancelButton;
    private RadioGroup levelGroup;
    private final MutableLiveData<List<String>> levels = new MutableLiveData<>();
    private final MutableLiveData<Integer> level = new MutableLiveData<>(0);
    private boolean binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_reduce_noise_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        levelGroup = view.findViewById(R.id.rg_noise_level);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        registerBackPress();
        sureButton.setOnClickListener(new ItemClickRouter(this, 3));
        cancelButton.setOnClickListener(new PanelClickRouter(this, 6));
        levelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!binding && checkedId != View.NO_ID) {
                level.setValue(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    @Override
    public void initData() {
        levels.observe(getViewLifecycleOwner(), new PanelCallbackDispatcher(this, 0));
        level.observe(getViewLifecycleOwner(), new PanelFragmentObserver(this, 1));
        levels.setValue(Arrays.asList("0", "1", "2", "3"));
    }

    private void backToMenu() {
        if (navController != null) {
            navController.navigate(R.id.audioEditMenuFragment, null);
        }
    }

    // Entry points used by the listener classes of this package

    /** The levels: one choice each. */
    public static void onListChanged(AudioReduceNoisePanelFragment f, List list) {
        f.binding = true;
        f.levelGroup.removeAllViews();
        for (Object item : list) {
            RadioButton button = new RadioButton(f.requireContext());
            button.setId(View.generateViewId());
            button.setText(String.valueOf(item));
            button.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.text_color_main));
            f.levelGroup.addView(button);
        }
        f.binding = false;
        Integer current = f.level.getValue();
        onValueChanged(f, current == null ? 0 : current);
    }

    /** The chosen level is shown checked. */
    public static void onValueChanged(AudioReduceNoisePanelFragment f, Integer value) {
        if (value == null || value < 0 || value >= f.levelGroup.getChildCount()) {
            return;
        }
        f.binding = true;
        f.levelGroup.check(f.levelGroup.getChildAt(value).getId());
        f.binding = false;
    }

    /** Confirm: level 0 changes nothing; any other level needs the noise service, which can't be reached. */
    public static void callOnItemClicked(AudioReduceNoisePanelFragment f, View view) {
        Integer value = f.level.getValue();
        if (value != null && value > 0) {
            ToastHelper.makeText(f.requireContext(), f.getString(R.string.text_to_audio_error_2)).show();
        }
        f.backToMenu();
    }

    /** Cancel. */
    public static void callOnPanelClicked(AudioReduceNoisePanelFragment f, View view) {
        f.backToMenu();
    }
}
