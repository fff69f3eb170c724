/*
 * Holds the bottom menu's current step in stepData and the entries to show in menuData, and
 * rebuilds the entry list each time selectStep runs. The edit step lists codes 200 to 211 in
 * display order, and any other step gets the main codes 100 to 104. saveState and getSavedStep
 * carry the step across a recreated fragment. splitAsset forwards to the EditorViewModel once
 * setEditorViewModel has supplied one.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menu's step and entries. selectStep only writes menuData (stepData observers call it).
 * The edit step has exactly 12 entries with delete at index 1 (HmsAudioEditActivity hides it for one asset).
 */
public class StepViewModel extends AndroidViewModel {
    /**
     * Starts at FIRST_MAIN, while menuData stays empty until the first selectStep call.
     */
    public final MutableLiveData<AudioEditState.Step> stepData = new MutableLiveData<>(AudioEditState.Step.FIRST_MAIN);
    public final MutableLiveData<List<MenuItemBean>> menuData = new MutableLiveData<>();
    private EditorViewModel editorViewModel;
    private AudioEditState.Step savedStep = AudioEditState.Step.FIRST_MAIN;

    public StepViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public void selectStep(AudioEditState.Step step) {
        // A fresh list is built on each call, so observers receive a new object and earlier lists
        // are not changed.
        List<MenuItemBean> items = new ArrayList<>();
        // Only SECOND_EDIT gets the edit menu; FIRST_MAIN and a null step both fall through to the
        // main menu.
        if (step == AudioEditState.Step.SECOND_EDIT) {
            items.add(item(200, R.string.audio_menu_split, R.drawable.icon_piece));
            items.add(item(201, R.string.audio_menu_delete, R.drawable.icon_delete));
            items.add(item(202, R.string.audio_menu_volume, R.drawable.icon_volume));
            items.add(item(203, R.string.audio_menu_volume_speed, R.drawable.icon_audio_volume_speed));
            items.add(item(204, R.string.equilibrium, R.drawable.icon_balance));
            items.add(item(205, R.string.fade_in_and_out, R.drawable.icon_fade_in_out));
            items.add(item(206, R.string.audio_menu_copy, R.drawable.icon_copy));
            items.add(item(207, R.string.audio_menu_voice_change, R.drawable.icon_change_voice));
            items.add(item(208, R.string.audio_menu_space_render, R.drawable.spatial_orientation));
            items.add(item(209, R.string.audio_menu_sound_separation, R.drawable.ic_sound_separation));
            items.add(item(210, R.string.audio_menu_accompaniment, R.drawable.menu_segregated));
            items.add(item(211, R.string.menu_name_effect, R.drawable.icon_effect));
        } else {
            items.add(item(100, R.string.audio_menu_clip, R.drawable.icon_piece));
            items.add(item(101, R.string.audio_menu_record, R.drawable.icon_main_menu_recorder));
            items.add(item(102, R.string.add_sound_effects, R.drawable.audio_add_sound_effects));
            items.add(item(103, R.string.audio_menu_text_to_speech, R.drawable.text_to_speech));
            items.add(item(104, R.string.audio_menu_music, R.drawable.icon_main_menu_music));
        }
        // setValue must be called on the main thread, as LiveData requires.
        menuData.setValue(items);
    }

    private static MenuItemBean item(int code, int name, int icon) {
        // Each entry carries a code, a string resource and a drawable resource; the third
        // constructor argument is always null here.
        return new MenuItemBean(code, name, null, icon);
    }

    /** Splits the selected asset at the play time (the menu checked the 100 ms margins). */
    public void splitAsset() {
        // Does nothing until setEditorViewModel has run.
        if (editorViewModel != null) {
            editorViewModel.splitSelectedAsset();
        }
    }

    /** Keeps the current step, so the menu comes back on it after the fragment is recreated. */
    public void saveState() {
        AudioEditState.Step step = stepData.getValue();
        // A step that was never set, or was set to null, is saved as FIRST_MAIN.
        savedStep = step == null ? AudioEditState.Step.FIRST_MAIN : step;
    }

    public AudioEditState.Step getSavedStep() {
        return savedStep;
    }
}
