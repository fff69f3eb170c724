/*
 * Thin static wrappers over Toast.makeText that return the toast without showing it, so callers
 * must call show(). The two-argument form always uses the short duration.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the editor kit (makeText(...).show()).
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * textRes is a string resource id, which the platform resolves.
     */
    public static Toast makeText(Context context, int textRes, int duration) {
        return Toast.makeText(context, textRes, duration);
    }
}
