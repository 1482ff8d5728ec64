package com.solvitia.nm.campus;

/**
 * Holds only static final int fields initialised with literals, so each is a compile-time
 * constant. Java copies such values into any class that reads them, so a changed number only takes
 * effect once every class that reads it is recompiled.
 */
public final class R2 {
  /**
   * The lowercase nested class name is legal Java. Callers reach each field as R2.styleable.NAME,
   * so renaming this class breaks every such reference.
   */
  public static final class styleable {
    /**
     * The values form one unbroken run from 14640 up to 14989, one step per field. That gives
     * 14989 - 14640 + 1 = 350 constants, matching the 350 fields below. No two fields in this
     * class share a value.
     */
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 14640;

    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 14641;

    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 14642;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 14643;

    /**
     * Since these fields are constant expressions, they can serve as switch case labels and
     * annotation values, where a value read at run time could not. Two fields used as labels in
     * the same switch must keep different numbers, or that switch stops compiling.
     */
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 14644;

    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 14645;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 14646;

    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 14647;

    public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 14648;

    public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 14649;

    public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 14650;

    public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 14651;

    public static final int BottomSheetBehavior_Layout_shapeAppearance = 14652;

    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 14653;

    /**
     * The values run on unbroken from one name prefix to the next. A new field slotted in between
     * with the next number would collide with the field that already has it, unless every later
     * value is moved up by one.
     */
    public static final int ButtonBarLayout_allowStacking = 14654;

    /**
     * CalendarLayout and CalendarView are separate prefixes even though both start with Calendar.
     * For example, CalendarLayout_default_status is 14657, and the CalendarView fields start at
     * 14659.
     */
    public static final int CalendarLayout_calendar_content_view_id = 14655;

    public static final int CalendarLayout_calendar_show_mode = 14656;

    public static final int CalendarLayout_default_status = 14657;

    public static final int CalendarLayout_gesture_mode = 14658;

    public static final int CalendarView_calendar_height = 14659;

    public static final int CalendarView_calendar_match_parent = 14660;

    public static final int CalendarView_calendar_padding = 14661;

    public static final int CalendarView_calendar_padding_left = 14662;

    public static final int CalendarView_calendar_padding_right = 14663;

    public static final int CalendarView_current_day_lunar_text_color = 14664;

    public static final int CalendarView_current_day_text_color = 14665;

    public static final int CalendarView_current_month_lunar_text_color = 14666;

    public static final int CalendarView_current_month_text_color = 14667;

    public static final int CalendarView_day_text_size = 14668;

    public static final int CalendarView_lunar_text_size = 14669;

    public static final int CalendarView_max_multi_select_size = 14670;

    public static final int CalendarView_max_select_range = 14671;

    public static final int CalendarView_max_year = 14672;

    public static final int CalendarView_max_year_day = 14673;

    public static final int CalendarView_max_year_month = 14674;

    public static final int CalendarView_min_select_range = 14675;

    public static final int CalendarView_min_year = 14676;

    public static final int CalendarView_min_year_day = 14677;

    public static final int CalendarView_min_year_month = 14678;

    public static final int CalendarView_month_view = 14679;

    public static final int CalendarView_month_view_auto_select_day = 14680;

    public static final int CalendarView_month_view_scrollable = 14681;

    public static final int CalendarView_month_view_show_mode = 14682;

    public static final int CalendarView_other_month_lunar_text_color = 14683;

    public static final int CalendarView_other_month_text_color = 14684;

    public static final int CalendarView_scheme_lunar_text_color = 14685;

    public static final int CalendarView_scheme_month_text_color = 14686;

    public static final int CalendarView_scheme_text = 14687;

    public static final int CalendarView_scheme_text_color = 14688;

    public static final int CalendarView_scheme_theme_color = 14689;

    public static final int CalendarView_select_mode = 14690;

    public static final int CalendarView_selected_lunar_text_color = 14691;

    public static final int CalendarView_selected_text_color = 14692;

    public static final int CalendarView_selected_theme_color = 14693;

    public static final int CalendarView_week_background = 14694;

    public static final int CalendarView_week_bar_height = 14695;

    public static final int CalendarView_week_bar_view = 14696;

