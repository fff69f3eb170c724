package com.huawei.hms.audioeditor.ui.common.utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats numbers with the digits of the default locale (up to two decimals).
 */
public final class DigitalLocal {
    private DigitalLocal() {
    }

    public static String format(double number) {
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        return format.format(number);
    }

    public static String format(int number) {
        return format((double) number);
    }
}
