package com.fenvaro.hms_audio_edit_ui;

public final class R {

    private R() {
    }

    public static final class style {
        public static final int Theme_HmsAudioEdit = 2131886647;
        public static final int style_lan_select = 2131887184;
        public static final int tv_eq_type_btn = 2131887204;

        private style() {
        }
    }

    public static final class id {
        private id() {
        }

        public static final int add_height = 2131296370;
        public static final int audio_column_view = 2131296407;
        public static final int audio_volume_seek_bar_audio_volume = 2131296435;
        public static final int cl_father = 2131296506;
        public static final int cl_parent = 2131296507;
        public static final int constraintLayout_child = 2131296522;
        public static final int dialog_tip_content_tv = 2131296568;
        public static final int dubbing_language = 2131296588;
        public static final int edt_search = 2131296598;
        public static final int error_image = 2131296611;
        public static final int error_layout = 2131296612;
        public static final int error_text = 2131296613;
        public static final int et_content = 2131296614;
        public static final int father_constraint = 2131296630;
        public static final int flac_tv = 2131296653;
        public static final int front = 2131296671;
        public static final int front_title = 2131296672;
        public static final int hcv_wave = 2131296692;
        public static final int id_edit_play_fragment = 2131296703;
        public static final int include2 = 2131296722;
        public static final int include_audio_speed = 2131296723;
        public static final int include_audio_volume = 2131296724;
        public static final int include_tem_text = 2131296727;
        public static final int indicator = 2131296729;
        public static final int inner_guide = 2131296731;
        public static final int iv_add_time = 2131296751;
        public static final int iv_back = 2131296753;
        public static final int iv_certain = 2131296755;
        public static final int iv_clear = 2131296756;
        public static final int iv_close = 2131296757;
        public static final int iv_del = 2131296760;
        public static final int iv_menu_back = 2131296775;
        public static final int iv_panel_cancel = 2131296779;
        public static final int iv_panel_sure = 2131296780;
        public static final int iv_play = 2131296781;
        public static final int iv_recorder_reset = 2131296784;
        public static final int iv_recorder_sure = 2131296785;
        public static final int iv_reduce_time = 2131296786;
        public static final int iv_replay = 2131296788;
        public static final int iv_right_undo = 2131296789;
        public static final int iv_search = 2131296790;
        public static final int iv_start_recorder = 2131296792;
        public static final int iv_undo_left = 2131296794;
        public static final int iv_voice_play = 2131296795;
        public static final int list_view = 2131296829;
        public static final int ll_audition = 2131296832;
        public static final int ll_content = 2131296834;
        public static final int ll_search = 2131296841;
        public static final int ll_style = 2131296844;
        public static final int loading_layout = 2131296848;
        public static final int loading_view = 2131296850;
        public static final int local_duration_tv = 2131296851;
        public static final int mainLayout = 2131296855;
        public static final int mainTimeLine = 2131296856;
        public static final int music_bg = 2131296943;
        public static final int music_download_icon = 2131296944;
        public static final int music_download_progress_layout = 2131296945;
        public static final int music_favorite_icon = 2131296946;
        public static final int music_icon = 2131296947;
        public static final int music_name_tv = 2131296948;
        public static final int music_use_layout = 2131296950;
        public static final int music_use_tv = 2131296951;
        public static final int mute_recycler = 2131296952;
        public static final int outer_guide = 2131296987;
        public static final int progress_bar = 2131297015;
        public static final int progress_bar_cycle = 2131297016;
        public static final int progress_value_text = 2131297020;
        public static final int recorderWaveView = 2131297041;
        public static final int rl_audio_name = 2131297058;
        public static final int rl_father = 2131297059;
        public static final int rl_name_parent = 2131297062;
        public static final int rl_speed = 2131297065;
        public static final int rl_text = 2131297066;
        public static final int rl_type = 2131297067;
        public static final int rv_language = 2131297076;
        public static final int rv_menu_edit = 2131297077;
        public static final int rv_voice_type = 2131297079;
        public static final int sb_fade_in = 2131297092;
        public static final int sb_fade_out = 2131297093;
        public static final int sb_items_detail = 2131297094;
        public static final int sb_speech = 2131297095;
        public static final int seek_bar_layout = 2131297130;
        public static final int seek_bar_sonic_audio_speed = 2131297131;
        public static final int seek_bar_sonic_detail_audio_speed = 2131297132;
        public static final int seek_bar_tone_audio_speed = 2131297133;
        public static final int seek_bar_tone_detail_audio_speed = 2131297134;
        public static final int sw_reduce_noise = 2131297198;
        public static final int tab_second_layout = 2131297202;
        public static final int tab_top_layout = 2131297205;
        public static final int textView = 2131297230;
        public static final int textView2 = 2131297231;
        public static final int textView4 = 2131297233;
        public static final int title = 2131297254;
        public static final int tl_type = 2131297259;
        public static final int top = 2131297263;
        public static final int top_play_control_view = 2131297269;
        public static final int top_title = 2131297270;
        public static final int tv_audition = 2131297296;
        public static final int tv_cancel = 2131297308;
        public static final int tv_error_text = 2131297320;
        public static final int tv_fade_in_value = 2131297324;
        public static final int tv_fade_out_value = 2131297325;
        public static final int tv_menu_item = 2131297331;
        public static final int tv_msg = 2131297332;
        public static final int tv_num = 2131297335;
        public static final int tv_ok = 2131297336;
        public static final int tv_panel_nav_title = 2131297337;
        public static final int tv_recorder = 2131297346;
        public static final int tv_reduce_noise = 2131297347;
        public static final int tv_save = 2131297349;
        public static final int tv_search = 2131297350;
        public static final int tv_seek_end = 2131297351;
        public static final int tv_seek_start = 2131297352;
        public static final int tv_show_recorder_time = 2131297353;
        public static final int tv_show_time = 2131297354;
        public static final int tv_speed = 2131297355;
        public static final int tv_style_name = 2131297358;
        public static final int tv_sure = 2131297359;
        public static final int tv_time_base = 2131297362;
        public static final int tv_title = 2131297365;
        public static final int tv_value = 2131297367;
        public static final int v_line = 2131297375;
        public static final int view = 2131297385;
        public static final int view2 = 2131297386;
        public static final int view_line = 2131297388;
        public static final int viewpager = 2131297396;
        public static final int waveTrack_layout = 2131297401;
        public static final int audio_menu_item_fragment = 2131296422;
        public static final int mp3_tv = 2131296918;
        public static final int wav_tv = 2131297400;
        public static final int lane_head = 2131296800;
        public static final int menu_save = 2131296902;
        public static final int menu_lane_head = 2131296901;
        public static final int ml_menu_gift = 2131296907;
        public static final int bottom_empty_view = 2131296455;
        public static final int wave_preview = 2131297402;
        public static final int fl_google_ad = 2131296651;
        public static final int menu_wave_preview = 2131296903;
        public static final int export_et = 2131296621;
        public static final int export_name_repeat_tv = 2131296625;
        public static final int export_format_layout = 2131296622;
        public static final int export_format_tv = 2131296624;
        public static final int export_format_show_iv = 2131296623;
        public static final int cancel_tv = 2131296480;
        public static final int confirm_tv = 2131296519;
        public static final int sample_one_tv = 2131297080;
        public static final int sample_two_tv = 2131297081;
        public static final int export_clear_iv = 2131296619;
        public static final int export_sample_tv = 2131296627;
        public static final int export_sample_layout = 2131296626;
        public static final int export_cyl_show_iv = 2131296620;
        public static final int id_edit_play_layout = 2131296704;
        public static final int top_empty_view = 2131297265;
        public static final int toolbar = 2131297262;
    }