    public static final int CalendarView_week_line_background = 14697;

    public static final int CalendarView_week_line_margin = 14698;

    public static final int CalendarView_week_start_with = 14699;

    public static final int CalendarView_week_text_color = 14700;

    public static final int CalendarView_week_text_size = 14701;

    public static final int CalendarView_week_view = 14702;

    public static final int CalendarView_week_view_scrollable = 14703;

    public static final int CalendarView_year_view = 14704;

    public static final int CalendarView_year_view_background = 14705;

    public static final int CalendarView_year_view_current_day_text_color = 14706;

    public static final int CalendarView_year_view_day_text_color = 14707;

    public static final int CalendarView_year_view_day_text_size = 14708;

    public static final int CalendarView_year_view_month_height = 14709;

    public static final int CalendarView_year_view_month_padding_bottom = 14710;

    public static final int CalendarView_year_view_month_padding_left = 14711;

    public static final int CalendarView_year_view_month_padding_right = 14712;

    public static final int CalendarView_year_view_month_padding_top = 14713;

    public static final int CalendarView_year_view_month_text_color = 14714;

    public static final int CalendarView_year_view_month_text_size = 14715;

    public static final int CalendarView_year_view_padding = 14716;

    public static final int CalendarView_year_view_padding_left = 14717;

    public static final int CalendarView_year_view_padding_right = 14718;

    public static final int CalendarView_year_view_scheme_color = 14719;

    public static final int CalendarView_year_view_scrollable = 14720;

    public static final int CalendarView_year_view_select_text_color = 14721;

    public static final int CalendarView_year_view_week_height = 14722;

    public static final int CalendarView_year_view_week_text_color = 14723;

    public static final int CalendarView_year_view_week_text_size = 14724;

    /**
     * The CameraView fields take 14725 through 14783, which is 59 values.
     */
    public static final int CameraView_cameraAudio = 14725;

    public static final int CameraView_cameraAudioBitRate = 14726;

    public static final int CameraView_cameraAudioCodec = 14727;

    public static final int CameraView_cameraAutoFocusMarker = 14728;

    public static final int CameraView_cameraAutoFocusResetDelay = 14729;

    public static final int CameraView_cameraDrawHardwareOverlays = 14730;

    public static final int CameraView_cameraEngine = 14731;

    public static final int CameraView_cameraExperimental = 14732;

    public static final int CameraView_cameraFacing = 14733;

    public static final int CameraView_cameraFilter = 14734;

    public static final int CameraView_cameraFlash = 14735;

    public static final int CameraView_cameraFrameProcessingExecutors = 14736;

    public static final int CameraView_cameraFrameProcessingFormat = 14737;

    public static final int CameraView_cameraFrameProcessingMaxHeight = 14738;

    public static final int CameraView_cameraFrameProcessingMaxWidth = 14739;

    public static final int CameraView_cameraFrameProcessingPoolSize = 14740;

    public static final int CameraView_cameraGestureLongTap = 14741;

    public static final int CameraView_cameraGesturePinch = 14742;

    public static final int CameraView_cameraGestureScrollHorizontal = 14743;

    public static final int CameraView_cameraGestureScrollVertical = 14744;

    public static final int CameraView_cameraGestureTap = 14745;

    public static final int CameraView_cameraGrid = 14746;

    public static final int CameraView_cameraGridColor = 14747;

    public static final int CameraView_cameraHdr = 14748;

    public static final int CameraView_cameraMode = 14749;

    public static final int CameraView_cameraPictureFormat = 14750;

    public static final int CameraView_cameraPictureMetering = 14751;

    public static final int CameraView_cameraPictureSizeAspectRatio = 14752;

    public static final int CameraView_cameraPictureSizeBiggest = 14753;

    public static final int CameraView_cameraPictureSizeMaxArea = 14754;

    public static final int CameraView_cameraPictureSizeMaxHeight = 14755;

    public static final int CameraView_cameraPictureSizeMaxWidth = 14756;

    public static final int CameraView_cameraPictureSizeMinArea = 14757;

    public static final int CameraView_cameraPictureSizeMinHeight = 14758;

    public static final int CameraView_cameraPictureSizeMinWidth = 14759;

    public static final int CameraView_cameraPictureSizeSmallest = 14760;

