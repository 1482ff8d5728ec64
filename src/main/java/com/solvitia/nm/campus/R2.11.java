package com.solvitia.nm.campus;

/**
 * R2 holds only nested holder classes of int constants. Each constant is declared static final
 * with a literal value, which makes it a compile-time constant. It can therefore appear in switch
 * case labels and annotation values. javac copies the value into every class that refers to it, so
 * after editing a number here, every referring class has to be recompiled as well. Otherwise those
 * classes keep the old number.
 */
public final class R2 {
  /**
   * Entries here run from 2517 to 2722, one value per entry with no gaps, which gives 206
   * constants. The range sits wholly below the one in dimen, so a given int matches at most one
   * name across both holders. A value added here has to stay outside 4138 to 4390, or it would
   * equal a dimen constant.
   */
  public static final class color {
    /**
     * Names are kept in plain character-code order, and each value is one more than the entry
     * before it. A new name placed in the middle therefore only keeps both orders if every later
     * value moves up by one. Leaving the later values alone would either break the ascending run
     * or repeat a number.
     */
    public static final int _xpopup_content_color = 2517;

    public static final int _xpopup_dark_color = 2518;

    public static final int _xpopup_light_color = 2519;

    public static final int _xpopup_list_dark_divider = 2520;

    public static final int _xpopup_list_divider = 2521;

    public static final int _xpopup_title_color = 2522;

    public static final int _xpopup_white_color = 2523;

    public static final int abc_background_cache_hint_selector_material_dark = 2524;

    public static final int abc_background_cache_hint_selector_material_light = 2525;

    public static final int abc_btn_colored_borderless_text_material = 2526;

    public static final int abc_btn_colored_text_material = 2527;

    public static final int abc_color_highlight_material = 2528;

    public static final int abc_decor_view_status_guard = 2529;

    public static final int abc_decor_view_status_guard_light = 2530;

    public static final int abc_hint_foreground_material_dark = 2531;

    public static final int abc_hint_foreground_material_light = 2532;

    public static final int abc_input_method_navigation_guard = 2533;

    public static final int abc_primary_text_disable_only_material_dark = 2534;

    public static final int abc_primary_text_disable_only_material_light = 2535;

    public static final int abc_primary_text_material_dark = 2536;

    public static final int abc_primary_text_material_light = 2537;

    public static final int abc_search_url_text = 2538;

    public static final int abc_search_url_text_normal = 2539;

    public static final int abc_search_url_text_pressed = 2540;

    public static final int abc_search_url_text_selected = 2541;

    public static final int abc_secondary_text_material_dark = 2542;

    public static final int abc_secondary_text_material_light = 2543;

    public static final int abc_tint_btn_checkable = 2544;

    public static final int abc_tint_default = 2545;

    public static final int abc_tint_edittext = 2546;

    public static final int abc_tint_seek_thumb = 2547;

    public static final int abc_tint_spinner = 2548;

    public static final int abc_tint_switch_thumb = 2549;

    public static final int abc_tint_switch_track = 2550;

    public static final int accent = 2551;

    public static final int accent_material_dark = 2552;

    public static final int accent_material_light = 2553;

    public static final int activity_bg_color = 2554;

    public static final int add_download_info_background = 2555;

    public static final int alivc_beauty_level_text_selector = 2556;

    public static final int alivc_blue = 2557;

    public static final int alivc_color_rate_item = 2558;

    public static final int alivc_common_bg_black = 2559;

    public static final int alivc_common_bg_black_alpha_30 = 2560;

    public static final int alivc_common_bg_black_alpha_40 = 2561;

    public static final int alivc_common_bg_black_alpha_50 = 2562;

    public static final int alivc_common_bg_black_alpha_60 = 2563;

    public static final int alivc_common_bg_black_alpha_70 = 2564;

    public static final int alivc_common_bg_black_alpha_80 = 2565;

    public static final int alivc_common_bg_black_alpha_90 = 2566;

    public static final int alivc_common_bg_cyan = 2567;

    public static final int alivc_common_bg_cyan_light = 2568;

    public static final int alivc_common_bg_gray_bright = 2569;

    public static final int alivc_common_bg_gray_darker = 2570;

    public static final int alivc_common_bg_gray_light = 2571;

    public static final int alivc_common_bg_orange = 2572;

    public static final int alivc_common_bg_primary = 2573;

    public static final int alivc_common_bg_red = 2574;

    public static final int alivc_common_bg_red_darker = 2575;

