/*
 * Holds one named int constant per drawable resource, with values laid out in Android's 0xPPTTEEEE
 * resource ID form. In that form the top byte 0x7f is the app package, the next byte 0x07 is the
 * type byte shared by every field here, and the low 16 bits are the entry index. The class keeps
 * no mutable state and needs no call order, so callers read each field directly by name. Values
 * rise by exactly one per field, from 0x7f070029 to 0x7f070260, which is 568 constants, and the
 * names run in ascending sorted order alongside them.
 */
package com.daltador.report;

/**
 * Final, and it holds only public static final int fields initialised with literals, so each field
 * is a compile-time constant. Java copies the number into every class that reads it, so a reading
 * class keeps the old number until it is itself recompiled. Because the fields are constants,
 * their names can also serve as case labels in a switch. No constructor is declared, so Java
 * supplies a default one, but an instance would carry no state of its own.
 */
public final class R$drawable {
  /**
   * Lowest ID in the table. Split 0x7f070029 into package byte 0x7f, type byte 0x07 and entry
   * index 0x0029, which is 41. As a whole int it is 2131165225, which is the form it takes when
   * printed in decimal, for example in a log line or an exception message. The 79 fields with the
   * abc_ prefix run from here to entry 0x0077.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070029;
  
  public static final int abc_action_bar_item_background_material = 0x7f07002a;
  
  public static final int abc_btn_borderless_material = 0x7f07002b;
  
  public static final int abc_btn_check_material = 0x7f07002c;
  
  public static final int abc_btn_check_material_anim = 0x7f07002d;
  
  /**
   * The numeric suffixes 000 and 015 are part of the names and play no part in the values. This
   * field is 0x2e and the next is 0x2f only because the two names sit side by side in sorted
   * order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002e;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002f;
  
  public static final int abc_btn_colored_material = 0x7f070030;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f070031;
  
  public static final int abc_btn_radio_material = 0x7f070032;
  
  public static final int abc_btn_radio_material_anim = 0x7f070033;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070034;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070035;
  
  /**
   * Here too the suffixes 00001 and 00012 are plain name text. These two fields are adjacent at
   * entries 0x36 and 0x37, so their values differ by one, not by eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070036;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070037;
  
  public static final int abc_cab_background_internal_bg = 0x7f070038;
  
  public static final int abc_cab_background_top_material = 0x7f070039;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07003a;
  
  public static final int abc_control_background_material = 0x7f07003b;
  
  public static final int abc_dialog_material_background = 0x7f07003c;
  
  public static final int abc_edit_text_material = 0x7f07003d;
  
  public static final int abc_ic_ab_back_material = 0x7f07003e;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003f;
  
  public static final int abc_ic_clear_material = 0x7f070040;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070041;
  
  public static final int abc_ic_go_search_api_material = 0x7f070042;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070043;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070044;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070045;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070046;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070047;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070048;
  
  public static final int abc_ic_search_api_material = 0x7f070049;
  
  public static final int abc_ic_voice_search_api_material = 0x7f07004a;
  
  public static final int abc_item_background_holo_dark = 0x7f07004b;
  
  public static final int abc_item_background_holo_light = 0x7f07004c;
  
  public static final int abc_list_divider_material = 0x7f07004d;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f07004e;
  
  public static final int abc_list_focused_holo = 0x7f07004f;
  
  public static final int abc_list_longpressed_holo = 0x7f070050;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070051;
  
  public static final int abc_list_pressed_holo_light = 0x7f070052;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070053;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070054;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070055;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070056;
  
  public static final int abc_list_selector_holo_dark = 0x7f070057;
  
  public static final int abc_list_selector_holo_light = 0x7f070058;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070059;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f07005a;
  
  public static final int abc_ratingbar_indicator_material = 0x7f07005b;
  
  public static final int abc_ratingbar_material = 0x7f07005c;
  
  public static final int abc_ratingbar_small_material = 0x7f07005d;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005e;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070060;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070061;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070062;
  
  public static final int abc_seekbar_thumb_material = 0x7f070063;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070064;
  
  public static final int abc_seekbar_track_material = 0x7f070065;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070066;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070067;
  
  public static final int abc_star_black_48dp = 0x7f070068;
  
  public static final int abc_star_half_black_48dp = 0x7f070069;
  
  public static final int abc_switch_thumb_material = 0x7f07006a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f07006b;
  
  public static final int abc_tab_indicator_material = 0x7f07006c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006d;
  
  public static final int abc_text_cursor_material = 0x7f07006e;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f07006f;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f070070;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f070071;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070072;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070073;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070074;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070075;
  
  public static final int abc_textfield_search_material = 0x7f070076;
  
  /**
   * Last abc_ field, entry 0x77, which is 119. The count checks out: 119 minus 41 plus 1 gives the
   * 79 abc_ constants.
   */
  public static final int abc_vector_test = 0x7f070077;
  
  /**
   * Entry 0x78, which is 120, the first value after the abc_ run. The whole ID is 2131165184 plus
   * 120, giving 2131165304.
   */
  public static final int arrow_black_24 = 0x7f070078;
  
  public static final int avd_hide_password = 0x7f070079;
  
  public static final int avd_show_password = 0x7f07007a;
  
  public static final int base_back_icon = 0x7f07007b;
  