    public static final int CameraView_cameraPictureSnapshotMetering = 14761;

    public static final int CameraView_cameraPlaySounds = 14762;

    public static final int CameraView_cameraPreview = 14763;

    public static final int CameraView_cameraPreviewFrameRate = 14764;

    public static final int CameraView_cameraPreviewFrameRateExact = 14765;

    public static final int CameraView_cameraRequestPermissions = 14766;

    public static final int CameraView_cameraSnapshotMaxHeight = 14767;

    public static final int CameraView_cameraSnapshotMaxWidth = 14768;

    public static final int CameraView_cameraUseDeviceOrientation = 14769;

    public static final int CameraView_cameraVideoBitRate = 14770;

    public static final int CameraView_cameraVideoCodec = 14771;

    public static final int CameraView_cameraVideoMaxDuration = 14772;

    public static final int CameraView_cameraVideoMaxSize = 14773;

    public static final int CameraView_cameraVideoSizeAspectRatio = 14774;

    public static final int CameraView_cameraVideoSizeBiggest = 14775;

    public static final int CameraView_cameraVideoSizeMaxArea = 14776;

    public static final int CameraView_cameraVideoSizeMaxHeight = 14777;

    public static final int CameraView_cameraVideoSizeMaxWidth = 14778;

    public static final int CameraView_cameraVideoSizeMinArea = 14779;

    public static final int CameraView_cameraVideoSizeMinHeight = 14780;

    public static final int CameraView_cameraVideoSizeMinWidth = 14781;

    public static final int CameraView_cameraVideoSizeSmallest = 14782;

    public static final int CameraView_cameraWhiteBalance = 14783;

    /**
     * CameraView_Layout is a separate prefix from CameraView, even though it follows straight on
     * in the run. Its three fields are 14784, 14785 and 14786, so a CameraView value cannot stand
     * in for one of them.
     */
    public static final int CameraView_Layout_layout_drawOnPictureSnapshot = 14784;

    public static final int CameraView_Layout_layout_drawOnPreview = 14785;

    public static final int CameraView_Layout_layout_drawOnVideoSnapshot = 14786;

    public static final int Capability_queryPatterns = 14787;

    public static final int Capability_shortcutMatchRequired = 14788;

    /**
     * CardView_android_minHeight and CardView_android_minWidth keep the android_ part in their
     * names, and they have their own values, 14789 and 14790.
     */
    public static final int CardView_android_minHeight = 14789;

    public static final int CardView_android_minWidth = 14790;

    public static final int CardView_cardBackgroundColor = 14791;

    public static final int CardView_cardCornerRadius = 14792;

    public static final int CardView_cardElevation = 14793;

    public static final int CardView_cardMaxElevation = 14794;

    public static final int CardView_cardPreventCornerOverlap = 14795;

    public static final int CardView_cardUseCompatPadding = 14796;

    public static final int CardView_contentPadding = 14797;

    public static final int CardView_contentPaddingBottom = 14798;

    public static final int CardView_contentPaddingLeft = 14799;

    public static final int CardView_contentPaddingRight = 14800;

    public static final int CardView_contentPaddingTop = 14801;

    /**
     * The same attribute name under another prefix is a different constant. CheckBox_border_color
     * is 14802, while CircleImageView_border_color is 14864. Look a value up by its full name,
     * never by the part after the underscore.
     */
    public static final int CheckBox_border_color = 14802;

    public static final int CheckBox_checkbox_color = 14803;

    public static final int CheckBox_checkbox_size = 14804;

    public static final int CheckBox_checked_drawable = 14805;

    public static final int CheckBox_disabled_color = 14806;

    public static final int CheckBox_invisible_in_unchecked_state = 14807;

    public static final int CheckBox_show_border_in_check_state = 14808;

    public static final int CheckBox_unchecked_color = 14809;

    public static final int CheckBox_unchecked_drawable = 14810;

    public static final int CheckedTextView_android_checkMark = 14811;

    public static final int CheckedTextView_checkMarkCompat = 14812;

    public static final int CheckedTextView_checkMarkTint = 14813;

    public static final int CheckedTextView_checkMarkTintMode = 14814;