    public static final int alivc_common_bg_transparent = 2576;

    public static final int alivc_common_bg_white = 2577;

    public static final int alivc_common_bg_white_alpha_10 = 2578;

    public static final int alivc_common_bg_white_alpha_15 = 2579;

    public static final int alivc_common_bg_white_alpha_20 = 2580;

    public static final int alivc_common_bg_white_alpha_30 = 2581;

    public static final int alivc_common_bg_white_alpha_40 = 2582;

    public static final int alivc_common_bg_white_alpha_50 = 2583;

    public static final int alivc_common_bg_white_alpha_60 = 2584;

    public static final int alivc_common_bg_white_bright = 2585;

    public static final int alivc_common_bg_white_gray = 2586;

    public static final int alivc_common_cyan_light = 2587;

    public static final int alivc_common_font_black = 2588;

    public static final int alivc_common_font_black_alpha_30 = 2589;

    public static final int alivc_common_font_black_alpha_70 = 2590;

    public static final int alivc_common_font_cyan_light = 2591;

    /**
     * These two names differ only in their suffix, but they are separate constants, 2592 here and
     * 2593 below. Code that means one of them does not get the other by matching on a prefix.
     */
    public static final int alivc_common_font_gray_333 = 2592;

    public static final int alivc_common_font_gray_333333 = 2593;

    public static final int alivc_common_font_gray_75 = 2594;

    public static final int alivc_common_font_gray_999 = 2595;

    public static final int alivc_common_font_gray_darker = 2596;

    public static final int alivc_common_font_gray_light = 2597;

    public static final int alivc_common_font_red = 2598;

    public static final int alivc_common_font_red_wine = 2599;

    public static final int alivc_common_font_white = 2600;

    public static final int alivc_common_font_white_alpha_50 = 2601;

    public static final int alivc_common_font_white_light = 2602;

    public static final int alivc_common_gray_999 = 2603;

    public static final int alivc_common_line_cyan_light = 2604;

    public static final int alivc_common_line_gray_bright = 2605;

    public static final int alivc_common_line_gray_darker = 2606;

    public static final int alivc_common_line_gray_light = 2607;

    public static final int alivc_common_line_red = 2608;

    public static final int alivc_common_line_white_alpha_30 = 2609;

    public static final int alivc_common_theme_orange = 2610;

    public static final int alivc_common_theme_primary = 2611;

    public static final int alivc_common_theme_primary_alpha_50 = 2612;

    public static final int alivc_common_theme_primary_dark = 2613;

    public static final int alivc_common_theme_primary_darker = 2614;

    public static final int alivc_common_theme_primary_light = 2615;

    public static final int alivc_common_theme_primary_light_alpha_90 = 2616;

    public static final int alivc_common_white = 2617;

    public static final int alivc_crop_bg_btn_radio = 2618;

    public static final int alivc_crop_seek_bar_theme = 2619;

    public static final int alivc_crop_total_duration_value_normal = 2620;

    public static final int alivc_crop_total_duration_value_over = 2621;

    public static final int alivc_green = 2622;

    public static final int alivc_longvideo_font_black = 2623;

    public static final int alivc_media_bg_btn_radio = 2624;

    public static final int alivc_media_bg_seek_bar = 2625;

    public static final int alivc_media_font_total_duration_title = 2626;

    public static final int alivc_media_switch_thumble_normal = 2627;

    public static final int alivc_media_total_duration_value_normal = 2628;

    public static final int alivc_media_total_duration_value_over = 2629;

    public static final int alivc_orange = 2630;

    public static final int alivc_player_bg_action_list_dialog = 2631;

    public static final int alivc_player_bg_progress_front = 2632;

    public static final int alivc_player_bg_progress_rear = 2633;

    public static final int alivc_player_color_gray_danmu_bg = 2634;

    public static final int alivc_player_color_gray_danmu_et_bg = 2635;

    public static final int alivc_player_config_edit_background = 2636;

    public static final int alivc_player_download_title_bg_gray = 2637;

    public static final int alivc_player_font_info_duration = 2638;

    public static final int alivc_player_font_more = 2639;

    public static final int alivc_player_font_speed_blue = 2640;

    public static final int alivc_player_list_item_press = 2641;

    public static final int alivc_player_theme_blue = 2642;

    public static final int alivc_player_theme_green = 2643;

    public static final int alivc_player_theme_orange = 2644;

    public static final int alivc_player_theme_red = 2645;

    public static final int alivc_player_type_selector_checked = 2646;

