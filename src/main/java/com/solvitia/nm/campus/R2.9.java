package com.solvitia.nm.campus;

/**
 * Holds only static constants and no state, so callers refer to entries by qualified name, as
 * R2.id.ll_root. Because every field is a static final int set from a literal, the Java compiler
 * copies the number into each class that uses it. Changing a value here therefore has no effect on
 * already-compiled users until they are rebuilt too.
 */
public final class R2 {

    /**
     * Each field maps one name to one int. Nothing in the language stops two fields from sharing a
     * number, so uniqueness holds only because every value below is different. A repeated number
     * would compile here and go unnoticed until two constants were compared, or until both
     * appeared as case labels in one switch, where the compiler rejects duplicate labels.
     */
    public static final class id {
        /**
         * The numbers start at 7346 and rise by one per field, in source order, up to 7851. That
         * gives 506 values for 506 names, with no gaps and no repeats, apart from the single
         * out-of-order entry noted below.
         */
        public static final int ll_qingjia_xaingqing_tongyi=7346;

        public static final int ll_qingjia_xiangqing_student_choose_result=7347;

        public static final int ll_rec_oper_btn_common_send = 7348;

        public static final int ll_record = 7349;

        public static final int ll_record_common_send = 7350;

        public static final int ll_record_container = 7351;

        public static final int ll_right_arrow_container = 7352;

        public static final int ll_right_setting = 7353;

        public static final int ll_root=7354;

        public static final int ll_rules_container = 7355;

        public static final int ll_search=7356;

        public static final int ll_second_arrow_container=7357;

        public static final int ll_second_arrow_duration_container=7358;

        public static final int ll_second_clocked_container = 7359;

        public static final int ll_section_root_view=7360;

        public static final int ll_seek_layout=7361;

        public static final int ll_select_file=7362;

        public static final int ll_set_in_out_num_container = 7363;

        public static final int ll_set_in_school_late_container = 7364;

        public static final int ll_set_leave=7365;

        public static final int ll_set_name_container = 7366;

        public static final int ll_set_out_school_early_container = 7367;

        public static final int ll_shift_name_container = 7368;

        public static final int ll_sign_in_container=7369;

        public static final int ll_six_times_container = 7370;

        public static final int ll_six_times_offwork_arrow_container = 7371;

        public static final int ll_six_times_offwork_container = 7372;

        public static final int ll_six_times_work_container = 7373;

        public static final int ll_special_time_arrow_container=7374;

        public static final int ll_special_time_container = 7375;

        public static final int ll_start_record_or_select_audio_common_send = 7376;

        public static final int ll_student_in_rules_container = 7377;

        public static final int ll_student_leave_container=7378;

        public static final int ll_student_leave_rules_container = 7379;

        public static final int ll_tab_must_punch=7380;

        public static final int ll_tab_no_must_punch=7381;

        public static final int ll_tap=7382;

        public static final int ll_teacher_in_rules_container = 7383;

        public static final int ll_teacher_leave_rules_container = 7384;

        public static final int ll_time_container = 7385;

        public static final int ll_title=7386;

        public static final int ll_title_bar=7387;

        public static final int ll_title_container=7388;

        public static final int ll_toggle_container=7389;

        public static final int ll_top_container=7390;

        public static final int ll_track=7391;

        public static final int ll_trailer_play_again=7392;

        public static final int ll_trailer_play_tips_root=7393;

        public static final int ll_trailer_tips_root=7394;

        public static final int ll_twice_container = 7395;

        public static final int ll_twice_offwork_arrow_container = 7396;

        public static final int ll_twice_offwork_container = 7397;

        public static final int ll_twice_work_container = 7398;

        public static final int ll_unit_container=7399;

        public static final int ll_view=7400;

        public static final int ll_week = 7401;

        public static final int ll_weekday_container = 7402;

        public static final int ll_work_date_arrow_container = 7403;

        /**
         * This is a separate constant from ll_work_date_arrow_container, one number higher (7404
         * against 7403). The two names cannot be swapped for each other.
         */
        public static final int ll_work_date_arrow_container2 = 7404;

        public static final int ll_work_date_container = 7405;

