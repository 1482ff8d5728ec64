package com.solvitia.nm.campus;

/**
 * Resource identifier constants.
 */
public final class R2 {
  /**
   * Each constant is named Group_attribute. The values form one ascending run with no gaps or
   * repeats: each is exactly one more than the one above it. The run goes from 0x3e78 to 0x3fb3,
   * which is 0x13b + 1 = 316 constants. Adding, removing or reordering an entry anywhere but the
   * end either breaks that run or shifts every value after it.
   */
  public static final class styleable {
    /**
     * Every field here is a static final int with a constant initializer, so it is a compile-time
     * constant. Java copies the number into each class that reads it when that class is compiled.
     * A changed value reaches other classes only after they are recompiled too.
     */
    public static final int MenuItem_iconTintMode = 0x3e78;

    public static final int MenuItem_menu_title = 0x3e79;

    public static final int MenuItem_numericModifiers = 0x3e7a;

    public static final int MenuItem_showAsAction = 0x3e7b;

    public static final int MenuItem_tooltipText = 0x3e7c;

    public static final int MenuView_android_headerBackground = 0x3e7d;

    public static final int MenuView_android_horizontalDivider = 0x3e7e;

    public static final int MenuView_android_itemBackground = 0x3e7f;

    public static final int MenuView_android_itemIconDisabledAlpha = 0x3e80;

    public static final int MenuView_android_itemTextAppearance = 0x3e81;

    public static final int MenuView_android_verticalDivider = 0x3e82;

    public static final int MenuView_android_windowAnimationStyle = 0x3e83;

    public static final int MenuView_preserveIconSpacing = 0x3e84;

    public static final int MenuView_subMenuArrow = 0x3e85;

    public static final int MockView_mock_diagonalsColor = 0x3e86;

    public static final int MockView_mock_label = 0x3e87;

    public static final int MockView_mock_labelBackgroundColor = 0x3e88;

    public static final int MockView_mock_labelColor = 0x3e89;

    public static final int MockView_mock_showDiagonals = 0x3e8a;

    public static final int MockView_mock_showLabel = 0x3e8b;

    /**
     * Groups are ordered by their whole group name, not by the full constant name as plain text.
     * That is why Motion_ comes before MotionHelper_ and MotionLayout_ even though '_' sorts after
     * letters. Inside a group the attribute names are alphabetical.
     */
    public static final int Motion_animate_relativeTo = 0x3e8c;

    public static final int Motion_drawPath = 0x3e8d;

    public static final int Motion_motionPathRotate = 0x3e8e;

    public static final int Motion_motionStagger = 0x3e8f;

    public static final int Motion_pathMotionArc = 0x3e90;

    public static final int Motion_transitionEasing = 0x3e91;

    public static final int MotionHelper_onHide = 0x3e92;

    public static final int MotionHelper_onShow = 0x3e93;

    public static final int MotionLayout_applyMotionScene = 0x3e94;

    public static final int MotionLayout_currentState = 0x3e95;

    public static final int MotionLayout_layoutDescription = 0x3e96;

    public static final int MotionLayout_motionDebug = 0x3e97;

    public static final int MotionLayout_motionProgress = 0x3e98;

    public static final int MotionLayout_showPaths = 0x3e99;

    public static final int MotionScene_defaultDuration = 0x3e9a;

    public static final int MotionScene_layoutDuringTransition = 0x3e9b;

    public static final int MotionTelltales_telltales_tailColor = 0x3e9c;

    public static final int MotionTelltales_telltales_tailScale = 0x3e9d;

    public static final int MotionTelltales_telltales_velocityMode = 0x3e9e;

    public static final int MsgView_mv_backgroundColor = 0x3e9f;

    public static final int MsgView_mv_cornerRadius = 0x3ea0;

    public static final int MsgView_mv_isRadiusHalfHeight = 0x3ea1;

    public static final int MsgView_mv_isWidthHeightEqual = 0x3ea2;

    public static final int MsgView_mv_strokeColor = 0x3ea3;

    public static final int MsgView_mv_strokeWidth = 0x3ea4;