    public static final class drawable {
        public static final int audio_add_sound_effects = 2131230829;
        public static final int audio_background_card_add_select = 2131230834;
        public static final int audio_balance_selected_style = 2131230841;
        public static final int audio_balance_unselected_style = 2131230843;
        public static final int audio_blue_thumb = 2131230849;
        public static final int audio_blue_track = 2131230850;
        public static final int audio_download_progress_color = 2131230851;
        public static final int audio_panel_list_item_cilcle_checked_style = 2131230869;
        public static final int audio_panel_list_item_corner_checked_style = 2131230871;
        public static final int audio_panel_list_item_corner_style = 2131230872;
        public static final int btn_separation_extract = 2131230894;
        public static final int ic_arrow_down_white = 2131230975;
        public static final int ic_audio_save_white = 2131230983;
        public static final int ic_back_white = 2131230990;
        public static final int ic_cancel = 2131230992;
        public static final int ic_phone = 2131231034;
        public static final int ic_queding = 2131231044;
        public static final int ic_sound_separation = 2131231067;
        public static final int icon_audio_volume_speed = 2131231084;
        public static final int icon_balance = 2131231087;
        public static final int icon_change_voice = 2131231091;
        public static final int icon_chosen = 2131231093;
        public static final int icon_copy = 2131231094;
        public static final int icon_delete = 2131231095;
        public static final int icon_effect = 2131231096;
        public static final int icon_fade_in_out = 2131231097;
        public static final int icon_free_style = 2131231099;
        public static final int icon_guangbo = 2131231122;
        public static final int icon_list_none = 2131231125;
        public static final int icon_liushengji = 2131231126;
        public static final int icon_main_menu_music = 2131231128;
        public static final int icon_main_menu_recorder = 2131231129;
        public static final int icon_piece = 2131231134;
        public static final int icon_play = 2131231135;
        public static final int icon_recorder_play = 2131231136;
        public static final int icon_recorder_reset = 2131231137;
        public static final int icon_recorder_stop = 2131231138;
        public static final int icon_shuixia = 2131231143;
        public static final int icon_soundground_hongda = 2131231146;
        public static final int icon_soundground_kuanguang = 2131231147;
        public static final int icon_soundground_lingting = 2131231148;
        public static final int icon_soundground_qianzhi = 2131231149;
        public static final int icon_stop = 2131231150;
        public static final int icon_style_zdy = 2131231151;
        public static final int icon_time_add = 2131231152;
        public static final int icon_time_reduce = 2131231153;
        public static final int icon_volume = 2131231158;
        public static final int menu_segregated = 2131231191;
        public static final int multi_choice_en = 2131231204;
        public static final int selector_audio_switch_btn = 2131231258;
        public static final int shape_dialog_hms = 2131231264;
        public static final int shape_rename_bg_night = 2131231280;
        public static final int spatial_orientation = 2131231292;
        public static final int text_to_speech = 2131231305;