  /**
   * Start of 10 bg_ fields, entries 0x7c to 0x85 (124 to 133). Worked value: 0x7f07007c is
   * 2131165184 plus 124, which is 2131165308. Any two fields can be told apart by the low 16 bits
   * alone, because the upper 16 bits, 0x7f07, are the same in every constant of this class.
   */
  public static final int bg_export = 0x7f07007c;
  
  public static final int bg_message_tip = 0x7f07007d;
  
  public static final int bg_no_journey = 0x7f07007e;
  
  public static final int bg_novel_read_paper = 0x7f07007f;
  
  public static final int bg_np_5680fa_r4 = 0x7f070080;
  
  public static final int bg_np_bg_poster_tag = 0x7f070081;
  
  public static final int bg_product_default = 0x7f070082;
  
  public static final int bg_product_selected = 0x7f070083;
  
  public static final int bg_shadow = 0x7f070084;
  
  public static final int bg_statistics = 0x7f070085;
  
  /**
   * Nine btn_ fields follow, entries 0x86 to 0x8e (134 to 142). Four of them are named as checkbox
   * states and four as radio states, and each set takes consecutive entries in name order.
   */
  public static final int btn_angle_12 = 0x7f070086;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f070087;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070088;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070089;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07008a;
  
  public static final int btn_radio_off_mtrl = 0x7f07008b;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07008c;
  
  public static final int btn_radio_on_mtrl = 0x7f07008d;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07008e;
  
  /**
   * Three adjacent camera_scan_ entries, 0x8f, 0x90 and 0x91. The names suggest an off state, an
   * on state and a selector, but the values say nothing about how those drawables relate; they
   * only mark table positions.
   */
  public static final int camera_scan_flashlight_off = 0x7f07008f;
  
  public static final int camera_scan_flashlight_on = 0x7f070090;
  
  public static final int camera_scan_flashlight_selector = 0x7f070091;
  
  public static final int cha = 0x7f070092;
  
  public static final int checkbox_register_bg = 0x7f070093;
  
  public static final int cicler_red_mult_20r = 0x7f070094;
  
  /**
   * Five design_ fields take entries 0x95 to 0x99 (149 to 153).
   */
  public static final int design_fab_background = 0x7f070095;
  
  public static final int design_ic_visibility = 0x7f070096;
  
  public static final int design_ic_visibility_off = 0x7f070097;
  
  public static final int design_password_eye = 0x7f070098;
  
  public static final int design_snackbar_background = 0x7f070099;
  
  public static final int divider = 0x7f07009a;
  
  public static final int et_45r = 0x7f07009b;
  
  public static final int et_suggestion = 0x7f07009c;
  
  public static final int flaticon_pdf_dummy = 0x7f07009d;
  
  public static final int gps_point = 0x7f07009e;
  
  /**
   * Ten home_tab_ fields come in five pairs, each a base name and a _press name. In this listing
   * every _press value is its base value plus one; for example, export is 0x9f and export_press is
   * 0xa0. That relation is a fact of this listing, not a rule the class enforces, so code that
   * wants the pressed drawable should name the _press field rather than add one to the base value.
   */
  public static final int home_tab_export = 0x7f07009f;
  
  public static final int home_tab_export_press = 0x7f0700a0;
  
  public static final int home_tab_journey = 0x7f0700a1;
  
  public static final int home_tab_journey_press = 0x7f0700a2;
  
  public static final int home_tab_me = 0x7f0700a3;
  
  public static final int home_tab_me_press = 0x7f0700a4;
  
  public static final int home_tab_statistics = 0x7f0700a5;
  
  public static final int home_tab_statistics_press = 0x7f0700a6;
  
  public static final int home_tab_status = 0x7f0700a7;
  
  public static final int home_tab_status_press = 0x7f0700a8;
  
  /**
   * Start of the ic_ run: 69 fields, entries 0xa9 to 0xed (169 to 237). Within it, numbered
   * families such as ic_export_1 to 4, ic_me_1 to 6 and ic_optimize_1 to 5 each take consecutive
   * values.
   */
  public static final int ic_added_default = 0x7f0700a9;
  
  public static final int ic_added_selected = 0x7f0700aa;
  
  public static final int ic_arraw_back_black = 0x7f0700ab;
  
  public static final int ic_arrow_back_black_24 = 0x7f0700ac;
  
  public static final int ic_avatar = 0x7f0700ad;
  
  public static final int ic_black_back = 0x7f0700ae;
  
  public static final int ic_black_white = 0x7f0700af;
  
  public static final int ic_book_loading_bg = 0x7f0700b0;
  
  public static final int ic_book_page = 0x7f0700b1;
  
  public static final int ic_clear_black_24 = 0x7f0700b2;
  
  public static final int ic_clear_msg = 0x7f0700b3;
  
  public static final int ic_clock_black_24dp = 0x7f0700b4;
  
  public static final int ic_close = 0x7f0700b5;
  
  public static final int ic_default_head = 0x7f0700b6;
  
  public static final int ic_end_point = 0x7f0700b7;
  
  public static final int ic_expire_tips = 0x7f0700b8;
  
  public static final int ic_export = 0x7f0700b9;
  
  /**
   * ic_export_1 to ic_export_4 are entries 0xba to 0xbd (186 to 189). Each value is 185 plus the
   * name's digit, but only because the four names sort next to each other.
   */
  public static final int ic_export_1 = 0x7f0700ba;
  