    /**
     * The Chip fields with android_ in the name take 14815 through 14821. The remaining Chip
     * fields continue from 14822.
     */
    public static final int Chip_android_checkable = 14815;

    public static final int Chip_android_ellipsize = 14816;

    public static final int Chip_android_maxWidth = 14817;

    public static final int Chip_android_text = 14818;

    public static final int Chip_android_textAppearance = 14819;

    public static final int Chip_android_textColor = 14820;

    public static final int Chip_android_textSize = 14821;

    public static final int Chip_checkedIcon = 14822;

    public static final int Chip_checkedIconEnabled = 14823;

    public static final int Chip_checkedIconTint = 14824;

    public static final int Chip_checkedIconVisible = 14825;

    public static final int Chip_chipBackgroundColor = 14826;

    public static final int Chip_chipCornerRadius = 14827;

    public static final int Chip_chipEndPadding = 14828;

    public static final int Chip_chipIcon = 14829;

    public static final int Chip_chipIconEnabled = 14830;

    public static final int Chip_chipIconSize = 14831;

    public static final int Chip_chipIconTint = 14832;

    public static final int Chip_chipIconVisible = 14833;

    public static final int Chip_chipMinHeight = 14834;

    public static final int Chip_chipMinTouchTargetSize = 14835;

    public static final int Chip_chipStartPadding = 14836;

    public static final int Chip_chipStrokeColor = 14837;

    public static final int Chip_chipStrokeWidth = 14838;

    public static final int Chip_chipSurfaceColor = 14839;

    public static final int Chip_closeIcon = 14840;

    public static final int Chip_closeIconEnabled = 14841;

    public static final int Chip_closeIconEndPadding = 14842;

    public static final int Chip_closeIconSize = 14843;

    public static final int Chip_closeIconStartPadding = 14844;

    public static final int Chip_closeIconTint = 14845;

    public static final int Chip_closeIconVisible = 14846;

    public static final int Chip_ensureMinTouchTargetSize = 14847;

    public static final int Chip_hideMotionSpec = 14848;

    public static final int Chip_iconEndPadding = 14849;

    public static final int Chip_iconStartPadding = 14850;

    public static final int Chip_rippleColor = 14851;

    public static final int Chip_shapeAppearance = 14852;

    public static final int Chip_shapeAppearanceOverlay = 14853;

    public static final int Chip_showMotionSpec = 14854;

    public static final int Chip_textEndPadding = 14855;

    public static final int Chip_textStartPadding = 14856;

    /**
     * ChipGroup is its own prefix, separate from Chip, starting at 14857. ChipGroup_checkedChip
     * (14857) and Chip_checkedIcon (14822) are unrelated values.
     */
    public static final int ChipGroup_checkedChip = 14857;

    public static final int ChipGroup_chipSpacing = 14858;

    public static final int ChipGroup_chipSpacingHorizontal = 14859;

    public static final int ChipGroup_chipSpacingVertical = 14860;

    public static final int ChipGroup_selectionRequired = 14861;

    public static final int ChipGroup_singleLine = 14862;

    public static final int ChipGroup_singleSelection = 14863;

    /**
     * border_color and civ_border_color are both kept under this prefix, with separate values
     * 14864 and 14866. The same goes for border_width (14865) and civ_border_width (14868). The
     * two names in each pair are not interchangeable.
     */
    public static final int CircleImageView_border_color = 14864;

    public static final int CircleImageView_border_width = 14865;

    public static final int CircleImageView_civ_border_color = 14866;

    public static final int CircleImageView_civ_border_overlay = 14867;

    public static final int CircleImageView_civ_border_width = 14868;

    public static final int CircleImageView_civ_circle_background_color = 14869;

    public static final int CircleImageView_civ_fill_color = 14870;

    public static final int CircleProgressBar_mlpb_arrow_height = 14871;

    public static final int CircleProgressBar_mlpb_arrow_width = 14872;

    public static final int CircleProgressBar_mlpb_background_color = 14873;

    public static final int CircleProgressBar_mlpb_enable_circle_background = 14874;

    public static final int CircleProgressBar_mlpb_inner_radius = 14875;

    public static final int CircleProgressBar_mlpb_max = 14876;

