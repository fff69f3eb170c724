package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.view.View;

/**
 * A view of one asset on the timeline, known by the asset's uuid. PX_PER_MS: the timeline's scale (dp per ms).
 */
public abstract class BaseTrackView extends View {
    public static final float DP_PER_MS = 0.08f;
    private String trackUuid;

    public BaseTrackView(Context context) {
        super(context);
    }

    public String getTrackUuid() {
        return trackUuid;
    }

    public void setTrackUuid(String trackUuid) {
        this.trackUuid = trackUuid;
    }

    /** Timeline ms to px on this device. */
    public static float msToPx(Context context, long ms) {
        return ms * DP_PER_MS * context.getResources().getDisplayMetrics().density;
    }

    public static long pxToMs(Context context, float px) {
        return (long) (px / (DP_PER_MS * context.getResources().getDisplayMetrics().density));
    }
}