    public static final int alivc_player_type_selector_normal = 2647;

    public static final int alivc_record_bg_tools_bar = 2648;

    public static final int alivc_red = 2649;

    public static final int alivc_speed_text_color_green = 2650;

    public static final int alivc_speed_text_color_orange = 2651;

    public static final int alivc_svideo_bg_balloon_tip_cyan = 2652;

    public static final int alivc_svideo_bg_next_enable = 2653;

    public static final int alivc_svideo_bg_timeline_del_color = 2654;

    public static final int alivc_svideo_font_compose_tip = 2655;

    public static final int aliyun_svideo_tab_text_color_selector = 2656;

    public static final int androidx_core_ripple_material_light = 2657;

    public static final int androidx_core_secondary_text_default_material_light = 2658;

    public static final int attend_checkbox_switch_font1 = 2659;

    public static final int authorization_status_txt_color = 2660;

    public static final int background_floating_material_dark = 2661;

    public static final int background_floating_material_light = 2662;

    public static final int background_gray1 = 2663;

    public static final int background_material_dark = 2664;

    public static final int background_material_light = 2665;

    public static final int background_menu = 2666;

    public static final int basic_color_primary = 2667;

    /**
     * Uppercase letters sort before the underscore in character-code order. That is why
     * bgColor_overlay, at 2668, comes ahead of bg_alpha_stress_clickable, at 2669.
     */
    public static final int bgColor_overlay = 2668;

    public static final int bg_alpha_stress_clickable = 2669;

    public static final int bg_ededed = 2670;

    public static final int bg_light_gray = 2671;

    public static final int bg_main = 2672;

    public static final int bg_no_photo = 2673;

    public static final int bg_null = 2674;

    public static final int bg_playback_control = 2675;

    public static final int bg_player_above = 2676;

    public static final int bg_text_alpha = 2677;

    public static final int biz_audio_progress_second = 2678;

    public static final int black = 2679;

    public static final int black_010101 = 2680;

    public static final int black_06 = 2681;

    public static final int black_333333 = 2682;

    public static final int black_585858 = 2683;

    public static final int black_676464 = 2684;

    public static final int black_a10_color = 2685;

    public static final int black_gray = 2686;

    public static final int blue = 2687;

    public static final int blue_17a4fe = 2688;

    public static final int blue_mytest_unchoose = 2689;

    public static final int blue_xiaoneng = 2690;

    public static final int blue_zxkc = 2691;

    public static final int bord = 2692;

    public static final int bright_foreground_disabled_material_dark = 2693;

    public static final int bright_foreground_disabled_material_light = 2694;

    public static final int bright_foreground_inverse_material_dark = 2695;

    public static final int bright_foreground_inverse_material_light = 2696;

    public static final int bright_foreground_material_dark = 2697;

    public static final int bright_foreground_material_light = 2698;

    public static final int btn_filled_blue_bg_disabled = 2699;

    public static final int btn_filled_blue_bg_normal = 2700;

    public static final int btn_filled_blue_bg_pressed = 2701;

    public static final int btn_ghost_blue_border_disabled = 2702;

    public static final int btn_ghost_blue_border_normal = 2703;

    public static final int btn_ghost_blue_border_pressed = 2704;

    public static final int btn_ghost_blue_text_disabled = 2705;

    public static final int btn_ghost_blue_text_normal = 2706;

    public static final int btn_ghost_blue_text_pressed = 2707;

    public static final int btn_normal = 2708;

    public static final int btn_nouse = 2709;

    public static final int btn_press = 2710;

    public static final int bubble_panel_background_color = 2711;

    public static final int button_green = 2712;

    public static final int button_material_dark = 2713;

    public static final int button_material_light = 2714;

    public static final int c8 = 2715;

    public static final int cardview_dark_background = 2716;

    public static final int cardview_light_background = 2717;

    public static final int cardview_shadow_end_color = 2718;

    public static final int cardview_shadow_start_color = 2719;

    public static final int chat_bg_color = 2720;

    public static final int chat_text_color = 2721;

    /**
     * This is the last entry in color, so its value 2722 is the top of the range. An entry
     * appended after it continues at 2723.
     */
    public static final int checkbox_themeable_attribute_color = 2722;
  }

  /**
   * Entries here run from 4138 to 4390, one value per entry with no gaps, which gives 253
   * constants. The same character-code ordering and step of one apply as in color. The numbers
   * from 2723 to 4137 are used by neither holder.
   */
  public static final class dimen {
    /**
     * This is the first entry, so 4138 is the lowest value in dimen. Anything sorting before this
     * name would need a value below 4138, which must still stay above 2722 to avoid a color value.
     */
    public static final int mtrl_textinput_start_icon_margin_end = 4138;