        private drawable() {
        }
    }

    public static final class color {
        public static final int color_20 = 2131099728;
        public static final int hms_edit_play_bg = 2131099816;
        public static final int hms_main_bg = 2131099817;
        public static final int import_button_search = 2131099818;
        public static final int menu_panel_background = 2131100264;
        public static final int text_color_main = 2131100443;
        public static final int wave_line_color = 2131100468;

        private color() {
        }
    }

    public static final class layout {
        public static final int adapter_audio_edit_menu = 2131492912;
        public static final int audio_adapter_sound_effect_item = 2131492917;
        public static final int audio_ai_audio_type_select = 2131492920;
        public static final int audio_ai_language_item = 2131492921;
        public static final int audio_custom_operate_title = 2131492922;
        public static final int audio_default_play_control_view_layout = 2131492923;
        public static final int audio_fragemnt_confirm_dialog = 2131492926;
        public static final int audio_material_search_title = 2131492931;
        public static final int audio_material_title = 2131492932;
        public static final int audio_nav_panel = 2131492934;
        public static final int dialog_hms_save = 2131492963;
        public static final int fragment_audio_clips = 2131492974;
        public static final int fragment_audio_edit_menu = 2131492976;
        public static final int fragment_audio_edit_preview = 2131492977;
        public static final int fragment_audio_effect = 2131492978;
        public static final int fragment_audio_fade_in_out_panel = 2131492981;
        public static final int fragment_audio_material_main = 2131492984;
        public static final int fragment_audio_recorder_panel = 2131492988;
        public static final int fragment_audio_space_render_panel = 2131492992;
        public static final int fragment_audio_text_to_speech_panel = 2131492994;
        public static final int fragment_audio_voice_change = 2131492995;
        public static final int fragment_audio_volume_panel = 2131492997;
        public static final int fragment_audio_volume_speed_panel = 2131492998;
        public static final int popup_window_format_type_hms = 2131493094;
        public static final int popup_window_sample_type_hms = 2131493096;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_hms_main = 2131558403;

        private menu() {
        }
    }
}
