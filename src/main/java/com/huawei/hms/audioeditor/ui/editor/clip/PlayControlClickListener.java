/*
 * Forwards a click to DefaultPlayControlView's static onPlayClick or onStopClick, chosen once by
 * the int passed to the constructor. This lets a single listener class back both buttons on the
 * same view.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class PlayControlClickListener implements android.view.View.OnClickListener {

    public final int callbackType;

    public final com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView playControlView;

    public PlayControlClickListener(com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView defaultPlayControlView, int i) {
        this.callbackType = i;
        this.playControlView = defaultPlayControlView;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only 0 maps to play; any other value, including ones never assigned, triggers the stop
        // handler.
        switch (this.callbackType) {
            case 0:
                com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView.onPlayClick(this.playControlView, view);
                return;
            default:
                com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView.onStopClick(this.playControlView, view);
                return;
        }
    }
}