    public static final int mtrl_toolbar_default_height = 4139;

    public static final int mtrl_tooltip_arrowSize = 4140;

    public static final int mtrl_tooltip_cornerSize = 4141;

    public static final int mtrl_tooltip_minHeight = 4142;

    public static final int mtrl_tooltip_minWidth = 4143;

    public static final int mtrl_tooltip_padding = 4144;

    public static final int mtrl_transition_shared_axis_slide_distance = 4145;

    public static final int normal_explain_content = 4146;

    public static final int normal_minor_content_and_title_and_btn_size = 4147;

    public static final int notification_action_icon_size = 4148;

    public static final int notification_action_text_size = 4149;

    public static final int notification_big_circle_margin = 4150;

    public static final int notification_content_margin_start = 4151;

    public static final int notification_large_icon_height = 4152;

    public static final int notification_large_icon_width = 4153;

    public static final int notification_main_column_padding_top = 4154;

    public static final int notification_media_narrow_margin = 4155;

    public static final int notification_right_icon_size = 4156;

    public static final int notification_right_side_padding_top = 4157;

    public static final int notification_small_icon_background_padding = 4158;

    public static final int notification_small_icon_size_as_large = 4159;

    public static final int notification_subtext_size = 4160;

    public static final int notification_top_pad = 4161;

    public static final int notification_top_pad_large_text = 4162;

    public static final int one_and_a_half_grid_unit = 4163;

    public static final int pickerview_textsize = 4164;

    public static final int pickerview_topbar_btn_textsize = 4165;

    public static final int pickerview_topbar_height = 4166;

    public static final int pickerview_topbar_padding = 4167;

    public static final int pickerview_topbar_paddingleft = 4168;

    public static final int pickerview_topbar_paddingright = 4169;

    public static final int pickerview_topbar_title_textsize = 4170;

    public static final int progress_margin = 4171;

    public static final int progress_width = 4172;

    public static final int qmui_btn_border_width = 4173;

    public static final int qmui_btn_text_size = 4174;

    public static final int qmui_content_padding_horizontal = 4175;

    public static final int qmui_content_spacing_horizontal = 4176;

    public static final int qmui_dialog_radius = 4177;

    public static final int qmui_group_list_section_header_footer_padding_vertical = 4178;

    public static final int qmui_group_list_section_header_footer_textSize = 4179;

    /**
     * This name and the textSize name just above differ only in spelling, and they hold distinct
     * values, 4180 and 4179. Replacing one with the other changes which entry is used.
     */
    public static final int qmui_group_list_section_header_footer_text_size = 4180;

    public static final int qmui_list_divider_height = 4181;

    public static final int qmui_list_divider_height_negative = 4182;

    public static final int qmui_list_item_height = 4183;

    public static final int qmui_list_item_height_higher = 4184;

    public static final int qmui_list_item_inset_left = 4185;

    public static final int qmui_rv_swipe_action_escape_max_velocity = 4186;

    public static final int qmui_rv_swipe_action_escape_velocity = 4187;

    public static final int qmui_switch_size = 4188;

    public static final int qmui_tab_segment_indicator_height = 4189;

    public static final int qmui_tab_segment_text_size = 4190;

    public static final int qmui_tab_sign_count_view_min_size = 4191;

    public static final int qmui_tab_sign_count_view_min_size_with_text = 4192;

    public static final int qmui_tips_point_size = 4193;

    public static final int send_notice_file_margin_left = 4194;

    public static final int sign_actionbar_height = 4195;

    public static final int sign_actionbar_text_size = 4196;

    public static final int sign_eraser_size = 4197;

    public static final int sign_grid_size = 4198;

    public static final int sign_grid_toolbar_height = 4199;

    public static final int sign_tool_icon_size = 4200;

    public static final int sign_tool_padding = 4201;

    public static final int size_100dp = 4202;

    public static final int size_105dp = 4203;

    public static final int size_106dp = 4204;

    public static final int size_10dp = 4205;

    /**
     * The dp and sp variants of the same number are different constants, for example 4205 for
     * size_10dp and 4206 for size_10sp. Their names carry the unit, and the value alone does not.
     */
    public static final int size_10sp = 4206;

    public static final int size_110dp = 4207;

    public static final int size_115dp = 4208;

