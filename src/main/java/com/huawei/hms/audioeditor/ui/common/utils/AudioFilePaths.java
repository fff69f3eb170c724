package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers of the editor kit: layout direction, exact division and file paths of the
 * editor's own files (recordings, speech) under the app's external files.
 */
public final class AudioFilePaths {
    private AudioFilePaths() {
    }

    /** value / divisor rounded to 5 places (0 for a zero divisor). */
    public static double divide(int value, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        return new BigDecimal(value).divide(BigDecimal.valueOf(divisor), 5, RoundingMode.HALF_UP).doubleValue();
    }

    /** A file path for the editor's output: <external files>/audioEdit/<runId>.<ext>, directory made. */
    public static String buildFilePath(String runId, String ext, Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base == null ? context.getFilesDir() : base, "audioEdit");
        dir.mkdirs();
        return new File(dir, runId + (ext.startsWith(".") ? ext : "." + ext)).getPath();
    }

    /** Whether the default locale is written right to left. */
    public static boolean isRtl() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The speakers as list items; the one whose name (number) equals selected is marked. */
    public static java.util.List<com.huawei.hms.audioeditor.ui.bean.SpeakerItem> buildSpeakerItems(
            java.util.List<com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker> speakers, int selected) {
        java.util.List<com.huawei.hms.audioeditor.ui.bean.SpeakerItem> items = new java.util.ArrayList<>();
        for (com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker speaker : speakers) {
            com.huawei.hms.audioeditor.ui.bean.SpeakerItem item = new com.huawei.hms.audioeditor.ui.bean.SpeakerItem(speaker);
            item.setSelected(String.valueOf(selected).equals(speaker.getName()));
            items.add(item);
        }
        return items;
    }
}
