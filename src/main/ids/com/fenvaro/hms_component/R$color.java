/*
 * Holds the integer resource id for one color; no instances can be created.
 */
package com.fenvaro.hms_component;

public final class R$color {
  public static final int video_bar_bg = 2131100459;

  private R$color() {}
}