        public static final int ll_work_duration_container = 7406;

        public static final int ll_work_time_container=7407;

        public static final int ll_worktime_container=7408;

        public static final int llyBase=7409;

        public static final int llyEquation1 = 7410;

        public static final int llyEquation2 = 7411;

        public static final int llyEquation3 = 7412;

        public static final int llyEquationRoot = 7413;

        public static final int llyMultiplier = 7414;

        public static final int llyParamRoot = 7415;

        public static final int llyPower = 7416;

        public static final int llyPowerRoot = 7417;

        public static final int llySub = 7418;

        public static final int llySubScriptRoot = 7419;

        public static final int llyVmatrix = 7420;

        public static final int llyVmatrixRoot = 7421;

        public static final int loadProgress = 7422;

        public static final int load_more_load_complete_view=7423;

        public static final int load_more_load_end_view=7424;

        public static final int load_more_load_fail_view=7425;

        public static final int load_more_loading_view=7426;

        public static final int loading=7427;

        public static final int loading_background=7428;

        public static final int loading_layout = 7429;

        public static final int loading_pbar = 7430;

        public static final int loading_progress = 7431;

        public static final int loading_text = 7432;

        public static final int loadmore_default_footer_progressbar=7433;

        public static final int loadmore_default_footer_tv=7434;
        public static final int loadview = 7435;
        public static final int location_text = 7436;

        public static final int lock_9_view=7437;
        public static final int locker_bg_iv=7438;
        public static final int locker_info_ll=7439;
        public static final int locker_info_tv=7440;
        public static final int locker_iv=7441;
        public static final int locker_manage_tv=7442;
        public static final int locker_name_tv=7443;
        public static final int locker_no_tv=7444;
        public static final int locker_num_tv=7445;
        public static final int locker_rl=7446;
        public static final int locker_tea_manage_rl=7447;
        public static final int locker_tv=7448;

        public static final int logo_tv = 7449;

        public static final int logs=7450;
        public static final int lottie_layer_name=7451;
        public static final int ltr=7452;
        public static final int lv_kaoqin_guanli=7453;
        public static final int lv_kaoqin_guanli_history=7454;
        public static final int lv_kaoqin_guanli_setting_activity=7455;
        public static final int lv_kaoqin_qiangjia_jilu=7456;
        public static final int lv_kaoqin_shenpi_jilu=7457;
        public static final int lv_kaoqin_shuju_tongji=7458;
        public static final int lv_popmenu_listview=7459;
        public static final int lv_popup_function_list = 7460;
        public static final int lv_wo_tijiao_de_jiatiao=7461;
        public static final int mAuthorization=7462;
        public static final int mContainer=7463;
        public static final int mHorizontal=7464;
        public static final int mIcon=7465;
        public static final int mLayoutParam=7466;
        public static final int mListView = 7467;
        public static final int mReback=7468;
        public static final int mSelected=7469;
        public static final int mSelectedPlatform=7470;
        public static final int mSernor=7471;
        public static final int mSharePlatform=7472;
        public static final int mShark=7473;
        public static final int mShot=7474;
        public static final int mTitle=7475;
        public static final int mUserInfo=7476;
        public static final int mViewPager=7477;
        public static final int magic_indicator = 7478;
        public static final int main_layout=7479;
        public static final int main_top_rg=7480;
        public static final int mak_person_title = 7481;

        public static final int mak_person_tv = 7482;

        public static final int mak_tv=7483;
        public static final int mark_iv = 7484;
        public static final int marquee = 7485;
        public static final int marquee_root=7486;
        public static final int mask_view=7487;

        public static final int masked = 7488;

