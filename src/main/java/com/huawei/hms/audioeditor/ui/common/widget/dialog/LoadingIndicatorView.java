/*
 * A progress bar that is always indeterminate. show and hide pair the visibility with a running
 * flag. start and stop only set that flag, which isRunning reports, and leave the visibility
 * unchanged.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the editor's panels: show/hide (visible and running) and start/stop/isRunning.
 */
public class LoadingIndicatorView extends ProgressBar {
    private boolean running;

    public LoadingIndicatorView(Context context) {
        this(context, null);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indeterminate mode animates the bar without any progress value.
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
        start();
    }

    public void hide() {
        stop();
        setVisibility(GONE);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
