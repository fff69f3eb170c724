/*
 * Integer ids for named views and other id entries, one constant per name, in a class that exists
 * only to hold them. Values are unique and ascend with the alphabetical order of the names. As
 * constant variables, they are copied into the classes that read them at compile time.
 */
package com.fenvaro.common;

public final class R$id {

  private R$id() {
  }

  /**
   * The audio_* and video_* groups each have their own cover, duration, name and size ids, and
   * every value differs, so a lookup written for one group does not match views that carry the
   * other.
   */
  public static final int audio_cover_iv = 2131296410;
  public static final int audio_duration_tv = 2131296411;
  public static final int audio_name_tv = 2131296426;
  public static final int audio_size_tv = 2131296431;
  public static final int back_iv = 2131296444;
  /**
   * checkBox keeps its mixed-case spelling, and Java field names are case-sensitive, so a
   * reference to check_box would not compile.
   */
  public static final int checkBox = 2131296492;
  public static final int clear_iv = 2131296508;
  public static final int container_fl = 2131296524;
  public static final int container_layout = 2131296525;
  public static final int content_tv = 2131296528;
  public static final int count_tv = 2131296539;
  public static final int cover_iv = 2131296541;
  public static final int current_duration_tv = 2131296543;
  public static final int dialog_container_layout = 2131296566;
  /**
   * duration_tv, current_duration_tv and the two prefixed duration ids are four separate values.
   */
  public static final int duration_tv = 2131296590;
  public static final int empty_layout = 2131296602;
  public static final int file_go_layout = 2131296634;
  public static final int file_select_iv = 2131296636;
  public static final int file_select_layout = 2131296637;
  public static final int file_select_tv = 2131296638;
  public static final int file_top_search_iv = 2131296639;
  public static final int flac_tv = 2131296653;
  public static final int folder_bg_view = 2131296656;
  public static final int folder_iv = 2131296657;
  public static final int folder_layout = 2131296658;
  public static final int folder_list_layout = 2131296659;
  public static final int folder_list_view = 2131296660;
  public static final int folder_name_iv = 2131296661;
  public static final int folder_name_layout = 2131296662;
  public static final int folder_name_tv = 2131296663;
  public static final int folder_num_tv = 2131296664;
  public static final int google_ad_fl = 2131296681;
  public static final int item_layout = 2131296742;
  public static final int line_view = 2131296823;
  public static final int linearLayoutCompat = 2131296825;
  public static final int loading_progress = 2131296849;
  public static final int materialCardView = 2131296871;
  public static final int media_list_view = 2131296892;
  /**
   * menu_home and ml_menu_gift live in this id table, separate from the menu ids in R$menu.
   */
  public static final int menu_home = 2131296900;
  public static final int ml_menu_gift = 2131296907;
  public static final int more_iv = 2131296916;
  public static final int mp3_tv = 2131296918;
  public static final int name_repeat_tv = 2131296953;
  /**
   * name_tv and name_repeat_tv are distinct ids, as are save_name_tv and the other name ids.
   */
  public static final int name_tv = 2131296954;
  public static final int negative_tv = 2131296965;
  public static final int popup_layout = 2131297007;
  public static final int positive_tv = 2131297010;
  public static final int progress_tv = 2131297019;
  public static final int rename_et = 2131297046;
  public static final int save_list_save_view = 2131297083;
  public static final int save_list_view = 2131297084;
  public static final int save_name_tv = 2131297085;
  public static final int save_path_layout = 2131297089;
  public static final int save_path_tv = 2131297090;
  public static final int search_clear_iv = 2131297107;
  public static final int search_et = 2131297110;
  public static final int search_layout = 2131297112;
  /**
   * seekBar and seek_bar differ by one value and are not interchangeable, because each names a
   * different id.
   */
  public static final int seekBar = 2131297117;
  public static final int seek_bar = 2131297118;
  public static final int select_tip_layout = 2131297140;
  public static final int selected_list_view = 2131297142;
  public static final int size_tv = 2131297157;
  public static final int state_tv = 2131297187;
  public static final int switch_iv = 2131297199;
  public static final int title_tv = 2131297257;
  public static final int toolbar = 2131297262;
  public static final int top_menu_layout = 2131297268;
  public static final int top_title_layout = 2131297271;
  public static final int video_cover_iv = 2131297378;
  public static final int video_duration_tv = 2131297379;
  public static final int video_name_tv = 2131297381;
  public static final int video_size_tv = 2131297382;
  public static final int view = 2131297385;
  public static final int wav_tv = 2131297400;
}