        /**
         * This is an id constant like every other field in this class, with its own number, 7489.
         * It is not a layout size value.
         */
        public static final int match_parent=7489;
        public static final int material_clock_display=7490;
        public static final int material_clock_face=7491;
        public static final int material_clock_hand=7492;
        public static final int material_clock_period_am_button=7493;
        public static final int material_clock_period_pm_button=7494;
        public static final int material_clock_period_toggle=7495;
        public static final int material_hour_text_input=7496;
        public static final int material_hour_tv=7497;
        public static final int material_label=7498;
        public static final int material_minute_text_input=7499;
        public static final int material_minute_tv=7500;
        public static final int material_textinput_timepicker=7501;
        public static final int material_timepicker_cancel_button=7502;
        public static final int material_timepicker_container=7503;
        public static final int material_timepicker_edit_text=7504;
        public static final int material_timepicker_mode_button=7505;
        public static final int material_timepicker_ok_button=7506;
        public static final int material_timepicker_view=7507;
        public static final int material_value_index=7508;
        public static final int media_actions=7509;
        public static final int media_image=7510;
        public static final int medium_locker_iv=7511;
        public static final int medium_locker_tv=7512;
        public static final int medium_num_tv=7513;
        public static final int medium_storage_tv=7514;
        public static final int member_count_tv = 7515;
        public static final int member_layout = 7516;
        public static final int member_line = 7517;
        public static final int member_rv = 7518;
        public static final int member_title = 7519;
        public static final int member_title2 = 7520;
        public static final int member_type_tv = 7521;
        public static final int member_type_tv2 = 7522;

        public static final int menu=7523;
        public static final int message=7524;
        public static final int mi_tab=7525;
        public static final int midBTN=7526;
        public static final int middle=7527;
        public static final int min = 7528;
        public static final int mini = 7529;
        public static final int mini_content_protection=7530;
        public static final int mmiv_input=7531;
        public static final int mobile_title=7532;
        public static final int mobile_tv=7533;
        public static final int mode_all=7534;
        public static final int mode_fix=7535;
        public static final int mode_only_current=7536;
        public static final int modify=7537;
        public static final int mon=7538;
        public static final int mono=7539;
        public static final int monospace=7540;

        public static final int month=7541;
        public static final int month_grid = 7542;

        public static final int month_ll = 7543;

        public static final int month_navigation_bar=7544;
        public static final int month_navigation_fragment_toggle=7545;
        public static final int month_navigation_next=7546;
        public static final int month_navigation_previous=7547;

        public static final int month_title=7548;

        public static final int month_tj_scroll = 7549;

        public static final int more_ll = 7550;

        public static final int motion_base=7551;

        public static final int mplatformName = 7552;

        public static final int mrlv=7553;
        public static final int mrlv_media_list=7554;

        public static final int msg = 7555;

        public static final int mtrl_anchor_parent=7556;
        public static final int mtrl_calendar_day_selector_frame=7557;
        public static final int mtrl_calendar_days_of_week=7558;
        public static final int mtrl_calendar_frame=7559;
        public static final int mtrl_calendar_main_pane=7560;
        public static final int mtrl_calendar_months=7561;
        public static final int mtrl_calendar_selection_frame=7562;
        public static final int mtrl_calendar_text_input_frame=7563;
        public static final int mtrl_calendar_year_selector_frame=7564;
        public static final int mtrl_card_checked_layer_id=7565;
        public static final int mtrl_child_content_container=7566;
        public static final int mtrl_internal_children_alpha_tag=7567;
        public static final int mtrl_motion_snapshot_view=7568;
        public static final int mtrl_picker_fullscreen=7569;
        public static final int mtrl_picker_header=7570;
        public static final int mtrl_picker_header_selection_text=7571;
        public static final int mtrl_picker_header_title_and_selection=7572;
        public static final int mtrl_picker_header_toggle=7573;
        public static final int mtrl_picker_text_input_date=7574;
        public static final int mtrl_picker_text_input_range_end=7575;
        public static final int mtrl_picker_text_input_range_start=7576;
        public static final int mtrl_picker_title_text=7577;
        public static final int mtrl_view_tag_bottom_padding=7578;
        public static final int multi_mode=7579;
        public static final int multiple_none=7580;
        public static final int multiple_root=7581;
        public static final int multiply=7582;
        public static final int must_recyclerview=7583;
        public static final int name=7584;
        public static final int name_ed=7585;
        public static final int name_text=7586;
        public static final int name_title=7587;
        public static final int name_tv=7588;