    /**
     * Attribute names with an android_ prefix sort among the others by that prefix, so
     * NavAction_android_id comes before NavAction_destination. They are numbered in the same run
     * as the unprefixed names.
     */
    public static final int NavAction_android_id = 0x3ea5;

    public static final int NavAction_destination = 0x3ea6;

    public static final int NavAction_enterAnim = 0x3ea7;

    public static final int NavAction_exitAnim = 0x3ea8;

    public static final int NavAction_launchSingleTop = 0x3ea9;

    public static final int NavAction_popEnterAnim = 0x3eaa;

    public static final int NavAction_popExitAnim = 0x3eab;

    public static final int NavAction_popUpTo = 0x3eac;

    public static final int NavAction_popUpToInclusive = 0x3ead;

    public static final int NavArgument_android_defaultValue = 0x3eae;

    public static final int NavArgument_android_name = 0x3eaf;

    public static final int NavArgument_argType = 0x3eb0;

    public static final int NavArgument_nullable = 0x3eb1;

    public static final int NavDeepLink_action = 0x3eb2;

    public static final int NavDeepLink_android_autoVerify = 0x3eb3;

    public static final int NavDeepLink_mimeType = 0x3eb4;

    public static final int NavDeepLink_uri = 0x3eb5;

    public static final int NavGraphNavigator_startDestination = 0x3eb6;

    public static final int NavHost_navGraph = 0x3eb7;

    public static final int NavHostFragment_defaultNavHost = 0x3eb8;

    public static final int NavInclude_graph = 0x3eb9;

    /**
     * The same attribute suffix in two groups still gets two different values. For example,
     * NavigationBarView_itemBackground is 0x3ebc and NavigationView_itemBackground is 0x3ecc. A
     * constant from one group cannot stand in for the same-named attribute of another.
     */
    public static final int NavigationBarView_backgroundTint = 0x3eba;

    public static final int NavigationBarView_elevation = 0x3ebb;

    public static final int NavigationBarView_itemBackground = 0x3ebc;

    public static final int NavigationBarView_itemIconSize = 0x3ebd;

    public static final int NavigationBarView_itemIconTint = 0x3ebe;

    public static final int NavigationBarView_itemRippleColor = 0x3ebf;

    public static final int NavigationBarView_itemTextAppearanceActive = 0x3ec0;

    public static final int NavigationBarView_itemTextAppearanceInactive = 0x3ec1;

    public static final int NavigationBarView_itemTextColor = 0x3ec2;

    public static final int NavigationBarView_labelVisibilityMode = 0x3ec3;

    public static final int NavigationBarView_menu = 0x3ec4;

    public static final int NavigationRailView_headerLayout = 0x3ec5;

    public static final int NavigationRailView_menuGravity = 0x3ec6;

    /**
     * NavigationView repeats several suffixes already used by NavigationBarView (elevation,
     * headerLayout, itemIconSize, itemIconTint, itemTextColor, menu). Each has its own value here.
     */
    public static final int NavigationView_android_background = 0x3ec7;

    public static final int NavigationView_android_fitsSystemWindows = 0x3ec8;

    public static final int NavigationView_android_maxWidth = 0x3ec9;

    public static final int NavigationView_elevation = 0x3eca;

    public static final int NavigationView_headerLayout = 0x3ecb;

    public static final int NavigationView_itemBackground = 0x3ecc;

    public static final int NavigationView_itemHorizontalPadding = 0x3ecd;

    public static final int NavigationView_itemIconPadding = 0x3ece;

    public static final int NavigationView_itemIconSize = 0x3ecf;

    public static final int NavigationView_itemIconTint = 0x3ed0;

    public static final int NavigationView_itemMaxLines = 0x3ed1;

    public static final int NavigationView_itemShapeAppearance = 0x3ed2;

    public static final int NavigationView_itemShapeAppearanceOverlay = 0x3ed3;

    public static final int NavigationView_itemShapeFillColor = 0x3ed4;

    public static final int NavigationView_itemShapeInsetBottom = 0x3ed5;

    public static final int NavigationView_itemShapeInsetEnd = 0x3ed6;