    public static final int CircleProgressBar_mlpb_progress = 14877;

    public static final int CircleProgressBar_mlpb_progress_color = 14878;

    public static final int CircleProgressBar_mlpb_progress_stoke_width = 14879;

    public static final int CircleProgressBar_mlpb_progress_text_color = 14880;

    public static final int CircleProgressBar_mlpb_progress_text_size = 14881;

    public static final int CircleProgressBar_mlpb_progress_text_visibility = 14882;

    public static final int CircleProgressBar_mlpb_show_arrow = 14883;

    public static final int CircleView_outBorderColor = 14884;

    public static final int CircleView_penColor = 14885;

    public static final int CircleView_showBorder = 14886;

    public static final int CircleView_showOutBorder = 14887;

    public static final int CircleView_sizeLevel = 14888;

    public static final int CircularProgressIndicator_indicatorDirectionCircular = 14889;

    public static final int CircularProgressIndicator_indicatorInset = 14890;

    public static final int CircularProgressIndicator_indicatorSize = 14891;

    /**
     * ClassicsFooter and ClassicsHeader share many suffixes but never a value. For example,
     * srlAccentColor is 14892 here and 14910 under ClassicsHeader. Each Footer field is 18 below
     * the Header field with the same suffix only up to srlTextFailed, at 14902 and 14921. After
     * that the pairs drift, because the Header run has srlEnableLastTime inserted and the Footer
     * run has srlTextNothing.
     */
    public static final int ClassicsFooter_srlAccentColor = 14892;

    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 14893;

    public static final int ClassicsFooter_srlDrawableArrow = 14894;

    public static final int ClassicsFooter_srlDrawableArrowSize = 14895;

    public static final int ClassicsFooter_srlDrawableMarginRight = 14896;

    public static final int ClassicsFooter_srlDrawableProgress = 14897;

    public static final int ClassicsFooter_srlDrawableProgressSize = 14898;

    public static final int ClassicsFooter_srlDrawableSize = 14899;

    public static final int ClassicsFooter_srlFinishDuration = 14900;

    public static final int ClassicsFooter_srlPrimaryColor = 14901;

    public static final int ClassicsFooter_srlTextFailed = 14902;

    public static final int ClassicsFooter_srlTextFinish = 14903;

    public static final int ClassicsFooter_srlTextLoading = 14904;

    public static final int ClassicsFooter_srlTextNothing = 14905;

    public static final int ClassicsFooter_srlTextPulling = 14906;

    public static final int ClassicsFooter_srlTextRefreshing = 14907;

    public static final int ClassicsFooter_srlTextRelease = 14908;

    public static final int ClassicsFooter_srlTextSizeTitle = 14909;

    /**
     * This prefix has fields that ClassicsFooter lacks: srlEnableLastTime, srlTextSecondary,
     * srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate. ClassicsFooter in turn has
     * srlTextNothing, which is absent here. Code shared between the two cannot assume the same set
     * of names exists under both prefixes.
     */
    public static final int ClassicsHeader_srlAccentColor = 14910;

    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 14911;

    public static final int ClassicsHeader_srlDrawableArrow = 14912;

    public static final int ClassicsHeader_srlDrawableArrowSize = 14913;

    public static final int ClassicsHeader_srlDrawableMarginRight = 14914;

    public static final int ClassicsHeader_srlDrawableProgress = 14915;

    public static final int ClassicsHeader_srlDrawableProgressSize = 14916;

    public static final int ClassicsHeader_srlDrawableSize = 14917;

    public static final int ClassicsHeader_srlEnableLastTime = 14918;

    public static final int ClassicsHeader_srlFinishDuration = 14919;

    public static final int ClassicsHeader_srlPrimaryColor = 14920;

    public static final int ClassicsHeader_srlTextFailed = 14921;

    public static final int ClassicsHeader_srlTextFinish = 14922;

    public static final int ClassicsHeader_srlTextLoading = 14923;

    public static final int ClassicsHeader_srlTextPulling = 14924;

    public static final int ClassicsHeader_srlTextRefreshing = 14925;

    public static final int ClassicsHeader_srlTextRelease = 14926;

    public static final int ClassicsHeader_srlTextSecondary = 14927;

