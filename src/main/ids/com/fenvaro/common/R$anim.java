/*
 * Integer resource ids for the dialog enter and exit animations.
 */
package com.fenvaro.common;

public final class R$anim {

  private R$anim() {
  }

  public static final int anime_dialog_enter = 2130771989;
  public static final int anime_dialog_exit = 2130771990;
}