        /**
         * This field is placed ahead of nav_bar, but its value, 7597, falls between
         * navigation_bar_item_large_label_view (7596) and navigation_header_container (7598).
         * Source position plays no part in the numbering, so finding the next free value or
         * checking for clashes means reading the numbers, not the order of the lines.
         */
        public static final int navigation_bar_item_small_label_view = 7597;

        public static final int nav_bar=7589;
        public static final int nav_bar_divide_line=7590;
        public static final int nav_controller_view_tag=7591;

        public static final int nav_graph=7592;
        public static final int nav_host_fragment_container=7593;
        public static final int navigation_bar_item_icon_view=7594;
        public static final int navigation_bar_item_labels_group=7595;
        public static final int navigation_bar_item_large_label_view=7596;

        public static final int navigation_header_container = 7598;
        public static final int need_dk_count_tv = 7599;

        public static final int net_speed = 7600;
        public static final int never = 7601;
        public static final int next_btn = 7602;
        public static final int no = 7603;
        public static final int no_must_recyclerview = 7604;
        public static final int no_pic_count_tv = 7605;
        public static final int none = 7606;
        public static final int normal = 7607;
        public static final int not_bis_layout = 7608;
        public static final int not_btn=7609;
        public static final int not_start_ch=7610;
        public static final int notification_background = 7611;
        public static final int notification_main_column = 7612;
        public static final int notification_main_column_container = 7613;
        public static final int ns_building=7614;
        public static final int ns_class=7615;
        public static final int ns_content=7616;
        public static final int ns_date=7617;
        public static final int ns_dorm=7618;
        public static final int ns_dorm_building=7619;
        public static final int ns_dorm_size = 7620;
        public static final int ns_dormitory=7621;
        public static final int ns_dormitory_num=7622;
        public static final int ns_dormitory_size=7623;
        public static final int ns_floor=7624;
        public static final int ns_school=7625;
        public static final int ns_school_area=7626;
        public static final int ns_storey=7627;
        public static final int ns_time=7628;
        /**
         * numerator_none and numerator_root are consecutive (7629 and 7630), like the other
         * _none/_root pairs such as multiple_none/multiple_root and radicand_none/radicand_root.
         * Each member of a pair still has its own distinct number.
         */
        public static final int numerator_none=7629;
        public static final int numerator_root=7630;
        public static final int nvs_container=7631;
        public static final int off=7632;
        public static final int on=7633;
        public static final int onAttachStateChangeListener=7634;
        public static final int onDateChanged=7635;
        public static final int onMainLayout=7636;
        public static final int one_half=7637;
        public static final int one_quartern=7638;
        public static final int only_month_view=7639;
        public static final int only_week_view=7640;
        public static final int open_bis_btn=7641;
        public static final int open_btn1=7642;
        public static final int open_btn2=7643;

        public static final int open_door_tv = 7644;
        public static final int operate_rl = 7645;
        public static final int operate_time_tv = 7646;
        public static final int operator_tv = 7647;
        public static final int options1 = 7648;
        public static final int options2 = 7649;
        public static final int options3 = 7650;
        public static final int optionspicker = 7651;

        public static final int out_date_layout=7652;

        public static final int out_date_title=7653;

        public static final int out_date_tv=7654;
        public static final int out_time_layout=7655;
        public static final int out_time_title=7656;
        public static final int out_time_tv=7657;
        public static final int outline=7658;

        public static final int outmost_container=7659;

        public static final int outtime_ch=7660;
        public static final int outward=7661;
        public static final int oval=7662;
        public static final int overlay=7663;

        public static final int packed=7664;
        public static final int page=7665;
        public static final int pager=7666;

        public static final int paint_view=7667;
        public static final int parallax=7668;
        public static final int param=7669;
        public static final int parent=7670;
        public static final int parentPanel=7671;
        public static final int parentRelative=7672;
        public static final int parent_ch=7673;
        public static final int parent_matrix=7674;

        public static final int parent_photos_view=7675;