  public static final int ic_export_2 = 0x7f0700bb;
  
  public static final int ic_export_3 = 0x7f0700bc;
  
  public static final int ic_export_4 = 0x7f0700bd;
  
  public static final int ic_export_success = 0x7f0700be;
  
  public static final int ic_journey_detail_back = 0x7f0700bf;
  
  public static final int ic_keyboard_black_24dp = 0x7f0700c0;
  
  public static final int ic_launcher_background = 0x7f0700c1;
  
  public static final int ic_launcher_foreground = 0x7f0700c2;
  
  public static final int ic_location = 0x7f0700c3;
  
  public static final int ic_m3_chip_check = 0x7f0700c4;
  
  public static final int ic_m3_chip_checked_circle = 0x7f0700c5;
  
  public static final int ic_m3_chip_close = 0x7f0700c6;
  
  public static final int ic_material_back_black = 0x7f0700c7;
  
  public static final int ic_material_back_white = 0x7f0700c8;
  
  public static final int ic_material_close_black = 0x7f0700c9;
  
  public static final int ic_material_close_white = 0x7f0700ca;
  
  public static final int ic_material_forward_black = 0x7f0700cb;
  
  public static final int ic_material_menu = 0x7f0700cc;
  
  public static final int ic_material_menu_white = 0x7f0700cd;
  
  /**
   * ic_me_1 to ic_me_6 are entries 0xce to 0xd3 (206 to 211). The sorted order then puts
   * ic_me_bottom_1 to 3 straight after them, at 0xd4 to 0xd6.
   */
  public static final int ic_me_1 = 0x7f0700ce;
  
  public static final int ic_me_2 = 0x7f0700cf;
  
  public static final int ic_me_3 = 0x7f0700d0;
  
  public static final int ic_me_4 = 0x7f0700d1;
  
  public static final int ic_me_5 = 0x7f0700d2;
  
  public static final int ic_me_6 = 0x7f0700d3;
  
  public static final int ic_me_bottom_1 = 0x7f0700d4;
  
  public static final int ic_me_bottom_2 = 0x7f0700d5;
  
  public static final int ic_me_bottom_3 = 0x7f0700d6;
  
  public static final int ic_mtrl_checked_circle = 0x7f0700d7;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0700d8;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700d9;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0700da;
  
  public static final int ic_nav_alldrives = 0x7f0700db;
  
  public static final int ic_nav_allmonth = 0x7f0700dc;
  
  public static final int ic_nav_help = 0x7f0700dd;
  
  public static final int ic_nav_setting = 0x7f0700de;
  
  public static final int ic_nav_switch = 0x7f0700df;
  
  public static final int ic_nav_unclassified = 0x7f0700e0;
  
  /**
   * ic_optimize_1 to ic_optimize_5 take entries 0xe1 to 0xe5 (225 to 229), the last numbered
   * family before the ic_ run ends at 0xed.
   */
  public static final int ic_optimize_1 = 0x7f0700e1;
  
  public static final int ic_optimize_2 = 0x7f0700e2;
  
  public static final int ic_optimize_3 = 0x7f0700e3;
  
  public static final int ic_optimize_4 = 0x7f0700e4;
  
  public static final int ic_optimize_5 = 0x7f0700e5;
  
  public static final int ic_pdfviewpager = 0x7f0700e6;
  
  public static final int ic_question_24 = 0x7f0700e7;
  
  public static final int ic_rcoin_small = 0x7f0700e8;
  
  public static final int ic_reward_rcoin = 0x7f0700e9;
  
  public static final int ic_reward_rcoin_gray = 0x7f0700ea;
  
  public static final int ic_round_close = 0x7f0700eb;
  
  public static final int ic_search_black_24 = 0x7f0700ec;
  
  public static final int ic_start_point = 0x7f0700ed;
  
  /**
   * 22 icon_ fields, entries 0xee to 0x103 (238 to 259). Along the way the entry index crosses a
   * byte boundary: icon_phone is 0x7f0700ff and icon_pwd is 0x7f070100. The carry stays inside the
   * 16-bit entry field and the type byte remains 0x07, so masking with 0xffff still gives the
   * plain index, 255 and then 256.
   */
  public static final int icon_account = 0x7f0700ee;
  
  public static final int icon_back_right = 0x7f0700ef;
  
  public static final int icon_car_type = 0x7f0700f0;
  
  public static final int icon_code = 0x7f0700f1;
  
  public static final int icon_distance = 0x7f0700f2;
  
  public static final int icon_driving = 0x7f0700f3;
  
  public static final int icon_driving_default = 0x7f0700f4;
  
  public static final int icon_driving_start = 0x7f0700f5;
  
  public static final int icon_driving_stop = 0x7f0700f6;
  
  public static final int icon_invite_code = 0x7f0700f7;
  
  public static final int icon_journey_arrow = 0x7f0700f8;
  
  public static final int icon_journey_end = 0x7f0700f9;
  
  public static final int icon_journey_start = 0x7f0700fa;
  
  public static final int icon_login_bg = 0x7f0700fb;
  
  public static final int icon_logo = 0x7f0700fc;
  
  public static final int icon_mark = 0x7f0700fd;
  
  public static final int icon_msg = 0x7f0700fe;
  