    public static final int size_116dp = 4209;

    public static final int size_11dp = 4210;

    public static final int size_11sp = 4211;

    public static final int size_120dp = 4212;

    public static final int size_124dp = 4213;

    public static final int size_12dp = 4214;

    public static final int size_12sp = 4215;

    public static final int size_130dp = 4216;

    public static final int size_133dp = 4217;

    public static final int size_13dp = 4218;

    public static final int size_13sp = 4219;

    public static final int size_140dp = 4220;

    public static final int size_141dp = 4221;

    public static final int size_142dp = 4222;

    public static final int size_144dp = 4223;

    /**
     * Decimal sizes spell the point as an underscore. Because '5' sorts before '7', size_145_5dp
     * at 4224 precedes size_147dp at 4225.
     */
    public static final int size_145_5dp = 4224;

    public static final int size_147dp = 4225;

    /**
     * Here the opposite happens: '7' sorts before '_', so size_147dp at 4225 lands ahead of
     * size_14_5dp at 4226. Name order is therefore not numeric order of the sizes.
     */
    public static final int size_14_5dp = 4226;

    public static final int size_14dp = 4227;

    public static final int size_14sp = 4228;

    public static final int size_150dp = 4229;

    public static final int size_155_75dp = 4230;

    public static final int size_157dp = 4231;

    public static final int size_159dp = 4232;

    public static final int size_15_5dp = 4233;

    public static final int size_15dp = 4234;

    public static final int size_15sp = 4235;

    public static final int size_160dp = 4236;

    public static final int size_164dp = 4237;

    public static final int size_16dp = 4238;

    public static final int size_16sp = 4239;

    public static final int size_175dp = 4240;

    public static final int size_17dp = 4241;

    public static final int size_17sp = 4242;

    public static final int size_180dp = 4243;

    public static final int size_188dp = 4244;

    public static final int size_18dp = 4245;

    public static final int size_18sp = 4246;

    public static final int size_191dp = 4247;

    public static final int size_19dp = 4248;

    public static final int size_19sp = 4249;

    public static final int size_1dp = 4250;

    /**
     * size_1px at 4251 follows size_1dp at 4250 as its own entry. The px and dp spellings are not
     * aliases of one value.
     */
    public static final int size_1px = 4251;

    public static final int size_200dp = 4252;

    public static final int size_206_5dp = 4253;

    public static final int size_209dp = 4254;

    public static final int size_20dp = 4255;

    public static final int size_20sp = 4256;

    public static final int size_216dp = 4257;

    public static final int size_21dp = 4258;

    public static final int size_21sp = 4259;

    public static final int size_226dp = 4260;

    public static final int size_227dp = 4261;

    public static final int size_22dp = 4262;

    public static final int size_23_2sp = 4263;

    public static final int size_23dp = 4264;

    public static final int size_240dp = 4265;

    public static final int size_241dp = 4266;

    public static final int size_24dp = 4267;

    public static final int size_250dp = 4268;

    public static final int size_258_75dp = 4269;

    public static final int size_25dp = 4270;

    public static final int size_260dp = 4271;

    public static final int size_265_5dp = 4272;

    public static final int size_26dp = 4273;

    public static final int size_270dp = 4274;

    public static final int size_271dp = 4275;

    public static final int size_274dp = 4276;

    public static final int size_27dp = 4277;

    public static final int size_28dp = 4278;

    public static final int size_299_5dp = 4279;

    public static final int size_299dp = 4280;

    public static final int size_2dp = 4281;

    /**
     * size_2px at 4282 sits directly after size_2dp at 4281. This follows the same pattern as
     * size_1px.
     */
    public static final int size_2px = 4282;

    public static final int size_300dp = 4283;

    public static final int size_305dp = 4284;

    public static final int size_30_5dp = 4285;

    public static final int size_30dp = 4286;

    public static final int size_31dp = 4287;

    public static final int size_32dp = 4288;

    public static final int size_338dp = 4289;

    public static final int size_33dp = 4290;

    public static final int size_34dp = 4291;

    public static final int size_35dp = 4292;

    public static final int size_36dp = 4293;

    public static final int size_37dp = 4294;

    public static final int size_38dp = 4295;

    public static final int size_39dp = 4296;

    public static final int size_3dp = 4297;

    public static final int size_40dp = 4298;

    public static final int size_41dp = 4299;

    public static final int size_42dp = 4300;

    public static final int size_43dp = 4301;

    public static final int size_44dp = 4302;

