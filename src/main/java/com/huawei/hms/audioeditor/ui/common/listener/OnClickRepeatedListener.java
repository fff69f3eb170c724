package com.huawei.hms.audioeditor.ui.common.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on unless it comes within the interval (default 500 ms) of the last one passed on.
 */
public class OnClickRepeatedListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final long interval;
    private long lastClick;

    public OnClickRepeatedListener(View.OnClickListener listener) {
        this(listener, 500L);
    }

    public OnClickRepeatedListener(View.OnClickListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return;
        }
        lastClick = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
