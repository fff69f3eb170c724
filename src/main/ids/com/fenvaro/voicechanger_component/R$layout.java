/*
 * Holds identifiers for the four layouts that this package's data binding mapper turns into
 * binding objects.
 */
package com.fenvaro.voicechanger_component;

public final class R$layout {
  public static final int activity_record = 2131492903;

  public static final int activity_sound_edit = 2131492906;

  public static final int dialog_loading = 2131492964;

  public static final int item_voice_effect = 2131493011;

  private R$layout() {
  }
}