  public static final int icon_phone = 0x7f0700ff;
  
  public static final int icon_pwd = 0x7f070100;
  
  public static final int icon_register_no_select = 0x7f070101;
  
  public static final int icon_register_select = 0x7f070102;
  
  public static final int icon_xuxian = 0x7f070103;
  
  /**
   * Ten jpush_ fields, entries 0x104 to 0x10d (260 to 269). Like every other field here, their
   * type byte is 0x07.
   */
  public static final int jpush_btn_blue_bg = 0x7f070104;
  
  public static final int jpush_btn_grey_bg = 0x7f070105;
  
  public static final int jpush_cancel_btn_bg = 0x7f070106;
  
  public static final int jpush_close = 0x7f070107;
  
  public static final int jpush_ic_richpush_actionbar_back = 0x7f070108;
  
  public static final int jpush_ic_richpush_actionbar_divider = 0x7f070109;
  
  public static final int jpush_interstitial_bg = 0x7f07010a;
  
  public static final int jpush_notification_icon = 0x7f07010b;
  
  public static final int jpush_richpush_btn_selector = 0x7f07010c;
  
  public static final int jpush_richpush_progressbar = 0x7f07010d;
  
  /**
   * Entry 0x10e, which is 270. It is a single field between the jpush_ and line_ names.
   */
  public static final int ksw_md_thumb = 0x7f07010e;
  
  public static final int line_cicler = 0x7f07010f;
  
  public static final int line_drives = 0x7f070110;
  
  /**
   * Eleven m3_ fields take entries 0x111 to 0x11b (273 to 283).
   */
  public static final int m3_appbar_background = 0x7f070111;
  
  public static final int m3_avd_hide_password = 0x7f070112;
  
  public static final int m3_avd_show_password = 0x7f070113;
  
  public static final int m3_password_eye = 0x7f070114;
  
  public static final int m3_popupmenu_background_overlay = 0x7f070115;
  
  public static final int m3_radiobutton_ripple = 0x7f070116;
  
  public static final int m3_selection_control_ripple = 0x7f070117;
  
  public static final int m3_tabs_background = 0x7f070118;
  
  public static final int m3_tabs_line_indicator = 0x7f070119;
  
  public static final int m3_tabs_rounded_line_indicator = 0x7f07011a;
  
  public static final int m3_tabs_transparent_background = 0x7f07011b;
  
  /**
   * Ten material_ fields take entries 0x11c to 0x125 (284 to 293).
   */
  public static final int material_cursor_drawable = 0x7f07011c;
  
  public static final int material_ic_calendar_black_24dp = 0x7f07011d;
  
  public static final int material_ic_clear_black_24dp = 0x7f07011e;
  
  public static final int material_ic_edit_black_24dp = 0x7f07011f;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070120;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070121;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070122;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070123;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070124;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070125;
  
  /**
   * 37 mtrl_ fields, entries 0x126 to 0x14a (294 to 330), follow the material_ run directly
   * because "mt" sorts after "ma".
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f070126;
  
  public static final int mtrl_checkbox_button = 0x7f070127;
  
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f070128;
  
  public static final int mtrl_checkbox_button_icon = 0x7f070129;
  
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f07012a;
  
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f07012b;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f07012c;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f07012d;
  
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f07012e;
  
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f07012f;
  
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f070130;
  
  public static final int mtrl_dialog_background = 0x7f070131;
  
  public static final int mtrl_dropdown_arrow = 0x7f070132;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f070133;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f070134;
  
  public static final int mtrl_ic_cancel = 0x7f070135;
  
  public static final int mtrl_ic_check_mark = 0x7f070136;
  
  public static final int mtrl_ic_checkbox_checked = 0x7f070137;
  
  public static final int mtrl_ic_checkbox_unchecked = 0x7f070138;
  
  public static final int mtrl_ic_error = 0x7f070139;
  
  public static final int mtrl_ic_indeterminate = 0x7f07013a;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f07013b;
  
  public static final int mtrl_popupmenu_background = 0x7f07013c;
  
  public static final int mtrl_popupmenu_background_overlay = 0x7f07013d;
  
  /**
   * Ten mtrl_switch_thumb fields, entries 0x13e to 0x147, are named for thumb states and
   * transitions. Their order follows the name text: checked_pressed comes before checked_unchecked
   * because 'p' sorts before 'u'.
   */
  public static final int mtrl_switch_thumb = 0x7f07013e;
  
  public static final int mtrl_switch_thumb_checked = 0x7f07013f;
  
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f070140;
  
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f070141;
  
  public static final int mtrl_switch_thumb_pressed = 0x7f070142;
  
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f070143;
  
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f070144;
  
  public static final int mtrl_switch_thumb_unchecked = 0x7f070145;
  
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f070146;
  
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f070147;
  
  /**
   * The last three mtrl_ fields: the two track names at 0x148 and 0x149, and the tab indicator at
   * 0x14a, where the mtrl_ run ends.
   */
  public static final int mtrl_switch_track = 0x7f070148;
  
  public static final int mtrl_switch_track_decoration = 0x7f070149;
  
  public static final int mtrl_tabs_default_indicator = 0x7f07014a;
  
  public static final int navigation_empty_icon = 0x7f07014b;
  
