/*
 * Keeps one boolean per tag in a private SharedPreferences file, reached through a single shared
 * instance. A tag that was never stored reads as true, so the reminder shows until setReminder
 * stores false for that tag.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether to remind the user (mobile data use) before a cloud panel opens, per tag.
 */
public final class SeparationPrefs {
    private static final SeparationPrefs INSTANCE = new SeparationPrefs();
    private static final String FILE = "audio_editor_reminders";

    public static SeparationPrefs getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean needsReminder(Context context, String tag) {
        return prefs(context).getBoolean(tag, true);
    }

    public void setReminder(Context context, boolean remind, String tag) {
        // apply writes to disk asynchronously, but the next read in this process already sees the
        // new value.
        prefs(context).edit().putBoolean(tag, remind).apply();
    }
}
