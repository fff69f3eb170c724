package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;

/**
 * Sizes in pixels: dp conversion, the screen height and the height of the editor's bottom panels.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The library panels take about four tenths of the screen. */
    public static int getPanelHeight(Context context) {
        return (int) (getScreenHeight(context) * 0.425f);
    }
}