    public static final int NavigationView_itemShapeInsetStart = 0x3ed7;

    public static final int NavigationView_itemShapeInsetTop = 0x3ed8;

    public static final int NavigationView_itemTextAppearance = 0x3ed9;

    public static final int NavigationView_itemTextColor = 0x3eda;

    public static final int NavigationView_menu = 0x3edb;

    public static final int NavigationView_shapeAppearance = 0x3edc;

    public static final int NavigationView_shapeAppearanceOverlay = 0x3edd;

    public static final int Navigator_android_id = 0x3ede;

    public static final int Navigator_android_label = 0x3edf;

    public static final int NiceSpinner_arrowDrawable = 0x3ee0;

    public static final int NiceSpinner_arrowTint = 0x3ee1;

    public static final int NiceSpinner_backgroundSelector = 0x3ee2;

    public static final int NiceSpinner_dropDownListPaddingBottom = 0x3ee3;

    public static final int NiceSpinner_entries = 0x3ee4;

    public static final int NiceSpinner_hideArrow = 0x3ee5;

    public static final int NiceSpinner_popupTextAlignment = 0x3ee6;

    public static final int NiceSpinner_textTint = 0x3ee7;

    public static final int NumberProgressBar_max = 0x3ee8;

    public static final int NumberProgressBar_nm_progress_text_visibility = 0x3ee9;

    public static final int NumberProgressBar_progress = 0x3eea;

    public static final int NumberProgressBar_progress_reached_bar_height = 0x3eeb;

    public static final int NumberProgressBar_progress_reached_color = 0x3eec;

    public static final int NumberProgressBar_progress_text_color = 0x3eed;

    public static final int NumberProgressBar_progress_text_offset = 0x3eee;

    public static final int NumberProgressBar_progress_text_size = 0x3eef;

    public static final int NumberProgressBar_progress_unreached_bar_height = 0x3ef0;

    public static final int NumberProgressBar_progress_unreached_color = 0x3ef1;

    public static final int OnClick_clickAction = 0x3ef2;

    public static final int OnClick_targetId = 0x3ef3;

    public static final int OnSwipe_dragDirection = 0x3ef4;

    public static final int OnSwipe_dragScale = 0x3ef5;

    public static final int OnSwipe_dragThreshold = 0x3ef6;

    public static final int OnSwipe_limitBoundsTo = 0x3ef7;

    public static final int OnSwipe_maxAcceleration = 0x3ef8;

    public static final int OnSwipe_maxVelocity = 0x3ef9;

    public static final int OnSwipe_moveWhenScrollAtTop = 0x3efa;

    public static final int OnSwipe_nestedScrollFlags = 0x3efb;

    public static final int OnSwipe_onTouchUp = 0x3efc;

    public static final int OnSwipe_touchAnchorId = 0x3efd;

    public static final int OnSwipe_touchAnchorSide = 0x3efe;

    public static final int OnSwipe_touchRegionId = 0x3eff;

    public static final int PageIndicatorView_pi_DotSize = 0x3f00;

    public static final int PageIndicatorView_pi_Margin = 0x3f01;

    public static final int PageIndicatorView_pi_NormalBackground = 0x3f02;

    public static final int PageIndicatorView_pi_SelectedBackground = 0x3f03;

    public static final int ParallaxViewPager_interpolator = 0x3f04;

    public static final int ParallaxViewPager_left_shadow = 0x3f05;

    public static final int ParallaxViewPager_mode = 0x3f06;

    public static final int ParallaxViewPager_outset = 0x3f07;

    public static final int ParallaxViewPager_right_shadow = 0x3f08;

    public static final int ParallaxViewPager_shadow_width = 0x3f09;

    public static final int PickerView_pv_alignment = 0x3f0a;

    public static final int PickerView_pv_center_text_size = 0x3f0b;

    public static final int PickerView_pv_end_color = 0x3f0c;

    public static final int PickerView_pv_out_text_size = 0x3f0d;

    public static final int PickerView_pv_start_color = 0x3f0e;

    public static final int PopupWindow_android_popupAnimationStyle = 0x3f0f;