  /**
   * Eleven notification_ fields take entries 0x14c to 0x156 (332 to 342).
   * notification_action_background sits at 0x14c, one past navigation_empty_icon at 0x14b.
   */
  public static final int notification_action_background = 0x7f07014c;
  
  public static final int notification_bg = 0x7f07014d;
  
  public static final int notification_bg_low = 0x7f07014e;
  
  public static final int notification_bg_low_normal = 0x7f07014f;
  
  public static final int notification_bg_low_pressed = 0x7f070150;
  
  public static final int notification_bg_normal = 0x7f070151;
  
  public static final int notification_bg_normal_pressed = 0x7f070152;
  
  public static final int notification_icon_background = 0x7f070153;
  
  public static final int notification_template_icon_bg = 0x7f070154;
  
  public static final int notification_template_icon_low_bg = 0x7f070155;
  
  public static final int notification_tile_bg = 0x7f070156;
  
  public static final int notify_panel_notification_icon_bg = 0x7f070157;
  
  public static final int pic_readict_network_error = 0x7f070158;
  
  public static final int progress_app_update = 0x7f070159;
  
  /**
   * Start of 62 ps_ fields, entries 0x15a to 0x197 (346 to 407). This is the second-largest run
   * after shape_.
   */
  public static final int ps_album_bg = 0x7f07015a;
  
  public static final int ps_anim_progress = 0x7f07015b;
  
  public static final int ps_audio_placeholder = 0x7f07015c;
  
  public static final int ps_btn_left_bottom_selector = 0x7f07015d;
  
  public static final int ps_btn_left_normal = 0x7f07015e;
  
  public static final int ps_btn_left_select = 0x7f07015f;
  
  public static final int ps_btn_right_bottom_selector = 0x7f070160;
  
  public static final int ps_btn_right_normal = 0x7f070161;
  
  public static final int ps_btn_right_select = 0x7f070162;
  
  public static final int ps_btn_selector = 0x7f070163;
  
  public static final int ps_cancel_default_bg = 0x7f070164;
  
  public static final int ps_checkbox_selector = 0x7f070165;
  
  public static final int ps_default_num_oval_normal = 0x7f070166;
  
  public static final int ps_default_num_oval_selected = 0x7f070167;
  
  public static final int ps_default_num_selector = 0x7f070168;
  
  public static final int ps_dialog_loading_bg = 0x7f070169;
  
  public static final int ps_dialog_shadow = 0x7f07016a;
  
  /**
   * Within ps_, the ps_ic_ names form a block of 27 fields at entries 0x16c to 0x186. They follow
   * ps_gif_tag at 0x16b because "ic" sorts after "gi".
   */
  public static final int ps_gif_tag = 0x7f07016b;
  
  public static final int ps_ic_audio = 0x7f07016c;
  
  public static final int ps_ic_audio_placeholder = 0x7f07016d;
  
  public static final int ps_ic_audio_play = 0x7f07016e;
  
  public static final int ps_ic_audio_play_cover = 0x7f07016f;
  
  public static final int ps_ic_audio_stop = 0x7f070170;
  
  public static final int ps_ic_back = 0x7f070171;
  
  public static final int ps_ic_black_back = 0x7f070172;
  
  public static final int ps_ic_camera = 0x7f070173;
  
  public static final int ps_ic_default_arrow = 0x7f070174;
  
  public static final int ps_ic_delete = 0x7f070175;
  
  public static final int ps_ic_editor = 0x7f070176;
  
  public static final int ps_ic_fast_play = 0x7f070177;
  
  public static final int ps_ic_grey_arrow = 0x7f070178;
  
  public static final int ps_ic_no_data = 0x7f070179;
  
  public static final int ps_ic_normal = 0x7f07017a;
  
  public static final int ps_ic_normal_back = 0x7f07017b;
  
  public static final int ps_ic_placeholder = 0x7f07017c;
  
  public static final int ps_ic_preview_selected = 0x7f07017d;
  
  public static final int ps_ic_progress = 0x7f07017e;
  
  public static final int ps_ic_seek_bar_thumb = 0x7f07017f;
  
  public static final int ps_ic_selected = 0x7f070180;
  
  public static final int ps_ic_shadow_bg = 0x7f070181;
  
  public static final int ps_ic_slow_audio = 0x7f070182;
  
  public static final int ps_ic_trans_1px = 0x7f070183;
  
  public static final int ps_ic_video = 0x7f070184;
  
  public static final int ps_ic_video_play = 0x7f070185;
  
  public static final int ps_image_placeholder = 0x7f070186;
  
  public static final int ps_item_select_bg = 0x7f070187;
  
  public static final int ps_layer_progress = 0x7f070188;
  
  public static final int ps_num_oval = 0x7f070189;
  
  public static final int ps_orange_oval = 0x7f07018a;
  
  public static final int ps_original_checkbox = 0x7f07018b;
  
  public static final int ps_original_wechat_normal = 0x7f07018c;
  
  public static final int ps_original_wechat_selected = 0x7f07018d;
  
  public static final int ps_preview_checkbox_selector = 0x7f07018e;
  
  public static final int ps_preview_gallery_bg = 0x7f07018f;
  
  public static final int ps_preview_gallery_frame = 0x7f070190;
  
  public static final int ps_seek_bar_thumb_normal = 0x7f070191;
  
  public static final int ps_seek_bar_thumb_pressed = 0x7f070192;
  
