/*
 * Integer resource ids for two menus, menu_gift and menu_save, as constants.
 */
package com.fenvaro.common;

public final class R$menu {

  private R$menu() {
  }

  public static final int menu_gift = 2131558402;
  public static final int menu_save = 2131558406;
}