    public static final int PopupWindow_android_popupBackground = 0x3f10;

    public static final int PopupWindow_overlapAnchor = 0x3f11;

    public static final int PopupWindowBackgroundState_state_above_anchor = 0x3f12;

    public static final int PreviewView_implementationMode = 0x3f13;

    public static final int PreviewView_scaleType = 0x3f14;

    public static final int PropertySet_android_alpha = 0x3f15;

    public static final int PropertySet_android_visibility = 0x3f16;

    public static final int PropertySet_layout_constraintTag = 0x3f17;

    public static final int PropertySet_motionProgress = 0x3f18;

    public static final int PropertySet_visibilityMode = 0x3f19;

    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x3f1a;

    public static final int PtrFrameLayout_ptr_content = 0x3f1b;

    public static final int PtrFrameLayout_ptr_duration_to_close = 0x3f1c;

    public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x3f1d;

    public static final int PtrFrameLayout_ptr_header = 0x3f1e;

    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x3f1f;

    public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x3f20;

    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x3f21;

    public static final int PtrFrameLayout_ptr_resistance = 0x3f22;

    /**
     * The seven QMUIAlpha* groups each hold only qmui_alpha_disabled followed by
     * qmui_alpha_pressed. So the pressed constant is always the disabled one plus 1, for example
     * 0x3f23 and 0x3f24. The seven pairs fill 0x3f23 to 0x3f30.
     */
    public static final int QMUIAlphaButton_qmui_alpha_disabled = 0x3f23;

    public static final int QMUIAlphaButton_qmui_alpha_pressed = 0x3f24;

    public static final int QMUIAlphaConstraintLayout_qmui_alpha_disabled = 0x3f25;

    public static final int QMUIAlphaConstraintLayout_qmui_alpha_pressed = 0x3f26;

    public static final int QMUIAlphaFrameLayout_qmui_alpha_disabled = 0x3f27;

    public static final int QMUIAlphaFrameLayout_qmui_alpha_pressed = 0x3f28;

    public static final int QMUIAlphaImageButton_qmui_alpha_disabled = 0x3f29;

    public static final int QMUIAlphaImageButton_qmui_alpha_pressed = 0x3f2a;

    public static final int QMUIAlphaLinearLayout_qmui_alpha_disabled = 0x3f2b;

    public static final int QMUIAlphaLinearLayout_qmui_alpha_pressed = 0x3f2c;

    public static final int QMUIAlphaRelativeLayout_qmui_alpha_disabled = 0x3f2d;

    public static final int QMUIAlphaRelativeLayout_qmui_alpha_pressed = 0x3f2e;

    public static final int QMUIAlphaTextView_qmui_alpha_disabled = 0x3f2f;

    public static final int QMUIAlphaTextView_qmui_alpha_pressed = 0x3f30;

    /**
     * QMUIButton holds 30 attributes, 0x3f31 to 0x3f4e. QMUIConstraintLayout holds the same 30
     * names in the same order, 0x3f66 to 0x3f83. An attribute therefore sits at the same offset
     * from its group's first value in both. For example, qmui_radius is 0x3f31 + 17 = 0x3f42 here
     * and 0x3f66 + 17 = 0x3f77 there.
     */
    public static final int QMUIButton_qmui_borderColor = 0x3f31;

    public static final int QMUIButton_qmui_borderWidth = 0x3f32;

    public static final int QMUIButton_qmui_bottomDividerColor = 0x3f33;

    public static final int QMUIButton_qmui_bottomDividerHeight = 0x3f34;

    public static final int QMUIButton_qmui_bottomDividerInsetLeft = 0x3f35;

    public static final int QMUIButton_qmui_bottomDividerInsetRight = 0x3f36;

    public static final int QMUIButton_qmui_hideRadiusSide = 0x3f37;

    public static final int QMUIButton_qmui_leftDividerColor = 0x3f38;

    public static final int QMUIButton_qmui_leftDividerInsetBottom = 0x3f39;

    public static final int QMUIButton_qmui_leftDividerInsetTop = 0x3f3a;

