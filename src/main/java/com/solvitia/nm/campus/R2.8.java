package com.solvitia.nm.campus;

// Integer resource identifiers for string entries.
public final class R2 {

    /**
     * Holds one int per string entry, read as R2.string.name. Each field is a static final int
     * with a constant initializer, so the Java compiler copies the value into every class that
     * reads it. A changed number here has no effect on such a class until that class is compiled
     * again.
     */
    public static final class string {
        /**
         * Values start at 0x2b84 (11140) and rise by exactly one per line in the order listed,
         * ending at 0x2d17 (11543). That is 11543 - 11140 = 403 steps, so there are 404 distinct
         * ids with no gaps and no duplicates. Keep every value unique, because two names sharing
         * one id could not be told apart by any lookup done by number.
         */
        public static final int cube_ptr_refresh_complete=0x2b84;
        public static final int cube_ptr_refreshing=0x2b85;
        public static final int cube_ptr_release_to_refresh=0x2b86;
        public static final int cube_ptr_seconds_ago=0x2b87;
        public static final int custom_platform_share=0x2b88;
        public static final int cv_app_name=0x2b89;
        public static final int dai_shenpi=0x2b8a;
        public static final int daiban_shixiang=0x2b8b;
        public static final int daishen_he=0x2b8c;
        public static final int daka_chengguo=0x2b8d;
        public static final int daka_chengguo_shuoming=0x2b8e;
        public static final int daka_jindu=0x2b8f;
        public static final int daka_pinci=0x2b90;
        public static final int daka_qingkuang=0x2b91;
        public static final int daka_xiangqing=0x2b92;
        /**
         * dakapinci follows daka_xiangqing because names are ordered by plain character code. '_'
         * (0x5F) sorts before 'p' (0x70).
         */
        public static final int dakapinci=0x2b93;
        public static final int dalay_days_count=0x2b94;
        public static final int dalay_days_react_time=0x2b95;
        public static final int dalay_days_rules_time=0x2b96;
        public static final int dangqian_buzhichi_xiazai=0x2b97;
        public static final int daochu=0x2b98;
        public static final int data_preview=0x2b99;
        public static final int data_preview_desc_detail=0x2b9a;
        public static final int data_preview_desc_title=0x2b9b;
        public static final int data_until_today=0x2b9c;
        public static final int data_usage=0x2b9d;
        public static final int date=0x2b9e;
        public static final int date_20220516=0x2b9f;
        /**
         * dcloud_Init_fail_tips comes before dcloud_ad_... because uppercase sorts before
         * lowercase in character-code order. 'I' (0x49) is less than 'a' (0x61).
         */
        public static final int dcloud_Init_fail_tips=0x2ba0;
        /**
         * The dcloud_ad_error_code entries run from 0x2ba1 to 0x2bb7, 23 ids in all. Their numeric
         * suffixes are compared as text, not as numbers, so 200000 sorts first because '2' is less
         * than '5'.
         */
        public static final int dcloud_ad_error_code_200000=0x2ba1;
        public static final int dcloud_ad_error_code_5001=0x2ba2;
        public static final int dcloud_ad_error_code_5002=0x2ba3;
        public static final int dcloud_ad_error_code_5003=0x2ba4;
        public static final int dcloud_ad_error_code_5004=0x2ba5;
        public static final int dcloud_ad_error_code_5005=0x2ba6;
        public static final int dcloud_ad_error_code_5006=0x2ba7;
        public static final int dcloud_ad_error_code_5007=0x2ba8;
        public static final int dcloud_ad_error_code_5008=0x2ba9;
        public static final int dcloud_ad_error_code_5011=0x2baa;
        public static final int dcloud_ad_error_code_5012=0x2bab;
        public static final int dcloud_ad_error_code_5013=0x2bac;
        public static final int dcloud_ad_error_code_5014=0x2bad;
        public static final int dcloud_ad_error_code_5015=0x2bae;
        public static final int dcloud_ad_error_code_5016=0x2baf;
        public static final int dcloud_ad_error_code_5017=0x2bb0;
        public static final int dcloud_ad_error_code_5018=0x2bb1;
        public static final int dcloud_ad_error_code_5019=0x2bb2;
        public static final int dcloud_ad_error_code_5020=0x2bb3;
        public static final int dcloud_ad_error_code_5021=0x2bb4;
        public static final int dcloud_ad_error_code_5022=0x2bb5;
        /**
         * 5100 precedes 603 because '5' sorts before '6' as a character. A new error-code entry
         * must follow this text order to keep the sequence unbroken.
         */
        public static final int dcloud_ad_error_code_5100=0x2bb6;
        public static final int dcloud_ad_error_code_603=0x2bb7;
        public static final int dcloud_ad_tag_ad=0x2bb8;
        public static final int dcloud_ad_tag_skip=0x2bb9;
        public static final int dcloud_audio_abnormal_rebuild=0x2bba;
        public static final int dcloud_audio_no_mp3_module_added=0x2bbb;
        public static final int dcloud_audio_not_aac_recording=0x2bbc;
        public static final int dcloud_audio_not_mp3_recording=0x2bbd;
        public static final int dcloud_audio_play_error=0x2bbe;
        public static final int dcloud_audio_timeout=0x2bbf;
        public static final int dcloud_base_debug_wgt_not_confusion=0x2bc0;
        public static final int dcloud_choose_an_action=0x2bc1;
        public static final int dcloud_common_allow=0x2bc2;
        public static final int dcloud_common_app_check_failed=0x2bc3;
        public static final int dcloud_common_app_not_installed=0x2bc4;
        public static final int dcloud_common_app_not_oaid=0x2bc5;
        public static final int dcloud_common_app_open_now=0x2bc6;
        public static final int dcloud_common_app_res_download_failed=0x2bc7;
        public static final int dcloud_common_app_target_tips=0x2bc8;
        public static final int dcloud_common_app_test_tips=0x2bc9;
        public static final int dcloud_common_app_tips1=0x2bca;
        public static final int dcloud_common_app_tips2=0x2bcb;
        public static final int dcloud_common_app_trust_tips=0x2bcc;
        public static final int dcloud_common_cancel=0x2bcd;
        public static final int dcloud_common_certificate_continue=0x2bce;
        public static final int dcloud_common_close=0x2bcf;
        public static final int dcloud_common_copy_clipboard=0x2bd0;
        public static final int dcloud_common_copy_link=0x2bd1;
        public static final int dcloud_common_download=0x2bd2;
        public static final int dcloud_common_download_complete=0x2bd3;
        public static final int dcloud_common_download_do_file=0x2bd4;
        public static final int dcloud_common_download_failed=0x2bd5;
        public static final int dcloud_common_download_tips1=0x2bd6;
        public static final int dcloud_common_download_tips2=0x2bd7;
        public static final int dcloud_common_download_tips3=0x2bd8;
        public static final int dcloud_common_exit=0x2bd9;
        public static final int dcloud_common_fail=0x2bda;
        public static final int dcloud_common_file_not_exist=0x2bdb;
        public static final int dcloud_common_ignore=0x2bdc;
        public static final int dcloud_common_in_the_buffer=0x2bdd;
        public static final int dcloud_common_inside_error=0x2bde;
        public static final int dcloud_common_into=0x2bdf;
        public static final int dcloud_common_missing_parameter=0x2be0;
        public static final int dcloud_common_msg_unread_prompt=0x2be1;
        public static final int dcloud_common_no_allow=0x2be2;
        public static final int dcloud_common_no_network_tips=0x2be3;
        public static final int dcloud_common_not_sd_card=0x2be4;
        public static final int dcloud_common_not_supported=0x2be5;
        public static final int dcloud_common_ok=0x2be6;
        public static final int dcloud_common_open=0x2be7;
        public static final int dcloud_common_open_browser=0x2be8;
        public static final int dcloud_common_open_web=0x2be9;
        public static final int dcloud_common_parameter_error=0x2bea;
        public static final int dcloud_common_press_again_tips1=0x2beb;
        public static final int dcloud_common_press_again_tips2=0x2bec;
        public static final int dcloud_common_refresh=0x2bed;
        public static final int dcloud_common_retry=0x2bee;
        public static final int dcloud_common_run_app_failed=0x2bef;
        public static final int dcloud_common_safety_warning=0x2bf0;
        public static final int dcloud_common_screenshot_blank=0x2bf1;
        public static final int dcloud_common_screenshot_fail=0x2bf2;
        public static final int dcloud_common_sd_not_space=0x2bf3;
        public static final int dcloud_common_search=0x2bf4;
        public static final int dcloud_common_set_network=0x2bf5;
        public static final int dcloud_common_set_up=0x2bf6;
        public static final int dcloud_common_setting_download_failed=0x2bf7;
        public static final int dcloud_common_share=0x2bf8;
        public static final int dcloud_common_share_page=0x2bf9;
        public static final int dcloud_common_soon_open=0x2bfa;
        public static final int dcloud_common_tips=0x2bfb;
        public static final int dcloud_common_unknown_error=0x2bfc;
        public static final int dcloud_common_user_cancel=0x2bfd;
        public static final int dcloud_common_user_refuse_api=0x2bfe;
        public static final int dcloud_common_view_details=0x2bff;
        public static final int dcloud_common_zip_image_output_failed=0x2c00;
        public static final int dcloud_current_address=0x2c01;
        public static final int dcloud_debug_apply_permission_ing=0x2c02;
        public static final int dcloud_debug_break_off_reason=0x2c03;
        public static final int dcloud_debug_cannot_connect=0x2c04;
        public static final int dcloud_debug_connecting=0x2c05;
        public static final int dcloud_debug_go_to_settings=0x2c06;
        public static final int dcloud_debug_guide=0x2c07;
        public static final int dcloud_debug_ok=0x2c08;
        public static final int dcloud_debug_permission_not_obtained=0x2c09;
        public static final int dcloud_debug_permission_obtained=0x2c0a;
        public static final int dcloud_debug_possible_causes=0x2c0b;
        public static final int dcloud_debug_reconnection_service=0x2c0c;
        public static final int dcloud_debug_tips=0x2c0d;
        public static final int dcloud_debug_warning_tips=0x2c0e;
        public static final int dcloud_dialog_loading=0x2c0f;
        public static final int dcloud_drop_down_refresh1=0x2c10;
        public static final int dcloud_drop_down_refresh2=0x2c11;
        public static final int dcloud_drop_down_refresh3=0x2c12;
        public static final int dcloud_feature_barcode2_no_camera_permission=0x2c13;
        public static final int dcloud_feature_error_tips=0x2c14;
        public static final int dcloud_feature_error_tips2=0x2c15;
        public static final int dcloud_feature_weex_jsfk_not_found_tips=0x2c16;
        public static final int dcloud_feature_weex_msg_cannot_find_file_by_path=0x2c17;
        public static final int dcloud_feature_weex_msg_page_destroyed=0x2c18;
        public static final int dcloud_feature_weex_msg_param_empty=0x2c19;
        public static final int dcloud_feature_weex_msg_param_invalid=0x2c1a;
        /**
         * dcloud_gallery_Next sorts ahead of dcloud_gallery_all_dir_name because the uppercase 'N'
         * (0x4E) is less than 'a' (0x61).
         */
        public static final int dcloud_gallery_Next=0x2c1b;
        public static final int dcloud_gallery_all_dir_name=0x2c1c;
        public static final int dcloud_gallery_all_image=0x2c1d;
        public static final int dcloud_gallery_all_video=0x2c1e;
        public static final int dcloud_gallery_cant_play_video=0x2c1f;
        public static final int dcloud_gallery_count_string=0x2c20;
        public static final int dcloud_gallery_done=0x2c21;
        public static final int dcloud_gallery_edit=0x2c22;
        public static final int dcloud_gallery_edit_image_all_photo=0x2c23;
        public static final int dcloud_gallery_edit_image_cancel=0x2c24;
        public static final int dcloud_gallery_edit_image_clip=0x2c25;
        public static final int dcloud_gallery_edit_image_done=0x2c26;
        public static final int dcloud_gallery_edit_image_doodle=0x2c27;
        public static final int dcloud_gallery_edit_image_enable_storage_permission=0x2c28;
        public static final int dcloud_gallery_edit_image_enable_storage_tips=0x2c29;
        public static final int dcloud_gallery_edit_image_mosaic=0x2c2a;
        public static final int dcloud_gallery_edit_image_mosaic_tip=0x2c2b;
        public static final int dcloud_gallery_edit_image_original=0x2c2c;
        public static final int dcloud_gallery_edit_image_preview=0x2c2d;
        public static final int dcloud_gallery_edit_image_reset=0x2c2e;
        public static final int dcloud_gallery_edit_image_rotate=0x2c2f;
        public static final int dcloud_gallery_edit_image_text=0x2c30;
        public static final int dcloud_gallery_edit_image_undo=0x2c31;
        public static final int dcloud_gallery_library_name=0x2c32;
        public static final int dcloud_gallery_msg_amount_limit=0x2c33;
        public static final int dcloud_gallery_msg_size_limit=0x2c34;
        public static final int dcloud_gallery_permission_explainer=0x2c35;
        public static final int dcloud_gallery_permission_grant_button=0x2c36;
        public static final int dcloud_gallery_preview=0x2c37;
        public static final int dcloud_gallery_read_external_storage=0x2c38;
        public static final int dcloud_gallery_select=0x2c39;
        public static final int dcloud_gallery_select_image_title=0x2c3a;
        public static final int dcloud_gallery_select_null=0x2c3b;
        public static final int dcloud_gallery_select_title=0x2c3c;
        public static final int dcloud_gallery_select_video_title=0x2c3d;
        public static final int dcloud_gallery_video=0x2c3e;
        public static final int dcloud_gallery_video_dir_name=0x2c3f;
        public static final int dcloud_geo_current_address=0x2c40;
        public static final int dcloud_geo_fail=0x2c41;
        public static final int dcloud_geo_loading=0x2c42;
        public static final int dcloud_geo_open_permissions=0x2c43;
        public static final int dcloud_geo_open_service=0x2c44;
        public static final int dcloud_geo_permission_failed=0x2c45;
        public static final int dcloud_geo_provider_invalid=0x2c46;
        public static final int dcloud_io_coding_error=0x2c47;
        public static final int dcloud_io_file_not_found=0x2c48;
        public static final int dcloud_io_file_not_read=0x2c49;
        public static final int dcloud_io_grammar_mistakes=0x2c4a;
        public static final int dcloud_io_invalid_modification=0x2c4b;
        public static final int dcloud_io_invalid_state=0x2c4c;
        public static final int dcloud_io_no_modification_allowed=0x2c4d;
        public static final int dcloud_io_path_exists=0x2c4e;
        public static final int dcloud_io_path_not_exist=0x2c4f;
        public static final int dcloud_io_perform_error=0x2c50;
        public static final int dcloud_io_type_mismatch=0x2c51;
        public static final int dcloud_io_unknown_error=0x2c52;
        public static final int dcloud_io_without_authorization=0x2c53;
        public static final int dcloud_io_write_non_base64=0x2c54;
        public static final int dcloud_native_obj_load_failed=0x2c55;
        public static final int dcloud_native_obj_path_cannot_empty=0x2c56;
        public static final int dcloud_native_obj_path_not_network=0x2c57;
        public static final int dcloud_nf_afternoon=0x2c58;
        public static final int dcloud_nf_desktop_icon_corner=0x2c59;
        public static final int dcloud_nf_evening=0x2c5a;
        public static final int dcloud_nf_forenoon=0x2c5b;
        public static final int dcloud_nf_midnight=0x2c5c;
        public static final int dcloud_nf_morning=0x2c5d;
        public static final int dcloud_nf_night=0x2c5e;
        public static final int dcloud_nf_noon=0x2c5f;
        public static final int dcloud_oauth_authentication_failed=0x2c60;
        public static final int dcloud_oauth_empower_failed=0x2c61;
        public static final int dcloud_oauth_logout_tips=0x2c62;
        public static final int dcloud_oauth_oauth_not_empower=0x2c63;
        public static final int dcloud_oauth_token_failed=0x2c64;
        public static final int dcloud_offline_fail_tips=0x2c65;
        public static final int dcloud_package_name_base_application=0x2c66;
        public static final int dcloud_permission_read_phone_state_message=0x2c67;
        public static final int dcloud_permission_write_external_storage_message=0x2c68;
        public static final int dcloud_permissions_album_whether_allow=0x2c69;
        public static final int dcloud_permissions_camera_whether_allow=0x2c6a;
        public static final int dcloud_permissions_checkbox_close_tips=0x2c6b;
        public static final int dcloud_permissions_geo_retry_tips=0x2c6c;
        public static final int dcloud_permissions_informs_whether_allow=0x2c6d;
        public static final int dcloud_permissions_njs_tips1=0x2c6e;
        public static final int dcloud_permissions_njs_whether_allow=0x2c6f;
        public static final int dcloud_permissions_phone_call_whether_allow=0x2c70;
        public static final int dcloud_permissions_reauthorization=0x2c71;
        public static final int dcloud_permissions_record_whether_allow=0x2c72;
        public static final int dcloud_permissions_reopened=0x2c73;
        public static final int dcloud_permissions_retry_tips=0x2c74;
        public static final int dcloud_permissions_short_cut_close_tips=0x2c75;
        public static final int dcloud_permissions_short_cut_tips=0x2c76;
        public static final int dcloud_permissions_short_cut_tips2=0x2c77;
        public static final int dcloud_permissions_sms_whether_allow=0x2c78;
        public static final int dcloud_permissions_whether_allow=0x2c79;
        public static final int dcloud_privacy_prompt_accept_button_text=0x2c7a;
        public static final int dcloud_privacy_prompt_button_visitor_mode=0x2c7b;
        public static final int dcloud_privacy_prompt_message=0x2c7c;
        public static final int dcloud_privacy_prompt_title=0x2c7d;
        public static final int dcloud_record_address_current=0x2c7e;
        public static final int dcloud_record_address_home=0x2c7f;
        public static final int dcloud_record_address_unit=0x2c80;
        public static final int dcloud_runtime_not_manifest=0x2c81;
        public static final int dcloud_runtime_not_update_tips=0x2c82;
        public static final int dcloud_scan_no_permission_text=0x2c83;
        public static final int dcloud_share_content_not_empty=0x2c84;
        public static final int dcloud_share_local_path=0x2c85;
        public static final int dcloud_short_cut_abandon_install=0x2c86;
        public static final int dcloud_short_cut_chuizi1=0x2c87;
        public static final int dcloud_short_cut_create_desktop_icon=0x2c88;
        public static final int dcloud_short_cut_create_error=0x2c89;
        public static final int dcloud_short_cut_create_error_tips=0x2c8a;
        public static final int dcloud_short_cut_create_error_tips2=0x2c8b;
        public static final int dcloud_short_cut_create_error_tips3=0x2c8c;
        public static final int dcloud_short_cut_create_error_tips4=0x2c8d;
        public static final int dcloud_short_cut_created=0x2c8e;
        public static final int dcloud_short_cut_created_removed_manually=0x2c8f;
        public static final int dcloud_short_cut_created_tip=0x2c90;
        public static final int dcloud_short_cut_err1=0x2c91;
        public static final int dcloud_short_cut_exists=0x2c92;
        public static final int dcloud_short_cut_goto_pms=0x2c93;
        public static final int dcloud_short_cut_goto_run=0x2c94;
        public static final int dcloud_short_cut_if_create_tips=0x2c95;
        public static final int dcloud_short_cut_it_set=0x2c96;
        public static final int dcloud_short_cut_not_install=0x2c97;
        public static final int dcloud_short_cut_open_pms_tips=0x2c98;
        public static final int dcloud_short_cut_open_pms_title=0x2c99;
        public static final int dcloud_short_cut_open_set_pms=0x2c9a;
        public static final int dcloud_short_cut_pms_unauthorized_tips1=0x2c9b;
        public static final int dcloud_short_cut_pms_unauthorized_tips2=0x2c9c;
        public static final int dcloud_short_cut_pms_unauthorized_tips3=0x2c9d;
        public static final int dcloud_short_cut_pms_unauthorized_tips4=0x2c9e;
        public static final int dcloud_short_cut_qiku1=0x2c9f;
        public static final int dcloud_short_cut_set_pms=0x2ca0;
        public static final int dcloud_short_cut_set_up=0x2ca1;
        public static final int dcloud_short_cut_tips=0x2ca2;
        public static final int dcloud_short_cut_vivo1=0x2ca3;
        public static final int dcloud_short_cut_vivo2=0x2ca4;
        public static final int dcloud_statistics_service_invalid=0x2ca5;
        public static final int dcloud_storage_ceiling_error=0x2ca6;
        public static final int dcloud_storage_key_error=0x2ca7;
        public static final int dcloud_storage_native_error=0x2ca8;
        public static final int dcloud_storage_no_db_error=0x2ca9;
        public static final int dcloud_storage_not_find_error=0x2caa;
        public static final int dcloud_storage_success=0x2cab;
        public static final int dcloud_storage_write_big_error=0x2cac;
        public static final int dcloud_sync_debug_message=0x2cad;
        public static final int dcloud_titlenview_back_button_description=0x2cae;
        public static final int dcloud_ua_version_verify_fail_tips=0x2caf;
        public static final int dcloud_ui_webview_not_finished=0x2cb0;
        public static final int dcloud_unimp_appid_not_empty=0x2cb1;
        public static final int dcloud_unimp_manifest_not_found=0x2cb2;
        public static final int dcloud_unimp_wgt_appid_no_match=0x2cb3;
        public static final int dcloud_unimp_wgt_file_not_found=0x2cb4;
        public static final int dcloud_unimp_wgt_invalid_format_for_appid=0x2cb5;
        public static final int dcloud_unimp_wgt_non_resources=0x2cb6;
        public static final int dcloud_unimp_wgt_non_v3_model=0x2cb7;
        public static final int dcloud_wgt_appid_legal=0x2cb8;
        public static final int dcloud_wgt_format_error=0x2cb9;
        public static final int dcloud_wgt_manifest_format_error=0x2cba;
        public static final int dcloud_wgt_not_manifest=0x2cbb;
        public static final int dcloud_wgt_not_update_file=0x2cbc;
        public static final int dcloud_wgt_update_appid_error=0x2cbd;
        public static final int dcloud_wgt_update_format_error=0x2cbe;
        public static final int dcloud_wgt_update_version_error=0x2cbf;
        public static final int dcloud_wgt_version_error=0x2cc0;
        public static final int dcloud_wgtu_appid_legal=0x2cc1;
        public static final int dcloud_wgtu_manifest_format_error=0x2cc2;
        public static final int dcloud_wgtu_not_manifest=0x2cc3;
        public static final int dcloud_wgtu_version_error=0x2cc4;
        public static final int dcloud_x5_download_progress=0x2cc5;
        public static final int dcloud_x5_download_without_wifi=0x2cc6;
        public static final int dcloud_x5_install_progress_tips=0x2cc7;
        /**
         * dead_line resumes the sequence at 0x2cc8, one past the last dcloud_ value, 0x2cc7.
         */
        public static final int dead_line=0x2cc8;
        public static final int default_text_reading_time=0x2cc9;
        public static final int default_type=0x2cca;
        public static final int del_group=0x2ccb;
        public static final int del_group_succeed=0x2ccc;
        public static final int del_open_user_confirm=0x2ccd;
        public static final int del_unit_user_confirm=0x2cce;
        public static final int delay_details=0x2ccf;
        /**
         * delete sorts before deleteContentNo because a name that is a prefix of another comes
         * first. deleteContentNo and deleteContentYes then sort before deleteFail because 'C' is
         * less than 'F'.
         */
        public static final int delete=0x2cd0;
        public static final int deleteContentNo=0x2cd1;
        public static final int deleteContentYes=0x2cd2;
        public static final int deleteFail=0x2cd3;
        public static final int deleteSuccess=0x2cd4;
        public static final int demo=0x2cd5;
        public static final int denglu_chaxun=0x2cd6;
        public static final int details_characters=0x2cd7;
        public static final int details_clocked_in_date=0x2cd8;
        public static final int details_date=0x2cd9;
        public static final int details_department=0x2cda;
        public static final int details_temperature=0x2cdb;
        public static final int details_username=0x2cdc;
        public static final int device_bind_usage=0x2cdd;
        public static final int device_bound=0x2cde;
        public static final int device_bound_add=0x2cdf;
        public static final int device_bound_list=0x2ce0;
        public static final int device_del_content=0x2ce1;
        public static final int device_del_title=0x2ce2;
        public static final int dialog_cancel=0x2ce3;
        public static final int dialog_confirm=0x2ce4;
        public static final int dialog_content_verify_code=0x2ce5;
        public static final int dialog_msg_wait=0x2ce6;
        public static final int dianji_luyin=0x2ce7;
        public static final int dianji_tingzhi=0x2ce8;
        public static final int dinggou_chanpin=0x2ce9;
        public static final int dinggou_chaxun=0x2cea;
        public static final int dinggou_tishi=0x2ceb;
        public static final int dingou_chaxun=0x2cec;
        /**
         * doNotHaveUser and doSuccess sort ahead of dorm_building because uppercase 'N' and 'S'
         * are both less than lowercase 'r'.
         */
        public static final int doNotHaveUser=0x2ced;
        public static final int doSuccess=0x2cee;
        public static final int dorm_building=0x2cef;
        public static final int dorm_building_add=0x2cf0;
        public static final int dorm_building_add_succeed=0x2cf1;
        public static final int dorm_building_del=0x2cf2;
        public static final int dorm_building_del_succeed=0x2cf3;
        public static final int dorm_building_update_succeed=0x2cf4;
        public static final int dorm_choose_class=0x2cf5;
        public static final int dorm_choose_time=0x2cf6;
        public static final int dorm_coordinator=0x2cf7;
        public static final int dorm_enter_school=0x2cf8;
        public static final int dorm_in_last_record=0x2cf9;
        public static final int dorm_leave_school=0x2cfa;
        public static final int dorm_manage_alert=0x2cfb;
        public static final int dorm_manager_update=0x2cfc;
        public static final int dorm_manager_update_title=0x2cfd;
        public static final int dorm_name=0x2cfe;
        public static final int dorm_name_cannot_null=0x2cff;
        public static final int dorm_name_setting=0x2d00;
        public static final int dorm_no_power=0x2d01;
        public static final int dorm_out_last_record=0x2d02;
        public static final int dorm_out_last_record2=0x2d03;
        public static final int dorm_setting=0x2d04;
        public static final int dorm_setting_first=0x2d05;
        public static final int dorm_setting_second=0x2d06;
        public static final int dorm_size=0x2d07;
        public static final int dorm_student_add_succeed=0x2d08;
        public static final int dorm_student_full_confirm=0x2d09;
        public static final int dorm_student_full_content=0x2d0a;
        public static final int dorm_student_full_title=0x2d0b;
        public static final int dorm_update_succeed=0x2d0c;
        public static final int dorm_various_title=0x2d0d;
        /**
         * dormitory follows dorm_various_title because the '_' after "dorm" (0x5F) is less than
         * 'i' (0x69). Every dorm_ name therefore sorts before every dormitory name.
         */
        public static final int dormitory=0x2d0e;
        public static final int dormitory_all_dormitories=0x2d0f;
        public static final int dormitory_all_floor=0x2d10;
        public static final int dormitory_all_school_area=0x2d11;
        public static final int dormitory_back=0x2d12;
        public static final int dormitory_building=0x2d13;
        public static final int dormitory_cancel=0x2d14;
        public static final int dormitory_confirm=0x2d15;
        public static final int dormitory_floor=0x2d16;
        /**
         * The final value 0x2d17 equals 0x2b84 + 0x193, which is 11140 + 403. This confirms the
         * one-step sequence holds across the whole class.
         */
        public static final int dormitory_floor_num=0x2d17;
    }
}