  public static final int ps_select_complete_bg = 0x7f070193;
  
  public static final int ps_select_complete_normal_bg = 0x7f070194;
  
  public static final int ps_transparent_space = 0x7f070195;
  
  public static final int ps_view_normal = 0x7f070196;
  
  public static final int ps_view_press = 0x7f070197;
  
  /**
   * Two round_indicator fields at entries 0x198 and 0x199 (408 and 409) come straight after the
   * last ps_ entry.
   */
  public static final int round_indicator_bg = 0x7f070198;
  
  public static final int round_indicator_type_bg = 0x7f070199;
  
  /**
   * Twelve selector_ fields take entries 0x19a to 0x1a5 (410 to 421). The nine selector_tab_ names
   * take the last nine of these, 0x19d to 0x1a5.
   */
  public static final int selector_add_purpose = 0x7f07019a;
  
  public static final int selector_pickerview_btn = 0x7f07019b;
  
  public static final int selector_strategy_bg = 0x7f07019c;
  
  public static final int selector_tab_export = 0x7f07019d;
  
  public static final int selector_tab_journey = 0x7f07019e;
  
  public static final int selector_tab_location = 0x7f07019f;
  
  public static final int selector_tab_me = 0x7f0701a0;
  
  public static final int selector_tab_modify = 0x7f0701a1;
  
  public static final int selector_tab_note = 0x7f0701a2;
  
  public static final int selector_tab_statistics = 0x7f0701a3;
  
  public static final int selector_tab_status = 0x7f0701a4;
  
  public static final int selector_tab_summary = 0x7f0701a5;
  
  public static final int shadow_banner_white = 0x7f0701a6;
  
  public static final int shadow_white = 0x7f0701a7;
  
  /**
   * Entry 0x1a8. It sorts just before the shape_ run, since "shao" comes before "shap".
   */
  public static final int shaoe_bg_vip = 0x7f0701a8;
  
  /**
   * Start of the largest run: 161 shape_ fields, entries 0x1a9 to 0x249 (425 to 585). The count
   * checks as 585 minus 425 plus 1. This first name sorts ahead of shape_add because the digit '8'
   * comes before the letter 'a'.
   */
  public static final int shape_8r_fafbfc = 0x7f0701a9;
  
  public static final int shape_add_drives = 0x7f0701aa;
  
  public static final int shape_add_drives_default = 0x7f0701ab;
  
  public static final int shape_add_drives_selected = 0x7f0701ac;
  
  public static final int shape_address_bg = 0x7f0701ad;
  
  public static final int shape_banner_btn_company = 0x7f0701ae;
  
  public static final int shape_banner_btn_vip = 0x7f0701af;
  
  public static final int shape_bg_report = 0x7f0701b0;
  
  public static final int shape_blue_8r = 0x7f0701b1;
  
  public static final int shape_btn = 0x7f0701b2;
  
  public static final int shape_btn_30r = 0x7f0701b3;
  
  public static final int shape_btn_delete = 0x7f0701b4;
  
  public static final int shape_btn_look = 0x7f0701b5;
  
  public static final int shape_btn_send = 0x7f0701b6;
  
  public static final int shape_business_dlg = 0x7f0701b7;
  
  public static final int shape_business_selected = 0x7f0701b8;
  
  public static final int shape_cancel_btn = 0x7f0701b9;
  
  public static final int shape_center_driving_default = 0x7f0701ba;
  
  public static final int shape_center_driving_selected = 0x7f0701bb;
  
  public static final int shape_classify = 0x7f0701bc;
  
  public static final int shape_classify_selected = 0x7f0701bd;
  
  public static final int shape_company_amount = 0x7f0701be;
  
  public static final int shape_confirm_btn = 0x7f0701bf;
  
  public static final int shape_confirm_btn_2 = 0x7f0701c0;
  
  public static final int shape_confirm_btn_black = 0x7f0701c1;
  
  public static final int shape_d4ebec_10r = 0x7f0701c2;
  
  public static final int shape_date = 0x7f0701c3;
  
  public static final int shape_delete_bg = 0x7f0701c4;
  
  public static final int shape_device = 0x7f0701c5;
  
  public static final int shape_dialog_free_vip = 0x7f0701c6;
  
  public static final int shape_dra_permission = 0x7f0701c7;
  
  public static final int shape_drives_divider = 0x7f0701c8;
  
  public static final int shape_driving_confirm = 0x7f0701c9;
  
  public static final int shape_driving_smap = 0x7f0701ca;
  
  public static final int shape_driving_status = 0x7f0701cb;
  
  public static final int shape_edit = 0x7f0701cc;
  
  public static final int shape_et = 0x7f0701cd;
  
  public static final int shape_et_cursor = 0x7f0701ce;
  
  public static final int shape_expense_amount = 0x7f0701cf;
  
  public static final int shape_expense_amount_2 = 0x7f0701d0;
  
  public static final int shape_export_bg = 0x7f0701d1;
  
  public static final int shape_export_default = 0x7f0701d2;
  
  public static final int shape_export_left = 0x7f0701d3;
  
  public static final int shape_export_left_default = 0x7f0701d4;
  
  public static final int shape_export_right = 0x7f0701d5;
  
  public static final int shape_export_selected = 0x7f0701d6;
  