    public static final int size_45dp = 4303;

    public static final int size_48dp = 4304;

    public static final int size_4dp = 4305;

    public static final int size_50dp = 4306;

    public static final int size_51dp = 4307;

    public static final int size_52dp = 4308;

    public static final int size_53dp = 4309;

    public static final int size_54dp = 4310;

    public static final int size_55dp = 4311;

    public static final int size_56dp = 4312;

    public static final int size_58dp = 4313;

    public static final int size_59dp = 4314;

    public static final int size_5dp = 4315;

    public static final int size_60dp = 4316;

    public static final int size_61dp = 4317;

    public static final int size_62dp = 4318;

    public static final int size_63dp = 4319;

    public static final int size_64dp = 4320;

    public static final int size_65dp = 4321;

    public static final int size_66dp = 4322;

    public static final int size_67dp = 4323;

    public static final int size_68dp = 4324;

    public static final int size_69dp = 4325;

    public static final int size_6_5dp = 4326;

    public static final int size_6dp = 4327;

    public static final int size_70dp = 4328;

    public static final int size_71dp = 4329;

    public static final int size_72dp = 4330;

    public static final int size_74dp = 4331;

    public static final int size_75dp = 4332;

    public static final int size_78dp = 4333;

    public static final int size_7_5dp = 4334;

    public static final int size_7dp = 4335;

    public static final int size_80dp = 4336;

    public static final int size_82dp = 4337;

    public static final int size_88dp = 4338;

    public static final int size_8_5dp = 4339;

    public static final int size_8dp = 4340;

    public static final int size_8sp = 4341;

    public static final int size_90dp = 4342;

    public static final int size_93dp = 4343;

    public static final int size_94_5dp = 4344;

    public static final int size_94dp = 4345;

    public static final int size_96dp = 4346;

    public static final int size_97_5dp = 4347;

    public static final int size_98dp = 4348;

    public static final int size_9_5dp = 4349;

    public static final int size_9dp = 4350;

    /**
     * sp_14 and text_size_14 are separate constants, 4351 and 4371, even though their names end in
     * the same number. sp_14 also sorts after every size_ entry, because 'p' comes after 'i'.
     */
    public static final int sp_14 = 4351;

    public static final int spot_size = 4352;

    public static final int stress_nav_title_size = 4353;

    public static final int stress_primary_content_and_title_size = 4354;

    public static final int subtitle_corner_radius = 4355;

    public static final int subtitle_outline_width = 4356;

    public static final int subtitle_shadow_offset = 4357;

    public static final int subtitle_shadow_radius = 4358;

    public static final int test_mtrl_calendar_day_cornerSize = 4359;

    public static final int test_navigation_bar_active_item_max_width = 4360;

    public static final int test_navigation_bar_active_item_min_width = 4361;

    public static final int test_navigation_bar_active_text_size = 4362;

    public static final int test_navigation_bar_elevation = 4363;

    public static final int test_navigation_bar_height = 4364;

    public static final int test_navigation_bar_icon_size = 4365;

    public static final int test_navigation_bar_item_max_width = 4366;

    public static final int test_navigation_bar_item_min_width = 4367;

    public static final int test_navigation_bar_label_padding = 4368;

    public static final int test_navigation_bar_shadow_height = 4369;

    public static final int test_navigation_bar_text_size = 4370;

    public static final int text_size_14 = 4371;

    public static final int text_size_16 = 4372;

    public static final int three_grid_unit = 4373;

    public static final int titleInContainerHeight = 4374;

    public static final int title_margin = 4375;

    public static final int tooltip_corner_radius = 4376;

    public static final int tooltip_horizontal_padding = 4377;

    public static final int tooltip_margin = 4378;

    public static final int tooltip_precise_anchor_extra_offset = 4379;

    public static final int tooltip_precise_anchor_threshold = 4380;

    public static final int tooltip_vertical_padding = 4381;

    public static final int tooltip_y_offset_non_touch = 4382;

    public static final int tooltip_y_offset_touch = 4383;

    public static final int ugc_aspect_divider = 4384;

    public static final int ugc_aspect_width = 4385;

    public static final int ugc_progress_divider = 4386;

    public static final int ugc_progress_min_pos = 4387;

    public static final int video_progress_height = 4388;

    public static final int video_thumbnail_width = 4389;

    /**
     * This is the last entry in dimen, so its value 4390 is the top of the range. An entry
     * appended after it continues at 4391.
     */
    public static final int weak_tip_on_btn = 4390;
  }
}
