/*
 * Integer ids for eight named styles, held as compile-time constants in a class that cannot be
 * instantiated.
 */
package com.fenvaro.common;

public final class R$style {

  private R$style() {
  }

  /**
   * Values ascend with the alphabetical order of the names.
   */
  public static final int AudioPlaySeekBarStyle = 2131886090;
  public static final int BottomDialogStyle = 2131886352;
  public static final int MainEditTextStyle = 2131886369;
  public static final int MyCheckBoxStyle = 2131886390;
  public static final int NavigationStyle = 2131886391;
  public static final int ProgressBarTheme = 2131886406;
  public static final int SavingProgressStyle = 2131886436;
  public static final int Toolbar_TitleText = 2131886824;
}
