/*
 * Forwards a click to DefaultPlayControlView's static onSecondaryPlayClick or
 * onSecondaryStopClick, picked by the int given at construction, mirroring
 * PlayControlClickListener for the view's second set of controls.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class PlayControlSecondaryClickListener implements android.view.View.OnClickListener {

    public final int callbackType;

    public final com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView playControlView;

    public PlayControlSecondaryClickListener(com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView defaultPlayControlView, int i) {
        this.callbackType = i;
        this.playControlView = defaultPlayControlView;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Type 0 plays; any other value goes to the secondary stop handler.
        switch (this.callbackType) {
            case 0:
                com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView.onSecondaryPlayClick(this.playControlView, view);
                return;
            default:
                com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView.onSecondaryStopClick(this.playControlView, view);
                return;
        }
    }
}