    public static final int QMUIButton_qmui_leftDividerWidth = 0x3f3b;

    public static final int QMUIButton_qmui_outerNormalColor = 0x3f3c;

    public static final int QMUIButton_qmui_outlineExcludePadding = 0x3f3d;

    public static final int QMUIButton_qmui_outlineInsetBottom = 0x3f3e;

    public static final int QMUIButton_qmui_outlineInsetLeft = 0x3f3f;

    public static final int QMUIButton_qmui_outlineInsetRight = 0x3f40;

    public static final int QMUIButton_qmui_outlineInsetTop = 0x3f41;

    /**
     * Offset 17 from QMUIButton_qmui_borderColor. The matching QMUIConstraintLayout_qmui_radius is
     * also offset 17 from its group's first value.
     */
    public static final int QMUIButton_qmui_radius = 0x3f42;

    public static final int QMUIButton_qmui_rightDividerColor = 0x3f43;

    public static final int QMUIButton_qmui_rightDividerInsetBottom = 0x3f44;

    public static final int QMUIButton_qmui_rightDividerInsetTop = 0x3f45;

    public static final int QMUIButton_qmui_rightDividerWidth = 0x3f46;

    public static final int QMUIButton_qmui_shadowAlpha = 0x3f47;

    public static final int QMUIButton_qmui_shadowElevation = 0x3f48;

    public static final int QMUIButton_qmui_showBorderOnlyBeforeL = 0x3f49;

    public static final int QMUIButton_qmui_topDividerColor = 0x3f4a;

    public static final int QMUIButton_qmui_topDividerHeight = 0x3f4b;

    public static final int QMUIButton_qmui_topDividerInsetLeft = 0x3f4c;

    public static final int QMUIButton_qmui_topDividerInsetRight = 0x3f4d;

    public static final int QMUIButton_qmui_useThemeGeneralShadowElevation = 0x3f4e;

    public static final int QMUICollapsingTopBarLayout_qmui_collapsedTitleGravity = 0x3f4f;

    public static final int QMUICollapsingTopBarLayout_qmui_collapsedTitleTextAppearance = 0x3f50;

    public static final int QMUICollapsingTopBarLayout_qmui_contentScrim = 0x3f51;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleGravity = 0x3f52;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleMargin = 0x3f53;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginBottom = 0x3f54;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginEnd = 0x3f55;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginStart = 0x3f56;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginTop = 0x3f57;

    public static final int QMUICollapsingTopBarLayout_qmui_expandedTitleTextAppearance = 0x3f58;

    public static final int QMUICollapsingTopBarLayout_qmui_followTopBarCommonSkin = 0x3f59;

    public static final int QMUICollapsingTopBarLayout_qmui_scrimAnimationDuration = 0x3f5a;

    public static final int QMUICollapsingTopBarLayout_qmui_scrimVisibleHeightTrigger = 0x3f5b;

    public static final int QMUICollapsingTopBarLayout_qmui_statusBarScrim = 0x3f5c;

    public static final int QMUICollapsingTopBarLayout_qmui_title = 0x3f5d;

    public static final int QMUICollapsingTopBarLayout_qmui_titleEnabled = 0x3f5e;

    public static final int QMUICollapsingTopBarLayout_qmui_topBarId = 0x3f5f;

    /**
     * QMUICollapsingTopBarLayout_Layout is its own group. It sorts directly after
     * QMUICollapsingTopBarLayout because its name only extends that one. Its two values continue
     * the run at 0x3f60 and 0x3f61, so the two groups do not overlap.
     */
    public static final int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseMode = 0x3f60;

    public static final int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseParallaxMultiplier = 0x3f61;

    public static final int QMUICommonListItemView_qmui_accessory_type = 0x3f62;

    public static final int QMUICommonListItemView_qmui_common_list_detail_color = 0x3f63;

    public static final int QMUICommonListItemView_qmui_common_list_title_color = 0x3f64;

    public static final int QMUICommonListItemView_qmui_orientation = 0x3f65;

