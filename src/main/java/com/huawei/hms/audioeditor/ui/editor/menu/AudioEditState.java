package com.huawei.hms.audioeditor.ui.editor.menu;

/**
 * Steps of the editor's bottom menu.
 */
public final class AudioEditState {
    private AudioEditState() {
    }

    public enum Step {
        /** Nothing selected: the first-level menu (codes 100-104). */
        FIRST_MAIN,
        /** An asset is selected: the edit menu (codes 200-211). */
        SECOND_EDIT
    }
}
