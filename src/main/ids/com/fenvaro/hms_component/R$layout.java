/*
 * Holds integer layout resource ids for three layouts; no instance can be created.
 */
package com.fenvaro.hms_component;

public final class R$layout {
  public static final int activity_media_converter = 2131492900;

  public static final int activity_video_play = 2131492908;

  public static final int popup_window_media_more = 2131493095;

  private R$layout() {}
}