    /**
     * Same attribute list and order as QMUIButton. Offset 0 is qmui_borderColor and offset 29 is
     * qmui_useThemeGeneralShadowElevation (0x3f66 + 0x1d = 0x3f83).
     */
    public static final int QMUIConstraintLayout_qmui_borderColor = 0x3f66;

    public static final int QMUIConstraintLayout_qmui_borderWidth = 0x3f67;

    public static final int QMUIConstraintLayout_qmui_bottomDividerColor = 0x3f68;

    public static final int QMUIConstraintLayout_qmui_bottomDividerHeight = 0x3f69;

    public static final int QMUIConstraintLayout_qmui_bottomDividerInsetLeft = 0x3f6a;

    public static final int QMUIConstraintLayout_qmui_bottomDividerInsetRight = 0x3f6b;

    public static final int QMUIConstraintLayout_qmui_hideRadiusSide = 0x3f6c;

    public static final int QMUIConstraintLayout_qmui_leftDividerColor = 0x3f6d;

    public static final int QMUIConstraintLayout_qmui_leftDividerInsetBottom = 0x3f6e;

    public static final int QMUIConstraintLayout_qmui_leftDividerInsetTop = 0x3f6f;

    public static final int QMUIConstraintLayout_qmui_leftDividerWidth = 0x3f70;

    public static final int QMUIConstraintLayout_qmui_outerNormalColor = 0x3f71;

    public static final int QMUIConstraintLayout_qmui_outlineExcludePadding = 0x3f72;

    public static final int QMUIConstraintLayout_qmui_outlineInsetBottom = 0x3f73;

    public static final int QMUIConstraintLayout_qmui_outlineInsetLeft = 0x3f74;

    public static final int QMUIConstraintLayout_qmui_outlineInsetRight = 0x3f75;

    public static final int QMUIConstraintLayout_qmui_outlineInsetTop = 0x3f76;

    public static final int QMUIConstraintLayout_qmui_radius = 0x3f77;

    public static final int QMUIConstraintLayout_qmui_rightDividerColor = 0x3f78;

    public static final int QMUIConstraintLayout_qmui_rightDividerInsetBottom = 0x3f79;

    public static final int QMUIConstraintLayout_qmui_rightDividerInsetTop = 0x3f7a;

    public static final int QMUIConstraintLayout_qmui_rightDividerWidth = 0x3f7b;

    public static final int QMUIConstraintLayout_qmui_shadowAlpha = 0x3f7c;

    public static final int QMUIConstraintLayout_qmui_shadowElevation = 0x3f7d;

    public static final int QMUIConstraintLayout_qmui_showBorderOnlyBeforeL = 0x3f7e;

    public static final int QMUIConstraintLayout_qmui_topDividerColor = 0x3f7f;

    public static final int QMUIConstraintLayout_qmui_topDividerHeight = 0x3f80;

    public static final int QMUIConstraintLayout_qmui_topDividerInsetLeft = 0x3f81;

    public static final int QMUIConstraintLayout_qmui_topDividerInsetRight = 0x3f82;

    public static final int QMUIConstraintLayout_qmui_useThemeGeneralShadowElevation = 0x3f83;

    /**
     * Several QMUIDialog* groups share attribute names such as android_gravity, android_textColor,
     * android_textSize and qmui_dialog_menu_item_check_mark_margin_hor. Each group gets its own
     * value for them. QMUIDialogMenuCheckDef_ and QMUIDialogMenuMarkDef_ versions of the margin
     * attribute are 0x3f93 and 0x3f9a.
     */
    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_custom_space_index = 0x3f84;

    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_justify_content = 0x3f85;

    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_height = 0x3f86;

    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_space = 0x3f87;

    public static final int QMUIDialogActionStyleDef_android_background = 0x3f88;

    public static final int QMUIDialogActionStyleDef_android_gravity = 0x3f89;

    public static final int QMUIDialogActionStyleDef_android_minWidth = 0x3f8a;

    public static final int QMUIDialogActionStyleDef_android_textColor = 0x3f8b;

    public static final int QMUIDialogActionStyleDef_android_textSize = 0x3f8c;

    public static final int QMUIDialogActionStyleDef_android_textStyle = 0x3f8d;

