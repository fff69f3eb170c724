/*
 * Holds five int constants, one per layout name, ascending in declaration order. Private
 * construction blocks instances.
 */
package com.fenvaro.portfolio_component;

public final class R$layout {
    public static final int activity_portfolio = 2131492901;
    public static final int dialog_audio_info = 2131492959;
    public static final int dialog_portfolio_menu = 2131492966;
    public static final int fragment_portfolio_list = 2131493000;
    public static final int tab_sample_reels = 2131493106;

    private R$layout() {
    }
}
