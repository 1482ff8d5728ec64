package com.solvitia.nm.campus;

/**
 * Every member here is a compile-time constant, so code that reads one gets the number copied into
 * its own class file when it is compiled. Changing a value here does not reach a class that is not
 * recompiled with it, and that class keeps the old number. The class is final with only static
 * members, so it is used by name and never subclassed.
 */
public final class R2 {

	/**
	 * The values in this class run without a gap, each one exactly one above the entry before it,
	 * and the names are in character-code order. The first is top_bar = 0x20c9 (8393) and the last
	 * is tv_not_checkin = 0x2291 (8849), so the block holds 8849 - 8393 + 1 = 457 ids. Adding,
	 * removing or reordering a name shifts the numbers of everything after it unless each value is
	 * set by hand.
	 */
	public static final class id {
		/**
		 * This is the lowest value in the block. The leading zeros in the hex literal only pad the
		 * width; 0x000020c9 and 0x20c9 are the same int.
		 */
		public static final int top_bar = 0x000020c9;
		public static final int top_menu_layout = 0x000020ca;
		public static final int top_rg_local = 0x000020cb;
		public static final int top_rg_recent = 0x000020cc;
		public static final int top_to_bottom = 0x000020cd;
		public static final int top_view = 0x000020ce;
		/**
		 * Each initializer is a literal, so these fields are constant expressions and can be used
		 * as switch case labels. Two ids with the same value in one switch would not compile, so
		 * every value must stay distinct.
		 */
		public static final int torch = 0x000020cf;
		public static final int total_num_tv = 0x000020d0;
		public static final int touch_outside = 0x000020d1;
		public static final int transition_current_scene = 0x000020d2;
		public static final int transition_layout_save = 0x000020d3;
		public static final int transition_position = 0x000020d4;
		public static final int transition_scene_layoutid_cache = 0x000020d5;
		public static final int transition_transform = 0x000020d6;
		public static final int triangle = 0x000020d7;
		public static final int trim_root = 0x000020d8;
		public static final int turn_down_btn = 0x000020d9;
		/**
		 * The bare name tv sorts before every longer tv name, which is why it takes the first
		 * value of the tv group (0x20da).
		 */
		public static final int tv = 0x000020da;
		/**
		 * Uppercase letters have lower character codes than the underscore. That puts the
		 * camel-case tv names (tvAddSubtract through tvVMatrix) ahead of the tv_ names, and they
		 * take the run 0x20db to 0x2124.
		 */
		public static final int tvAddSubtract = 0x000020db;
		public static final int tvAlgebra = 0x000020dc;
		public static final int tvAlpha = 0x000020dd;
		public static final int tvAngle = 0x000020de;
		public static final int tvAppName = 0x000020df;
		public static final int tvApprox = 0x000020e0;
		public static final int tvArc = 0x000020e1;
		public static final int tvBack = 0x000020e2;
		public static final int tvBase = 0x000020e3;
		public static final int tvBecause = 0x000020e4;
		public static final int tvBeta = 0x000020e5;
		public static final int tvBrace = 0x000020e6;
		public static final int tvBracketsLeft = 0x000020e7;
		public static final int tvBracketsRight = 0x000020e8;
		public static final int tvCircle = 0x000020e9;
		public static final int tvColon = 0x000020ea;
		public static final int tvComma = 0x000020eb;
		public static final int tvConfirm = 0x000020ec;
		public static final int tvCong = 0x000020ed;
		public static final int tvCosine = 0x000020ee;
		public static final int tvDecimalPoint = 0x000020ef;
		/**
		 * tvDefault (0x20f0) and tv_default (0x21a6) are separate constants with different values.
		 * Code that looks one up cannot use the other in its place.
		 */
		public static final int tvDefault = 0x000020f0;
		public static final int tvDelta = 0x000020f1;
		public static final int tvDivision = 0x000020f2;
		public static final int tvDoubleLine = 0x000020f3;
		public static final int tvEqual = 0x000020f4;
		public static final int tvEquation1 = 0x000020f5;
		public static final int tvEquation2 = 0x000020f6;
		public static final int tvEquation3 = 0x000020f7;
		public static final int tvGeometry = 0x000020f8;
		public static final int tvGreaterAndEqual = 0x000020f9;
		public static final int tvGreaterThan = 0x000020fa;
		public static final int tvImageToast = 0x000020fb;
		public static final int tvLessThan = 0x000020fc;
		public static final int tvLessThanAndEqual = 0x000020fd;
		public static final int tvLetter = 0x000020fe;
		public static final int tvLowerUpperCase = 0x000020ff;
		/**
		 * This is where the sequence passes 0x20ff to 0x2100. Only the hex digits roll over; the
		 * step is still one, from 8447 to 8448.
		 */
		public static final int tvMiddleBracketsLeft = 0x00002100;
		public static final int tvMiddleBracketsRight = 0x00002101;
		public static final int tvMinus = 0x00002102;
		public static final int tvMultiplication = 0x00002103;
		public static final int tvMultiplierNone = 0x00002104;
		public static final int tvNotEqual = 0x00002105;
		/**
		 * tvNum0 to tvNum9 hold ten consecutive values, 0x2106 to 0x210f, in digit order. tvNumN -
		 * tvNum0 gives N only while the run stays unbroken and in this order.
		 */
		public static final int tvNum0 = 0x00002106;
		public static final int tvNum1 = 0x00002107;
		public static final int tvNum2 = 0x00002108;
		public static final int tvNum3 = 0x00002109;
		public static final int tvNum4 = 0x0000210a;
		public static final int tvNum5 = 0x0000210b;
		public static final int tvNum6 = 0x0000210c;
		public static final int tvNum7 = 0x0000210d;
		public static final int tvNum8 = 0x0000210e;
		public static final int tvNum9 = 0x0000210f;
		public static final int tvParam = 0x00002110;
		public static final int tvPercent = 0x00002111;
		public static final int tvPerp = 0x00002112;
		public static final int tvPi = 0x00002113;
		public static final int tvPiR2 = 0x00002114;
		public static final int tvPlus = 0x00002115;
		public static final int tvPowerNone = 0x00002116;
		public static final int tvProduct = 0x00002117;
		public static final int tvSCT = 0x00002118;
		public static final int tvSim = 0x00002119;
		public static final int tvSine = 0x0000211a;
		public static final int tvSub = 0x0000211b;
		public static final int tvSum = 0x0000211c;
		public static final int tvSuperior = 0x0000211d;
		public static final int tvTangent = 0x0000211e;
		public static final int tvTextToast = 0x0000211f;
		public static final int tvTherefore = 0x00002120;
		public static final int tvTheta = 0x00002121;
		public static final int tvTitle = 0x00002122;
		public static final int tvTriangle = 0x00002123;
		public static final int tvVMatrix = 0x00002124;
		/**
		 * tv_action (0x2125) comes right after tvVMatrix (0x2124). This is where the camel-case
		 * run ends and the underscore-named run begins.
		 */
		public static final int tv_action = 0x00002125;
		public static final int tv_action_title = 0x00002126;
		public static final int tv_add = 0x00002127;
		public static final int tv_add_device = 0x00002128;
		public static final int tv_add_download_view_size = 0x00002129;
		public static final int tv_add_download_view_title = 0x0000212a;
		public static final int tv_add_group = 0x0000212b;
		public static final int tv_add_members = 0x0000212c;
		public static final int tv_add_members_num = 0x0000212d;
		public static final int tv_add_must_cloecked_in_time = 0x0000212e;
		public static final int tv_add_no_punch_date = 0x0000212f;
		public static final int tv_add_not_cloecked_in_time = 0x00002130;
		public static final int tv_add_punch_date = 0x00002131;
		public static final int tv_add_school = 0x00002132;
		public static final int tv_add_shift = 0x00002133;
		public static final int tv_add_student_group = 0x00002134;
		public static final int tv_add_teacher_group = 0x00002135;
		public static final int tv_agree = 0x00002136;
		public static final int tv_album_folder = 0x00002137;
		public static final int tv_album_name = 0x00002138;
		public static final int tv_alert = 0x00002139;
		public static final int tv_alert_info = 0x0000213a;
		public static final int tv_alivc_commit_id = 0x0000213b;
		public static final int tv_all = 0x0000213c;
		public static final int tv_all_size = 0x0000213d;
		public static final int tv_alpha = 0x0000213e;
		public static final int tv_alpha_value = 0x0000213f;
		public static final int tv_android_commit_id = 0x00002140;
		public static final int tv_approve_mark = 0x00002141;
		public static final int tv_approve_time = 0x00002142;
		public static final int tv_ask_for_leave = 0x00002143;
		public static final int tv_ask_for_leave_num = 0x00002144;
		public static final int tv_ask_for_leave_school = 0x00002145;
		public static final int tv_ask_for_leave_school_num = 0x00002146;
		public static final int tv_ask_for_leave_time = 0x00002147;
		public static final int tv_at_school = 0x00002148;
		public static final int tv_attendence_approve = 0x00002149;
		public static final int tv_attendence_name = 0x0000214a;
		public static final int tv_audio = 0x0000214b;
		public static final int tv_back = 0x0000214c;
		public static final int tv_badge_view = 0x0000214d;
		public static final int tv_barrage = 0x0000214e;
		public static final int tv_base_new_right = 0x0000214f;
		public static final int tv_begin_time = 0x00002150;
		public static final int tv_bind_status = 0x00002151;
		public static final int tv_bitrate = 0x00002152;
		public static final int tv_body_temperature_unusual = 0x00002153;
		public static final int tv_body_temperature_unusual_num = 0x00002154;
		public static final int tv_book_version = 0x00002155;
		public static final int tv_bookversion = 0x00002156;
		public static final int tv_bottom_tip = 0x00002157;
		public static final int tv_bottom_tip_title = 0x00002158;
		public static final int tv_build_id = 0x00002159;
		public static final int tv_building_name = 0x0000215a;
		public static final int tv_cancel = 0x0000215b;
		public static final int tv_card_num = 0x0000215c;
		public static final int tv_cast_screen = 0x0000215d;
		public static final int tv_change_tip = 0x0000215e;
		public static final int tv_character = 0x0000215f;
		public static final int tv_character_item = 0x00002160;
		public static final int tv_check_time = 0x00002161;
		public static final int tv_check_time_content = 0x00002162;
		public static final int tv_check_tip = 0x00002163;
		public static final int tv_child_name = 0x00002164;
		public static final int tv_choose = 0x00002165;
		public static final int tv_choose_all = 0x00002166;
		public static final int tv_choose_date = 0x00002167;
		public static final int tv_choose_dorm = 0x00002168;
		public static final int tv_choose_dorm_building = 0x00002169;
		public static final int tv_choose_person = 0x0000216a;
		public static final int tv_choose_person_action = 0x0000216b;
		public static final int tv_choose_person_tip = 0x0000216c;
		public static final int tv_choose_school = 0x0000216d;
		public static final int tv_choose_storey = 0x0000216e;
		public static final int tv_class = 0x0000216f;
		public static final int tv_class_analyse = 0x00002170;
		public static final int tv_class_name = 0x00002171;
		public static final int tv_class_selection = 0x00002172;
		public static final int tv_classroom = 0x00002173;
		public static final int tv_clear_chat_dialog_title = 0x00002174;
		public static final int tv_click_to_record = 0x00002175;
		public static final int tv_clip_reset = 0x00002176;
		public static final int tv_clock_in_num = 0x00002177;
		public static final int tv_clock_in_prompt = 0x00002178;
		public static final int tv_clock_in_rate = 0x00002179;
		public static final int tv_clock_num = 0x0000217a;
		public static final int tv_clock_status = 0x0000217b;
		/**
		 * The weekday ids are in alphabetical order, not calendar order. friday = 0x217c, monday =
		 * 0x217d and so on up to wednesday = 0x2182, so the number cannot be used to work out the
		 * day of the week.
		 */
		public static final int tv_clock_time_friday = 0x0000217c;
		public static final int tv_clock_time_monday = 0x0000217d;
		public static final int tv_clock_time_saturday = 0x0000217e;
		public static final int tv_clock_time_sunday = 0x0000217f;
		public static final int tv_clock_time_thursday = 0x00002180;
		public static final int tv_clock_time_tuesday = 0x00002181;
		public static final int tv_clock_time_wednesday = 0x00002182;
		public static final int tv_clocked_in = 0x00002183;
		public static final int tv_clocked_in_count = 0x00002184;
		public static final int tv_clocked_in_date = 0x00002185;
		public static final int tv_clocked_in_num = 0x00002186;
		public static final int tv_clocked_in_record = 0x00002187;
		public static final int tv_clocked_in_time = 0x00002188;
		public static final int tv_close_bottom_check = 0x00002189;
		public static final int tv_collect_time = 0x0000218a;
		public static final int tv_collected_tip = 0x0000218b;
		public static final int tv_commit = 0x0000218c;
		public static final int tv_complain_dynamic = 0x0000218d;
		public static final int tv_confirm = 0x0000218e;
		public static final int tv_confirm_config = 0x0000218f;
		/**
		 * tv_confrim (0x2190) is its own id, separate from tv_confirm (0x218e). Renaming either
		 * one changes which field a caller reaches, and a renamed field no longer matches the name
		 * used by any code that refers to it.
		 */
		public static final int tv_confrim = 0x00002190;
		public static final int tv_content = 0x00002191;
		public static final int tv_content_fold = 0x00002192;
		public static final int tv_continue = 0x00002193;
		public static final int tv_copyright = 0x00002194;
		public static final int tv_count = 0x00002195;
		public static final int tv_count_down = 0x00002196;
		public static final int tv_count_num = 0x00002197;
		public static final int tv_current_album_name = 0x00002198;
		public static final int tv_current_seq = 0x00002199;
		public static final int tv_custom_privacy_title = 0x0000219a;
		public static final int tv_custom_tip = 0x0000219b;
		public static final int tv_data_month_preview = 0x0000219c;
		public static final int tv_data_preview = 0x0000219d;
		public static final int tv_data_usage = 0x0000219e;
		public static final int tv_date = 0x0000219f;
		public static final int tv_date_item = 0x000021a0;
		public static final int tv_date_title = 0x000021a1;
		public static final int tv_day = 0x000021a2;
		public static final int tv_dead_line = 0x000021a3;
		public static final int tv_dead_line_tip = 0x000021a4;
		public static final int tv_def_copyright = 0x000021a5;
		public static final int tv_default = 0x000021a6;
		public static final int tv_default_config = 0x000021a7;
		public static final int tv_default_group = 0x000021a8;
		public static final int tv_definition = 0x000021a9;
		public static final int tv_del = 0x000021aa;
		public static final int tv_delay = 0x000021ab;
		public static final int tv_delay_min = 0x000021ac;
		public static final int tv_delay_num = 0x000021ad;
		public static final int tv_delete = 0x000021ae;
		public static final int tv_delete_all = 0x000021af;
		public static final int tv_demo_tip_title = 0x000021b0;
		public static final int tv_deparment_item = 0x000021b1;
		public static final int tv_desc = 0x000021b2;
		public static final int tv_detail = 0x000021b3;
		public static final int tv_detail_tip = 0x000021b4;
		public static final int tv_device_bound = 0x000021b5;
		public static final int tv_device_name = 0x000021b6;
		public static final int tv_dialog_clear_chat_content_message = 0x000021b7;
		public static final int tv_dialog_duanxin_tixing = 0x000021b8;
		public static final int tv_dialog_message = 0x000021b9;
		public static final int tv_dialog_progress = 0x000021ba;
		public static final int tv_dialog_title = 0x000021bb;
		/**
		 * tv_dk_first, tv_dk_second, tv_dk_third and tv_dk_fourtimes are in alphabetical order, so
		 * their values (0x21bd, 0x21bf, 0x21c0, 0x21be) do not go up in ordinal order. The same
		 * holds for the tv_must_dk and tv_must_not_dk groups below.
		 */
		public static final int tv_dk = 0x000021bc;
		public static final int tv_dk_first = 0x000021bd;
		public static final int tv_dk_fourtimes = 0x000021be;
		public static final int tv_dk_second = 0x000021bf;
		public static final int tv_dk_third = 0x000021c0;
		public static final int tv_done = 0x000021c1;
		public static final int tv_dorm = 0x000021c2;
		public static final int tv_dorm_building = 0x000021c3;
		public static final int tv_dorm_choose_time = 0x000021c4;
		public static final int tv_dorm_manage = 0x000021c5;
		public static final int tv_dorm_manager = 0x000021c6;
		public static final int tv_dorm_sub = 0x000021c7;
		/**
		 * tv_dormiotry (0x21c8) and tv_dormitory (0x21c9) are two separate constants with adjacent
		 * values. Neither one is a copy of the other.
		 */
		public static final int tv_dormiotry = 0x000021c8;
		public static final int tv_dormitory = 0x000021c9;
		public static final int tv_dormitory_manage_people = 0x000021ca;
		public static final int tv_dormitory_name = 0x000021cb;
		public static final int tv_dormitory_size = 0x000021cc;
		public static final int tv_dot_msg = 0x000021cd;
		public static final int tv_download = 0x000021ce;
		public static final int tv_download_list = 0x000021cf;
		/**
		 * tv_download_list_ (0x21d0) is distinct from tv_download_list (0x21cf). The trailing
		 * underscore is part of the name, and the longer name sorts right after the shorter one.
		 */
		public static final int tv_download_list_ = 0x000021d0;
		public static final int tv_download_video_current_speed = 0x000021d1;
		public static final int tv_download_video_stats = 0x000021d2;
		public static final int tv_duration = 0x000021d3;
		public static final int tv_duration_title = 0x000021d4;
		public static final int tv_duration_value = 0x000021d5;
		public static final int tv_early_min = 0x000021d6;
		public static final int tv_early_num = 0x000021d7;
		public static final int tv_edit = 0x000021d8;
		public static final int tv_effect_params_name = 0x000021d9;
		public static final int tv_eight_times_offwork = 0x000021da;
		public static final int tv_eight_times_work = 0x000021db;
		public static final int tv_empty = 0x000021dc;
		public static final int tv_empty_image_text = 0x000021dd;
		public static final int tv_emtpy_tip = 0x000021de;
		public static final int tv_end_date = 0x000021df;
		public static final int tv_end_time = 0x000021e0;
		public static final int tv_ended_rate = 0x000021e1;
		public static final int tv_enter_or_leave_school = 0x000021e2;
		public static final int tv_exit = 0x000021e3;
		public static final int tv_export = 0x000021e4;
		public static final int tv_fashao = 0x000021e5;
		public static final int tv_feature = 0x000021e6;
		public static final int tv_file_name = 0x000021e7;
		public static final int tv_file_size = 0x000021e8;
		public static final int tv_file_status_description = 0x000021e9;
		public static final int tv_file_unvailible = 0x000021ea;
		public static final int tv_filter_name = 0x000021eb;
		public static final int tv_floor = 0x000021ec;
		public static final int tv_floor_num = 0x000021ed;
		public static final int tv_formula_text = 0x000021ee;
		public static final int tv_four_times_offwork = 0x000021ef;
		public static final int tv_four_times_work = 0x000021f0;
		public static final int tv_friday = 0x000021f1;
		public static final int tv_fuxie = 0x000021f2;
		public static final int tv_ganmao = 0x000021f3;
		public static final int tv_gesture_top = 0x000021f4;
		public static final int tv_get_fever = 0x000021f5;
		public static final int tv_get_fever_num = 0x000021f6;
		public static final int tv_get_password = 0x000021f7;
		public static final int tv_grade = 0x000021f8;
		public static final int tv_grade_bookversion = 0x000021f9;
		public static final int tv_grade_name = 0x000021fa;
		public static final int tv_grade_tip = 0x000021fb;
		public static final int tv_group = 0x000021fc;
		public static final int tv_group_members_num = 0x000021fd;
		public static final int tv_group_name = 0x000021fe;
		public static final int tv_group_num = 0x000021ff;
		public static final int tv_group_rule = 0x00002200;
		/**
		 * tv_headerTime sorts before tv_header_name because the uppercase T has a lower character
		 * code than the underscore. That is why it takes the lower value, 0x2201.
		 */
		public static final int tv_headerTime = 0x00002201;
		public static final int tv_header_name = 0x00002202;
		public static final int tv_help = 0x00002203;
		public static final int tv_hint = 0x00002204;
		public static final int tv_how_export = 0x00002205;
		public static final int tv_i_know = 0x00002206;
		public static final int tv_in_after_minute = 0x00002207;
		public static final int tv_in_before_minute = 0x00002208;
		public static final int tv_in_door = 0x00002209;
		public static final int tv_in_dormitory = 0x0000220a;
		public static final int tv_in_dormitory_num = 0x0000220b;
		public static final int tv_in_dormitory_people = 0x0000220c;
		public static final int tv_in_dormitory_student = 0x0000220d;
		public static final int tv_in_mesc = 0x0000220e;
		public static final int tv_in_out_no = 0x0000220f;
		public static final int tv_in_school_rules = 0x00002210;
		public static final int tv_index = 0x00002211;
		public static final int tv_info = 0x00002212;
		public static final int tv_input_count = 0x00002213;
		public static final int tv_item = 0x00002214;
		public static final int tv_item_content = 0x00002215;
		public static final int tv_item_item_kaoqin_guanli_grade = 0x00002216;
		public static final int tv_item_item_kaoqin_guanli_shenfen = 0x00002217;
		public static final int tv_item_kaoqin_guanli_setting_grade = 0x00002218;
		public static final int tv_item_kaoqin_guanli_setting_teacher = 0x00002219;
		public static final int tv_item_kaoqin_guanli_shenpi_name_grade = 0x0000221a;
		public static final int tv_item_kaoqin_guanli_shenpi_qingjia_shicahng = 0x0000221b;
		public static final int tv_item_kaoqin_guanli_shenpi_status = 0x0000221c;
		public static final int tv_item_kaoqin_guanli_shenpi_time = 0x0000221d;
		public static final int tv_item_kaoqin_guanli_type_last_content = 0x0000221e;
		public static final int tv_item_kaoqin_shenpi_jilu_name_grade = 0x0000221f;
		public static final int tv_item_kaoqin_shenpi_jilu_qingjia_shicahng = 0x00002220;
		public static final int tv_item_kaoqin_shenpi_jilu_status = 0x00002221;
		public static final int tv_item_kaoqin_shenpi_jilu_time = 0x00002222;
		public static final int tv_item_kaoqin_shenpi_jiulu_tongguo_ren = 0x00002223;
		public static final int tv_item_kaoqin_shenpiren_setting = 0x00002224;
		public static final int tv_item_kaoqin_shuju_tongji_qingjia_renshu = 0x00002225;
		public static final int tv_item_kaoqin_shuju_tongji_qingjia_shichang = 0x00002226;
		public static final int tv_item_kaoqin_shuju_tongji_riqi = 0x00002227;
		public static final int tv_item_kaoqini_guanli_type_normal_name = 0x00002228;
		public static final int tv_item_only_one_string_textview = 0x00002229;
		public static final int tv_item_qingjia_jilu_long_time = 0x0000222a;
		public static final int tv_item_qingjia_jilu_name_banji = 0x0000222b;
		public static final int tv_item_qingjia_jilu_result = 0x0000222c;
		public static final int tv_item_qingjia_jilu_teacher = 0x0000222d;
		public static final int tv_item_qingjia_jilu_time = 0x0000222e;
		public static final int tv_item_text = 0x0000222f;
		public static final int tv_item_tip = 0x00002230;
		public static final int tv_item_title = 0x00002231;
		public static final int tv_kaoqin_daka_tongji = 0x00002232;
		public static final int tv_kaoqin_guanli_daohang_hongdian = 0x00002233;
		public static final int tv_kaoqin_guanli_daohang_shenpi = 0x00002234;
		public static final int tv_kaoqin_guanli_kaoqin_daka = 0x00002235;
		public static final int tv_kaoqin_guanli_qingjia_shuju_tongji = 0x00002236;
		public static final int tv_kaoqin_guanli_riqi = 0x00002237;
		public static final int tv_kaoqin_guanli_shenpi_jilu_chakan_wo_tijiao = 0x00002238;
		public static final int tv_kaoqin_guanli_xiaoyuan_qingjiamingdan = 0x00002239;
		public static final int tv_kaoqin_qingjia_qingjia_renyuan = 0x0000223a;
		public static final int tv_kaoqin_qingjia_xaingqing_teacher_type = 0x0000223b;
		public static final int tv_kaoqin_shenpi_jilu_ri = 0x0000223c;
		public static final int tv_kaoqin_shenpi_jilu_time = 0x0000223d;
		public static final int tv_kaoqin_shenpi_jilu_yue = 0x0000223e;
		public static final int tv_kaoqin_shenpi_jilu_zhou = 0x0000223f;
		public static final int tv_kaoqin_shuju_tongji_chakan_tijiao_jiatiao = 0x00002240;
		public static final int tv_kaoqin_shuju_tongji_jiaoshi = 0x00002241;
		public static final int tv_kaoqin_shuju_tongji_qingjia_renshu_active = 0x00002242;
		public static final int tv_kaoqin_shuju_tongji_qingjia_shicahng_active = 0x00002243;
		public static final int tv_kaoqin_shuju_tongji_quanbu_jiaoshi = 0x00002244;
		public static final int tv_kaoqin_shuju_tongji_quanxiao = 0x00002245;
		public static final int tv_kaoqin_shuju_tongji_ri = 0x00002246;
		public static final int tv_kaoqin_shuju_tongji_time = 0x00002247;
		public static final int tv_kaoqin_shuju_tongji_xuesheng = 0x00002248;
		public static final int tv_kaoqin_shuju_tongji_yue = 0x00002249;
		public static final int tv_kaoqin_shuju_tongji_zhou = 0x0000224a;
		public static final int tv_kaoqin_tiwen = 0x0000224b;
		public static final int tv_kaoqin_wo_tijiao_de_jiatiao_quanbu = 0x0000224c;
		public static final int tv_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao = 0x0000224d;
		public static final int tv_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia = 0x0000224e;
		public static final int tv_kaoqin_woyao_qingjia_end_date = 0x0000224f;
		public static final int tv_kaoqin_woyao_qingjia_end_time = 0x00002250;
		public static final int tv_kaoqin_woyao_qingjia_feizhuxiao = 0x00002251;
		public static final int tv_kaoqin_woyao_qingjia_jiatiao_shenpi = 0x00002252;
		public static final int tv_kaoqin_woyao_qingjia_qingjia_renyuan_active = 0x00002253;
		public static final int tv_kaoqin_woyao_qingjia_start_date = 0x00002254;
		public static final int tv_kaoqin_woyao_qingjia_start_time = 0x00002255;
		public static final int tv_kaoqin_woyao_qingjia_student_bingjia = 0x00002256;
		public static final int tv_kaoqin_woyao_qingjia_student_shijia = 0x00002257;
		public static final int tv_kaoqin_woyao_qingjia_teacher_qingjia_leixin_active = 0x00002258;
		public static final int tv_kaoqin_woyao_qingjia_wuxu_lixiao = 0x00002259;
		public static final int tv_kaoqin_woyao_qingjia_xuyao_lixiao = 0x0000225a;
		public static final int tv_kaoqin_woyao_qingjia_zhuxiao = 0x0000225b;
		public static final int tv_kaoqin_xiangqing_grade_zhuxiao = 0x0000225c;
		public static final int tv_kaoqin_xiangqing_tijiao_shijian = 0x0000225d;
		public static final int tv_kesou = 0x0000225e;
		public static final int tv_label = 0x0000225f;
		public static final int tv_last_record = 0x00002260;
		public static final int tv_last_record_layout = 0x00002261;
		public static final int tv_last_record_mark = 0x00002262;
		public static final int tv_late = 0x00002263;
		public static final int tv_late_num = 0x00002264;
		public static final int tv_leave_at_school = 0x00002265;
		public static final int tv_leave_earlier = 0x00002266;
		public static final int tv_leave_earlier_num = 0x00002267;
		public static final int tv_leave_early = 0x00002268;
		public static final int tv_leave_early_num = 0x00002269;
		public static final int tv_leave_rules = 0x0000226a;
		public static final int tv_leave_school = 0x0000226b;
		public static final int tv_leave_status_tip = 0x0000226c;
		public static final int tv_left_title = 0x0000226d;
		public static final int tv_length = 0x0000226e;
		public static final int tv_load_tip = 0x0000226f;
		public static final int tv_location = 0x00002270;
		public static final int tv_manage_area = 0x00002271;
		public static final int tv_manage_org_and_members = 0x00002272;
		public static final int tv_manage_people = 0x00002273;
		public static final int tv_member = 0x00002274;
		public static final int tv_member_num = 0x00002275;
		public static final int tv_message = 0x00002276;
		public static final int tv_middle_title = 0x00002277;
		public static final int tv_min_dorm = 0x00002278;
		public static final int tv_minor = 0x00002279;
		public static final int tv_missed_num = 0x0000227a;
		public static final int tv_mobile = 0x0000227b;
		public static final int tv_module = 0x0000227c;
		public static final int tv_monday = 0x0000227d;
		public static final int tv_month = 0x0000227e;
		public static final int tv_month_unbind_card = 0x0000227f;
		public static final int tv_month_unbind_card_num = 0x00002280;
		public static final int tv_more = 0x00002281;
		public static final int tv_msg = 0x00002282;
		public static final int tv_must_clocked_in_time = 0x00002283;
		public static final int tv_must_dk_first = 0x00002284;
		public static final int tv_must_dk_fourtimes = 0x00002285;
		public static final int tv_must_dk_second = 0x00002286;
		public static final int tv_must_dk_third = 0x00002287;
		public static final int tv_must_not_dk_first = 0x00002288;
		public static final int tv_must_not_dk_fourtimes = 0x00002289;
		public static final int tv_must_not_dk_second = 0x0000228a;
		public static final int tv_must_not_dk_third = 0x0000228b;
		public static final int tv_name = 0x0000228c;
		public static final int tv_new_base_title = 0x0000228d;
		public static final int tv_next = 0x0000228e;
		public static final int tv_normal_config = 0x0000228f;
		public static final int tv_not_agree = 0x00002290;
		/**
		 * This is the highest value in the block, 0x2291 (8849). A new id that keeps the sequence
		 * going would take 0x2292.
		 */
		public static final int tv_not_checkin = 0x00002291;
	}

}
