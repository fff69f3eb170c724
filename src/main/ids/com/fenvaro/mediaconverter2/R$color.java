/*
 * Declares color resource ids as compile-time int constants, one field per color, grouped by name
 * prefix into privacy, promotion feedback and splash colors. Being static final ints, their values
 * are copied into any class that reads them at compile time, so a changed value only takes effect
 * after those classes are rebuilt.
 */
package com.fenvaro.mediaconverter2;

public final class R$color {
    public static final int privacy_primary_color = 2131100335;

    /**
     * The promotion_feedback ids run from 2131100355 to 2131100368 in steps of one, in the
     * alphabetical order of their names.
     */
    public static final int promotion_feedback_color_accent = 2131100355;

    public static final int promotion_feedback_color_accent_dark = 2131100356;

    /**
     * Each _night field is its own id rather than an offset from its base:
     * promotion_feedback_color_accent is 2131100355 and its night form is 2131100358, three apart
     * because the two accent_dark fields sort between them.
     */
    public static final int promotion_feedback_color_accent_dark_night = 2131100357;

    public static final int promotion_feedback_color_accent_night = 2131100358;

    public static final int promotion_feedback_color_submit_disable = 2131100359;

    public static final int promotion_feedback_color_submit_disable_night = 2131100360;

    public static final int promotion_feedback_select_image_background_color = 2131100361;

    public static final int promotion_feedback_select_image_background_color_night = 2131100362;

    public static final int promotion_feedback_submit_text_color = 2131100363;

    public static final int promotion_feedback_submit_text_color_disable = 2131100364;

    public static final int promotion_feedback_submit_text_color_disable_night = 2131100365;

    public static final int promotion_feedback_submit_text_color_night = 2131100366;

    public static final int promotion_feedback_window_background_color = 2131100367;

    public static final int promotion_feedback_window_background_color_night = 2131100368;

    /**
     * In the splash ids, End sorts before Start, so the end color takes the lower value here,
     * 2131100415 against 2131100416.
     */
    public static final int splashBackgroundEndColor = 2131100415;

    public static final int splashBackgroundStartColor = 2131100416;

    public static final int splashButtonDisableEndColor = 2131100417;

    public static final int splashButtonDisableStartColor = 2131100418;

    public static final int splashButtonDisableTextColor = 2131100419;

    public static final int splashButtonEndColor = 2131100420;

    public static final int splashButtonPressedEndColor = 2131100421;

    public static final int splashButtonPressedStartColor = 2131100422;

    public static final int splashButtonStartColor = 2131100423;

    public static final int splashButtonTextColor = 2131100424;

    public static final int splashCheckBoxCheckColor = 2131100425;

    public static final int splashCheckBoxUnCheckColor = 2131100426;

    public static final int splashPrivacyTextColor = 2131100428;

    public static final int splashTextColor = 2131100429;

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private R$color() {
    }

}
