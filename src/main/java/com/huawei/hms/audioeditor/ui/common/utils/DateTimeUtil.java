package com.huawei.hms.audioeditor.ui.common.utils;

import java.util.Locale;

/**
 * Time labels of the editor: ms to "HH:mm:ss" / "mm:ss" (and "mm:ss.S" for the timeline head).
 */
public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    public static String formatLocalTime(long ms) {
        long s = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static String formatLocalTimeShort(long ms) {
        long s = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatWithTenths(long ms) {
        long t = Math.max(0, ms) / 100;
        return String.format(Locale.ROOT, "%02d:%02d.%d", t / 600, t / 10 % 60, t % 10);
    }
}
