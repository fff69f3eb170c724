/*
 * Declares two style resource ids as compile-time int constants.
 */
package com.fenvaro.mediaconverter2;

public final class R$style {
    public static final int Theme_MediaConverter2 = 2131886722;
    public static final int privacyToolbarTheme = 2131887178;

    private R$style() {
    }

}