    public static final int QMUIDialogActionStyleDef_qmui_dialog_action_button_padding_horizontal = 0x3f8e;

    public static final int QMUIDialogActionStyleDef_qmui_dialog_action_icon_space = 0x3f8f;

    public static final int QMUIDialogActionStyleDef_qmui_dialog_negative_action_text_color = 0x3f90;

    public static final int QMUIDialogActionStyleDef_qmui_dialog_positive_action_text_color = 0x3f91;

    public static final int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_drawable = 0x3f92;

    public static final int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_mark_margin_hor = 0x3f93;

    public static final int QMUIDialogMenuContainerStyleDef_android_paddingBottom = 0x3f94;

    public static final int QMUIDialogMenuContainerStyleDef_android_paddingTop = 0x3f95;

    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_bottom_when_action_exist = 0x3f96;

    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_top_when_title_exist = 0x3f97;

    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_single_padding_vertical = 0x3f98;

    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_item_height = 0x3f99;

    public static final int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_check_mark_margin_hor = 0x3f9a;

    public static final int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_mark_drawable = 0x3f9b;

    public static final int QMUIDialogMenuTextStyleDef_android_gravity = 0x3f9c;

    public static final int QMUIDialogMenuTextStyleDef_android_textColor = 0x3f9d;

    public static final int QMUIDialogMenuTextStyleDef_android_textSize = 0x3f9e;

    public static final int QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle = 0x3f9f;

    public static final int QMUIDialogTitleTvCustomDef_qmui_paddingBottomWhenNotContent = 0x3fa0;

    public static final int QMUIEmptyView_qmui_btn_text = 0x3fa1;

    public static final int QMUIEmptyView_qmui_detail_text = 0x3fa2;

    public static final int QMUIEmptyView_qmui_show_loading = 0x3fa3;

    public static final int QMUIEmptyView_qmui_title_text = 0x3fa4;

    /**
     * QMUIFloatLayout lists android_gravity and android_maxLines before the qmui_ names. This
     * follows the alphabetical rule inside a group, since "android" sorts before "qmui".
     */
    public static final int QMUIFloatLayout_android_gravity = 0x3fa5;

    public static final int QMUIFloatLayout_android_maxLines = 0x3fa6;

    public static final int QMUIFloatLayout_qmui_childHorizontalSpacing = 0x3fa7;

    public static final int QMUIFloatLayout_qmui_childVerticalSpacing = 0x3fa8;

    public static final int QMUIFloatLayout_qmui_maxNumber = 0x3fa9;

    /**
     * QMUIFontFitTextView has only two entries. qmui_maxTextSize comes before qmui_minTextSize
     * because of name order, not meaning.
     */
    public static final int QMUIFontFitTextView_qmui_maxTextSize = 0x3faa;

    public static final int QMUIFontFitTextView_qmui_minTextSize = 0x3fab;

    /**
     * QMUIFrameLayout starts its attribute list in the same order as QMUIButton and
     * QMUIConstraintLayout. So far the offsets match: qmui_leftDividerColor is 0x3fac + 7 = 0x3fb3
     * here and 0x3f31 + 7 = 0x3f38 in QMUIButton.
     */
    public static final int QMUIFrameLayout_qmui_borderColor = 0x3fac;

    public static final int QMUIFrameLayout_qmui_borderWidth = 0x3fad;

    public static final int QMUIFrameLayout_qmui_bottomDividerColor = 0x3fae;

    public static final int QMUIFrameLayout_qmui_bottomDividerHeight = 0x3faf;

    public static final int QMUIFrameLayout_qmui_bottomDividerInsetLeft = 0x3fb0;

    public static final int QMUIFrameLayout_qmui_bottomDividerInsetRight = 0x3fb1;

    public static final int QMUIFrameLayout_qmui_hideRadiusSide = 0x3fb2;

    /**
     * Highest value in the class at 0x3fb3. A constant added after it keeps the run unbroken only
     * if it takes 0x3fb4.
     */
    public static final int QMUIFrameLayout_qmui_leftDividerColor = 0x3fb3;
  }
}