  public static final int shape_free_btn = 0x7f0701d7;
  
  public static final int shape_free_vip_1 = 0x7f0701d8;
  
  public static final int shape_free_vip_btn = 0x7f0701d9;
  
  public static final int shape_gradient_acquire_vip = 0x7f0701da;
  
  public static final int shape_gradient_driving_start = 0x7f0701db;
  
  public static final int shape_gradient_driving_stop = 0x7f0701dc;
  
  public static final int shape_gradient_share = 0x7f0701dd;
  
  public static final int shape_gradient_share_bottom = 0x7f0701de;
  
  /**
   * Segments such as r15 and r30 are part of the field names only. No code shown here reads or
   * parses name text; each field is just its literal value.
   */
  public static final int shape_guide_solid_round_5680fa_r15 = 0x7f0701df;
  
  public static final int shape_guide_solid_round_5680fa_r30 = 0x7f0701e0;
  
  public static final int shape_header = 0x7f0701e1;
  
  public static final int shape_home_gradient = 0x7f0701e2;
  
  public static final int shape_home_note_bg = 0x7f0701e3;
  
  public static final int shape_indicator = 0x7f0701e4;
  
  public static final int shape_invite_cancel = 0x7f0701e5;
  
  public static final int shape_invite_confirm = 0x7f0701e6;
  
  public static final int shape_item_default = 0x7f0701e7;
  
  public static final int shape_item_selected = 0x7f0701e8;
  
  public static final int shape_journey = 0x7f0701e9;
  
  public static final int shape_journey_detail = 0x7f0701ea;
  
  public static final int shape_loading = 0x7f0701eb;
  
  public static final int shape_me_gradient_1 = 0x7f0701ec;
  
  public static final int shape_me_gradient_2 = 0x7f0701ed;
  
  public static final int shape_me_gradient_3 = 0x7f0701ee;
  
  public static final int shape_me_gradient_btn = 0x7f0701ef;
  
  public static final int shape_menu = 0x7f0701f0;
  
  public static final int shape_modify = 0x7f0701f1;
  
  public static final int shape_modify_bottom = 0x7f0701f2;
  
  public static final int shape_modify_disable = 0x7f0701f3;
  
  public static final int shape_modify_disable_left = 0x7f0701f4;
  
  public static final int shape_modify_disable_right = 0x7f0701f5;
  
  public static final int shape_modify_disable_top = 0x7f0701f6;
  
  public static final int shape_modify_left = 0x7f0701f7;
  
  public static final int shape_modify_right = 0x7f0701f8;
  
  public static final int shape_money_bg = 0x7f0701f9;
  
  public static final int shape_month_bg = 0x7f0701fa;
  
  public static final int shape_msg_count_bg = 0x7f0701fb;
  
  public static final int shape_multi_bg = 0x7f0701fc;
  
  public static final int shape_net_bad = 0x7f0701fd;
  
  public static final int shape_new_btn = 0x7f0701fe;
  
  public static final int shape_note_bg = 0x7f0701ff;
  
  public static final int shape_option_default = 0x7f070200;
  
  public static final int shape_option_selected = 0x7f070201;
  
  public static final int shape_passenger_dlg = 0x7f070202;
  
  public static final int shape_passenger_selected = 0x7f070203;
  
  public static final int shape_pay_btn = 0x7f070204;
  
  public static final int shape_pay_equity = 0x7f070205;
  
  public static final int shape_pay_item_default = 0x7f070206;
  
  public static final int shape_permission = 0x7f070207;
  
  public static final int shape_permission_bg = 0x7f070208;
  
  public static final int shape_personal_dlg = 0x7f070209;
  
  public static final int shape_personal_selected = 0x7f07020a;
  
  public static final int shape_point_end = 0x7f07020b;
  
  public static final int shape_point_normal = 0x7f07020c;
  
  public static final int shape_point_select = 0x7f07020d;
  
  public static final int shape_point_start = 0x7f07020e;
  
  public static final int shape_point_way = 0x7f07020f;
  
  /**
   * Entry 0x210 (528). It sorts after shape_point_way and before shape_ready because its second
   * letter after "p" is 'r'.
   */
  public static final int shape_prmission_btn = 0x7f070210;
  
  public static final int shape_ready = 0x7f070211;
  
  public static final int shape_reason_1 = 0x7f070212;
  
  public static final int shape_reason_2 = 0x7f070213;
  
  public static final int shape_red_dot = 0x7f070214;
  
  public static final int shape_red_dot_stroke = 0x7f070215;
  
  public static final int shape_round_press = 0x7f070216;
  
  public static final int shape_search_bg = 0x7f070217;
  
  public static final int shape_select_dlg = 0x7f070218;
  
  public static final int shape_selected_type = 0x7f070219;
  
  public static final int shape_snackbar = 0x7f07021a;
  
  public static final int shape_solid_4b4b50_bg = 0x7f07021b;
  
  public static final int shape_solid_black_a50_r10 = 0x7f07021c;
  
  public static final int shape_solid_black_banner_tag = 0x7f07021d;
  
  public static final int shape_solid_blue_r15 = 0x7f07021e;
  
  public static final int shape_solid_default = 0x7f07021f;
  
  public static final int shape_solid_native_ad_top_bg = 0x7f070220;
  
  public static final int shape_solid_round_black_r4_5 = 0x7f070221;
  
