/*
 * Holds a single int constant, menu_portfolio, and cannot be instantiated.
 */
package com.fenvaro.portfolio_component;

public final class R$menu {
    public static final int menu_portfolio = 2131558405;

    private R$menu() {
    }
}