    public static final int ClassicsHeader_srlTextSizeTime = 14928;

    public static final int ClassicsHeader_srlTextSizeTitle = 14929;

    public static final int ClassicsHeader_srlTextTimeMarginTop = 14930;

    public static final int ClassicsHeader_srlTextUpdate = 14931;

    public static final int ClockFaceView_clockFaceBackgroundColor = 14932;

    public static final int ClockFaceView_clockNumberTextColor = 14933;

    public static final int ClockHandView_clockHandColor = 14934;

    public static final int ClockHandView_materialCircleRadius = 14935;

    public static final int ClockHandView_selectorSize = 14936;

    /**
     * The CollapsingToolbarLayout fields run from 14937 to 14956. The two
     * CollapsingToolbarLayout_Layout fields after them are a separate prefix, at 14957 and 14958.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 14937;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 14938;

    public static final int CollapsingToolbarLayout_contentScrim = 14939;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 14940;

    public static final int CollapsingToolbarLayout_expandedTitleMargin = 14941;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 14942;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 14943;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 14944;

    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 14945;

    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 14946;

    public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 14947;

    public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 14948;

    public static final int CollapsingToolbarLayout_maxLines = 14949;

    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 14950;

    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 14951;

    public static final int CollapsingToolbarLayout_statusBarScrim = 14952;

    public static final int CollapsingToolbarLayout_title = 14953;

    public static final int CollapsingToolbarLayout_titleCollapseMode = 14954;

    public static final int CollapsingToolbarLayout_titleEnabled = 14955;

    public static final int CollapsingToolbarLayout_toolbarId = 14956;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 14957;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 14958;

    /**
     * Names with and without the android_ part are separate constants. ColorStateListItem_alpha is
     * 14959, and ColorStateListItem_android_alpha is 14960. Likewise lStar is 14963, and
     * android_lStar is 14962.
     */
    public static final int ColorStateListItem_alpha = 14959;

    public static final int ColorStateListItem_android_alpha = 14960;

    public static final int ColorStateListItem_android_color = 14961;

    public static final int ColorStateListItem_android_lStar = 14962;

    public static final int ColorStateListItem_lStar = 14963;

    public static final int CommonTabLayout_tl_divider_color = 14964;

    public static final int CommonTabLayout_tl_divider_padding = 14965;

    public static final int CommonTabLayout_tl_divider_width = 14966;

    public static final int CommonTabLayout_tl_iconGravity = 14967;

    public static final int CommonTabLayout_tl_iconHeight = 14968;

    public static final int CommonTabLayout_tl_iconMargin = 14969;

    public static final int CommonTabLayout_tl_iconVisible = 14970;

    public static final int CommonTabLayout_tl_iconWidth = 14971;

    public static final int CommonTabLayout_tl_indicator_anim_duration = 14972;

    public static final int CommonTabLayout_tl_indicator_anim_enable = 14973;

    public static final int CommonTabLayout_tl_indicator_bounce_enable = 14974;

    public static final int CommonTabLayout_tl_indicator_color = 14975;

    public static final int CommonTabLayout_tl_indicator_corner_radius = 14976;

    public static final int CommonTabLayout_tl_indicator_gravity = 14977;

    public static final int CommonTabLayout_tl_indicator_height = 14978;

    public static final int CommonTabLayout_tl_indicator_margin_bottom = 14979;

    public static final int CommonTabLayout_tl_indicator_margin_left = 14980;

    public static final int CommonTabLayout_tl_indicator_margin_right = 14981;

    public static final int CommonTabLayout_tl_indicator_margin_top = 14982;

    public static final int CommonTabLayout_tl_indicator_style = 14983;

    public static final int CommonTabLayout_tl_indicator_width = 14984;

    public static final int CommonTabLayout_tl_tab_padding = 14985;

    public static final int CommonTabLayout_tl_tab_space_equal = 14986;

    public static final int CommonTabLayout_tl_tab_width = 14987;

    public static final int CommonTabLayout_tl_textAllCaps = 14988;

    /**
     * This is the highest value in the class, 14989. A field added after it would take 14990 to
     * keep the run unbroken and free of repeats.
     */
    public static final int CommonTabLayout_tl_textBold = 14989;
  }
}
