/*
 * Holds the identifier of the only menu resource listed, the voice changer menu.
 */
package com.fenvaro.voicechanger_component;

public final class R$menu {
  public static final int menu_voice_changer = 2131558407;

  private R$menu() {
  }
}
