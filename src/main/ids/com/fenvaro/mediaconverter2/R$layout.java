/*
 * Declares six layout resource ids as int constants; activity_main and activity_main_android5 are
 * separate ids, 2131492898 and 2131492899.
 */
package com.fenvaro.mediaconverter2;

public final class R$layout {
    public static final int activity_main = 2131492898;

    public static final int activity_main_android5 = 2131492899;

    public static final int activity_privacy = 2131492902;

    public static final int activity_settings = 2131492905;

    public static final int dialog_theme = 2131492968;

    public static final int promotion_activity_feedback = 2131493097;

    private R$layout() {
    }

}