        public static final int password_toggle=7676;
        public static final int path=7677;
        public static final int pathRelative=7678;
        public static final int pb_dialog_progress=7679;
        public static final int pb_download=7680;
        public static final int pb_footer=7681;
        public static final int pb_header=7682;
        public static final int pback_area=7683;
        public static final int pbtn_back=7684;
        public static final int pd_menu_id_1=7685;
        public static final int pd_menu_id_2=7686;
        public static final int pd_menu_id_3=7687;
        public static final int pd_recycler_adapter_id=7688;
        public static final int pd_toolbar_id=7689;
        public static final int pd_view_tag_for_unique=7690;

        public static final int percent=7691;
        public static final int performance=7692;
        public static final int person_layout = 7693;
        public static final int person_tv = 7694;
        public static final int person_type_rg=7695;
        public static final int person_type_rt1=7696;

        public static final int person_type_rt2=7697;
        public static final int phonebook_titlebar_temp=7698;

        public static final int photoViewContainer = 7699;
        public static final int photoview = 7700;
        public static final int pic_iv = 7701;

        public static final int pic_text_desc = 7702;

        public static final int pick_up_code_tv = 7703;

        public static final int pickerview_h=7704;
        public static final int pickerview_h2=7705;
        public static final int pickerview_m=7706;
        public static final int pickerview_m2=7707;
        public static final int picture=7708;

        public static final int pin=7709;

        public static final int placeholderView=7710;

        public static final int platIcon=7711;

        public static final int platName=7712;

        public static final int platStatus=7713;
        public static final int play_view=7714;
        public static final int pm_date_layout=7715;
        public static final int pm_date_tv=7716;

        public static final int pm_del=7717;

        public static final int point_none=7718;
        public static final int point_root=7719;
        public static final int pop_big_photo_layout=7720;

        public static final int popup_classzone_classlv = 7721;

        public static final int position=7722;
        public static final int positionPopupContainer=7723;
        public static final int postLayout=7724;
        public static final int power_root=7725;
        public static final int preview=7726;


        public static final int progress=7727;

        public static final int progressBar=7728;

        public static final int progress_circular=7729;

        public static final int progress_download_video=7730;

        public static final int progress_horizontal=7731;

        public static final int progress_text=7732;

        public static final int psv_choose_person = 7733;

        public static final int ptr_classic_header_rotate_view=7734;
        public static final int ptr_classic_header_rotate_view_header_last_update=7735;
        public static final int ptr_classic_header_rotate_view_header_text=7736;
        public static final int ptr_classic_header_rotate_view_header_title=7737;
        public static final int ptr_classic_header_rotate_view_progressbar=7738;
        public static final int pull_msg = 7739;
        public static final int pv_image=7740;
        public static final int pvp_image_show=7741;
        public static final int pw_item_1=7742;
        public static final int pw_item_2=7743;
        public static final int pw_item_3=7744;