  public static final int shape_solid_round_ffffff_r60 = 0x7f070222;
  
  public static final int shape_solid_round_selected_light_blue_r60 = 0x7f070223;
  
  public static final int shape_solid_round_white_a50_r4 = 0x7f070224;
  
  public static final int shape_solid_selected = 0x7f070225;
  
  public static final int shape_status_approval = 0x7f070226;
  
  public static final int shape_status_pending = 0x7f070227;
  
  public static final int shape_status_reject = 0x7f070228;
  
  public static final int shape_strategy_default_bg = 0x7f070229;
  
  public static final int shape_strategy_selected_bg = 0x7f07022a;
  
  public static final int shape_stroke_blue_r15 = 0x7f07022b;
  
  public static final int shape_swipe_business = 0x7f07022c;
  
  public static final int shape_swipe_default = 0x7f07022d;
  
  public static final int shape_swipe_passenger = 0x7f07022e;
  
  public static final int shape_swipe_personal = 0x7f07022f;
  
  public static final int shape_textcursor = 0x7f070230;
  
  public static final int shape_type = 0x7f070231;
  
  public static final int shape_type_border = 0x7f070232;
  
  public static final int shape_type_border_default = 0x7f070233;
  
  /**
   * Entry 0x234. The name text stands as written; only its sort position fixes the value, right
   * after shape_type_border_default at 0x233.
   */
  public static final int shape_type_chengke = 0x7f070234;
  
  public static final int shape_type_default = 0x7f070235;
  
  public static final int shape_type_other = 0x7f070236;
  
  public static final int shape_type_other_lock = 0x7f070237;
  
  public static final int shape_type_unclick = 0x7f070238;
  
  public static final int shape_type_unclick_default = 0x7f070239;
  
  public static final int shape_type_yingong = 0x7f07023a;
  
  public static final int shape_type_yinsi = 0x7f07023b;
  
  public static final int shape_unclassified_selected = 0x7f07023c;
  
  public static final int shape_week_left = 0x7f07023d;
  
  public static final int shape_week_selected = 0x7f07023e;
  
  public static final int shape_week_time = 0x7f07023f;
  
  /**
   * The shape_white fields take entries 0x240 to 0x249. The last of them,
   * shape_white_bottom_12r_top_8, sorts after shape_white_8r_top because letters come after
   * digits.
   */
  public static final int shape_white = 0x7f070240;
  
  public static final int shape_white_10r = 0x7f070241;
  
  public static final int shape_white_12r = 0x7f070242;
  
  public static final int shape_white_12r_top = 0x7f070243;
  
  public static final int shape_white_20r = 0x7f070244;
  
  public static final int shape_white_30r = 0x7f070245;
  
  public static final int shape_white_5r = 0x7f070246;
  
  public static final int shape_white_8r = 0x7f070247;
  
  public static final int shape_white_8r_top = 0x7f070248;
  
  public static final int shape_white_bottom_12r_top_8 = 0x7f070249;
  
  /**
   * Entry 0x24a, which is 586. It is the first value after the shape_ run ends at 0x249.
   */
  public static final int side_nav_bar = 0x7f07024a;
  
  public static final int splash_cover = 0x7f07024b;
  
  public static final int test_level_drawable = 0x7f07024c;
  
  /**
   * Two tooltip_frame_ fields at entries 0x24d and 0x24e (589 and 590).
   */
  public static final int tooltip_frame_dark = 0x7f07024d;
  
  public static final int tooltip_frame_light = 0x7f07024e;
  
  /**
   * Fourteen umeng_socialize_ fields take entries 0x24f to 0x25c (591 to 604).
   */
  public static final int umeng_socialize_back_icon = 0x7f07024f;
  
  public static final int umeng_socialize_btn_bg = 0x7f070250;
  
  public static final int umeng_socialize_copy = 0x7f070251;
  
  public static final int umeng_socialize_copyurl = 0x7f070252;
  
  public static final int umeng_socialize_delete = 0x7f070253;
  
  public static final int umeng_socialize_edit_bg = 0x7f070254;
  
  public static final int umeng_socialize_fav = 0x7f070255;
  
  public static final int umeng_socialize_menu_default = 0x7f070256;
  
  public static final int umeng_socialize_more = 0x7f070257;
  
  public static final int umeng_socialize_share_music = 0x7f070258;
  
  public static final int umeng_socialize_share_video = 0x7f070259;
  
  public static final int umeng_socialize_share_web = 0x7f07025a;
  
  public static final int umeng_socialize_wechat = 0x7f07025b;
  
  public static final int umeng_socialize_wxcircle = 0x7f07025c;
  
  /**
   * Four xupdate_ fields take entries 0x25d to 0x260 (605 to 608) and close the table.
   */
  public static final int xupdate_bg_app_info = 0x7f07025d;
  
  public static final int xupdate_bg_app_top = 0x7f07025e;
  
  public static final int xupdate_icon_app_close = 0x7f07025f;
  
  /**
   * Highest ID in the class: 0x7f070260, entry 608, which is 2131165792 as a decimal int. From the
   * lowest entry, 41, to this one there are 608 minus 41 plus 1, or 568 values, one per field,
   * with no gaps or repeats.
   */
  public static final int xupdate_icon_app_update = 0x7f070260;
}
