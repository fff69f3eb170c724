/*
 * Holds the integer resource id of one menu; not instantiable.
 */
package com.fenvaro.hms_component;

public final class R$menu {
  public static final int menu_media_converter = 2131558404;

  private R$menu() {}
}