        public static final int qmui_activity_fragment_container_id=7745;
        public static final int qmui_arch_reused_layout=7746;
        public static final int qmui_arch_swipe_layout_in_back=7747;
        public static final int qmui_arch_swipe_offset_helper=7748;
        public static final int qmui_bottom_sheet_cancel=7749;
        public static final int qmui_bottom_sheet_title=7750;
        public static final int qmui_btn_publish=7751;
        public static final int qmui_btn_upload=7752;
        public static final int qmui_click_debounce_action=7753;
        public static final int qmui_click_timestamp=7754;
        public static final int qmui_dialog_content_id=7755;
        public static final int qmui_dialog_edit_input=7756;
        public static final int qmui_dialog_edit_right_icon=7757;
        public static final int qmui_dialog_layout=7758;
        public static final int qmui_dialog_operator_layout_id=7759;
        public static final int qmui_dialog_root_layout=7760;
        public static final int qmui_dialog_title_id=7761;
        public static final int qmui_nav_fragment_container_id=7762;
        public static final int qmui_popup_close_btn_id=7763;
        public static final int qmui_skin_adapter=7764;
        public static final int qmui_skin_apply_listener=7765;
        public static final int qmui_skin_current=7766;
        public static final int qmui_skin_default_attr_provider=7767;
        public static final int qmui_skin_ignore_apply=7768;
        public static final int qmui_skin_intercept_dispatch=7769;
        public static final int qmui_skin_skip_for_maker=7770;
        public static final int qmui_skin_value=7771;
        public static final int qmui_tab_segment_item_id=7772;
        public static final int qmui_topbar_item_left_back=7773;
        public static final int qmui_view_can_not_cache_tag=7774;
        public static final int qmui_view_offset_helper=7775;
        public static final int qmui_window_inset_keyboard_area_consumer=7776;
        public static final int qmui_window_inset_layout_display_cutout=7777;
        public static final int qr_code_iv=7778;
        public static final int qr_code_refresh_iv=7779;
        public static final int qr_code_refresh_ll=7780;
        public static final int qr_code_rl=7781;
        public static final int quality_view=7782;
        public static final int query_page=7783;
        public static final int radicand_none=7784;
        public static final int radicand_root=7785;
        public static final int radio=7786;
        public static final int radio_btn_auto_close=7787;
        public static final int radio_btn_auto_open=7788;
        public static final int radio_btn_background_close=7789;
        public static final int radio_btn_background_open=7790;
        public static final int radio_btn_decode_hard=7791;
        public static final int radio_btn_decode_soft=7792;
        public static final int radio_btn_mirror_horizontal=7793;
        public static final int radio_btn_mirror_none=7794;
        public static final int radio_btn_mirror_vertical=7795;
        public static final int radio_btn_play_type_auth=7796;
        public static final int radio_btn_play_type_default=7797;
        public static final int radio_btn_play_type_live_sts=7798;
        public static final int radio_btn_play_type_mps=7799;
        public static final int radio_btn_play_type_sts=7800;
        public static final int radio_btn_play_type_url=7801;
        /**
         * The digits in these names, 0, 180, 270 and 90, are part of the names only. They do not
         * match the field values (7802 to 7805), and the fields run in text order of the names,
         * not in numeric order of the digits.
         */
        public static final int radio_btn_rotate_0=7802;
        public static final int radio_btn_rotate_180=7803;
        public static final int radio_btn_rotate_270=7804;
        public static final int radio_btn_rotate_90=7805;
        public static final int radio_btn_seek_accurate=7806;
        public static final int radio_btn_seek_inaccurate=7807;
        public static final int radio_group_auto_switch=7808;
        public static final int radio_group_decode=7809;
        public static final int radio_group_enable_background=7810;
        public static final int radio_group_mirror=7811;
        public static final int radio_group_seek_module=7812;
        public static final int radio_group_track_info=7813;
        public static final int radiobutton1=7814;
        public static final int radiobutton2=7815;
        public static final int radiobutton3=7816;
        public static final int radiobutton4=7817;

        public static final int radiobutton5=7818;
        public static final int range_mode=7819;
        public static final int range_name=7820;
        public static final int rank_ll=7821;
        public static final int rb_act=7822;
        public static final int rb_doodle=7823;
        public static final int rb_large=7824;
        public static final int rb_level_advanced=7825;
        public static final int rb_level_normal=7826;
        public static final int rb_loop_close=7827;
        public static final int rb_loop_open=7828;
        public static final int rb_mid=7829;
        public static final int rb_mosaic=7830;
        public static final int rb_scale_aspect_fill=7831;
        public static final int rb_scale_aspect_fit=7832;
        public static final int rb_scale_to_fill=7833;
        public static final int rb_score=7834;
        public static final int rb_select=7835;
        public static final int rb_speed_normal=7836;
        public static final int rb_speed_onehalf=7837;
        public static final int rb_speed_onequartern=7838;
        public static final int rb_speed_twice=7839;
        public static final int rb_standar=7840;
        public static final int rcv_id_list=7841;

        public static final int reason_tv = 7842;

        public static final int rec=7843;
        public static final int recall_btn=7844;
        public static final int recordList = 7845;
        public static final int record_tv = 7846;
        public static final int rect_rect=7847;
        public static final int rectangle=7848;
        public static final int rectangle_rounded_corner=7849;
        public static final int rectangles=7850;

        /**
         * This is the highest value in the class, 7851. Any number added above it stays clear of
         * every existing entry. Reusing a number from 7346 to 7851 would collide with a field
         * already declared here.
         */
        public static final int recyclerView =7851;

    }
}
