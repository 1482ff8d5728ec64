package com.solvitia.nm.campus;

/**
 * Generated resource index constants.
 */
public final class R2 {
  /**
   * Every field here is a static final int set from a literal, so javac treats it as a
   * compile-time constant. The number is copied into each class that reads the field, and those
   * classes keep the old number until they are recompiled. The same property lets these names be
   * used as case labels in a switch. Values rise by exactly one per field, from 15650 to 15991.
   * That makes 342 consecutive numbers with no gap and no repeat.
   */
  public static final class styleable {

    /**
     * Fields are ordered by group prefix and then by attribute name within the group, and the
     * numbers follow that order. Keeping the run consecutive after adding or removing a field
     * means renumbering every later field. For example, one new field placed above this line would
     * move MenuItem_iconTint from 15991 to 15992.
     */
    public static final int KeyPosition_percentHeight = 15650;

    public static final int KeyPosition_percentWidth = 15651;

    public static final int KeyPosition_percentX = 15652;

    public static final int KeyPosition_percentY = 15653;

    public static final int KeyPosition_sizePercent = 15654;

    public static final int KeyPosition_transitionEasing = 15655;

    /**
     * KeyTimeCycle spans 15656 to 15675, twenty values. Its android_ entries sort ahead of its own
     * attributes. Its transitionEasing is 15670, not the 15655 used by
     * KeyPosition_transitionEasing.
     */
    public static final int KeyTimeCycle_android_alpha = 15656;

    public static final int KeyTimeCycle_android_elevation = 15657;

    public static final int KeyTimeCycle_android_rotation = 15658;

    public static final int KeyTimeCycle_android_rotationX = 15659;

    public static final int KeyTimeCycle_android_rotationY = 15660;

    public static final int KeyTimeCycle_android_scaleX = 15661;

    public static final int KeyTimeCycle_android_scaleY = 15662;

    public static final int KeyTimeCycle_android_translationX = 15663;

    public static final int KeyTimeCycle_android_translationY = 15664;

    public static final int KeyTimeCycle_android_translationZ = 15665;

    public static final int KeyTimeCycle_curveFit = 15666;

    public static final int KeyTimeCycle_framePosition = 15667;

    public static final int KeyTimeCycle_motionProgress = 15668;

    public static final int KeyTimeCycle_motionTarget = 15669;

    public static final int KeyTimeCycle_transitionEasing = 15670;

    public static final int KeyTimeCycle_transitionPathRotate = 15671;

    public static final int KeyTimeCycle_waveDecay = 15672;

    public static final int KeyTimeCycle_waveOffset = 15673;

    public static final int KeyTimeCycle_wavePeriod = 15674;

    public static final int KeyTimeCycle_waveShape = 15675;

    /**
     * KeyTrigger spans 15676 to 15685, ten values. KeyTrigger_framePosition is 15676 while
     * KeyTimeCycle_framePosition is 15667, and the two motionTarget fields are 15677 and 15669.
     * The attribute part of a name alone does not pick out a value, so always use the full
     * prefixed name.
     */
    public static final int KeyTrigger_framePosition = 15676;

    public static final int KeyTrigger_motionTarget = 15677;

    public static final int KeyTrigger_motion_postLayoutCollision = 15678;

    public static final int KeyTrigger_motion_triggerOnCollision = 15679;

    public static final int KeyTrigger_onCross = 15680;

    public static final int KeyTrigger_onNegativeCross = 15681;

    public static final int KeyTrigger_onPositiveCross = 15682;

    public static final int KeyTrigger_triggerId = 15683;

    public static final int KeyTrigger_triggerReceiver = 15684;

    public static final int KeyTrigger_triggerSlack = 15685;

    /**
     * LayerInfoTableView takes four values, 15686 to 15689, between KeyTrigger and Layout.
     */
    public static final int LayerInfoTableView_border = 15686;

    public static final int LayerInfoTableView_content_height = 15687;

    public static final int LayerInfoTableView_head_bg = 15688;

    public static final int LayerInfoTableView_head_height = 15689;

    /**
     * Layout is the largest group, 15690 to 15757, 68 values. Layout_android_orientation (15698)
     * is a different number from LinearConstraintLayout_android_orientation (15758) and
     * LinearLayoutCompat_android_orientation (15762).
     */
    public static final int Layout_android_layout_height = 15690;

    public static final int Layout_android_layout_marginBottom = 15691;

    public static final int Layout_android_layout_marginEnd = 15692;

    public static final int Layout_android_layout_marginLeft = 15693;

    public static final int Layout_android_layout_marginRight = 15694;

    public static final int Layout_android_layout_marginStart = 15695;

    public static final int Layout_android_layout_marginTop = 15696;

    public static final int Layout_android_layout_width = 15697;

    public static final int Layout_android_orientation = 15698;

    public static final int Layout_barrierAllowsGoneWidgets = 15699;

    public static final int Layout_barrierDirection = 15700;

    public static final int Layout_barrierMargin = 15701;

    public static final int Layout_chainUseRtl = 15702;

    public static final int Layout_constraint_referenced_ids = 15703;

    public static final int Layout_constraint_referenced_tags = 15704;

    public static final int Layout_layout_constrainedHeight = 15705;

    public static final int Layout_layout_constrainedWidth = 15706;

    public static final int Layout_layout_constraintBaseline_creator = 15707;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 15708;

    public static final int Layout_layout_constraintBottom_creator = 15709;

    public static final int Layout_layout_constraintBottom_toBottomOf = 15710;

    public static final int Layout_layout_constraintBottom_toTopOf = 15711;

    public static final int Layout_layout_constraintCircle = 15712;

    public static final int Layout_layout_constraintCircleAngle = 15713;

    public static final int Layout_layout_constraintCircleRadius = 15714;

    public static final int Layout_layout_constraintDimensionRatio = 15715;

    public static final int Layout_layout_constraintEnd_toEndOf = 15716;

    public static final int Layout_layout_constraintEnd_toStartOf = 15717;

    public static final int Layout_layout_constraintGuide_begin = 15718;

    public static final int Layout_layout_constraintGuide_end = 15719;

    public static final int Layout_layout_constraintGuide_percent = 15720;

    public static final int Layout_layout_constraintHeight_default = 15721;

    public static final int Layout_layout_constraintHeight_max = 15722;

    public static final int Layout_layout_constraintHeight_min = 15723;

    public static final int Layout_layout_constraintHeight_percent = 15724;

    public static final int Layout_layout_constraintHorizontal_bias = 15725;

    public static final int Layout_layout_constraintHorizontal_chainStyle = 15726;

    public static final int Layout_layout_constraintHorizontal_weight = 15727;

    public static final int Layout_layout_constraintLeft_creator = 15728;

    public static final int Layout_layout_constraintLeft_toLeftOf = 15729;

    public static final int Layout_layout_constraintLeft_toRightOf = 15730;

    public static final int Layout_layout_constraintRight_creator = 15731;

    public static final int Layout_layout_constraintRight_toLeftOf = 15732;

    public static final int Layout_layout_constraintRight_toRightOf = 15733;

    public static final int Layout_layout_constraintStart_toEndOf = 15734;

    public static final int Layout_layout_constraintStart_toStartOf = 15735;

    public static final int Layout_layout_constraintTop_creator = 15736;

    public static final int Layout_layout_constraintTop_toBottomOf = 15737;

    public static final int Layout_layout_constraintTop_toTopOf = 15738;

    public static final int Layout_layout_constraintVertical_bias = 15739;

    public static final int Layout_layout_constraintVertical_chainStyle = 15740;

    public static final int Layout_layout_constraintVertical_weight = 15741;

    public static final int Layout_layout_constraintWidth_default = 15742;

    public static final int Layout_layout_constraintWidth_max = 15743;

    public static final int Layout_layout_constraintWidth_min = 15744;

    public static final int Layout_layout_constraintWidth_percent = 15745;

    public static final int Layout_layout_editor_absoluteX = 15746;

    public static final int Layout_layout_editor_absoluteY = 15747;

    public static final int Layout_layout_goneMarginBottom = 15748;

    public static final int Layout_layout_goneMarginEnd = 15749;

    public static final int Layout_layout_goneMarginLeft = 15750;

    public static final int Layout_layout_goneMarginRight = 15751;

    public static final int Layout_layout_goneMarginStart = 15752;

    public static final int Layout_layout_goneMarginTop = 15753;

    public static final int Layout_maxHeight = 15754;

    public static final int Layout_maxWidth = 15755;

    public static final int Layout_minHeight = 15756;

    public static final int Layout_minWidth = 15757;

    public static final int LinearConstraintLayout_android_orientation = 15758;

    public static final int LinearLayoutCompat_android_baselineAligned = 15759;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 15760;

    public static final int LinearLayoutCompat_android_gravity = 15761;

    public static final int LinearLayoutCompat_android_orientation = 15762;

    public static final int LinearLayoutCompat_android_weightSum = 15763;

    public static final int LinearLayoutCompat_divider = 15764;

    public static final int LinearLayoutCompat_dividerPadding = 15765;

    public static final int LinearLayoutCompat_measureWithLargestChild = 15766;

    public static final int LinearLayoutCompat_showDividers = 15767;

    /**
     * LinearLayoutCompat_Layout entries come after LinearLayoutCompat_showDividers. Sorting is
     * therefore by group name first and attribute second, not by the plain character order of the
     * whole identifier, which would put the uppercase L ahead of the lowercase s.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 15768;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 15769;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 15770;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 15771;

    /**
     * LinearProgressIndicator takes 15772 and 15773.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 15772;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 15773;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 15774;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 15775;

    public static final int LoadingView_android_color = 15776;

    public static final int LoadingView_loading_view_size = 15777;

    /**
     * Lock9View spans 15778 to 15789, twelve values, each attribute carrying the lock9_ prefix
     * after the group name.
     */
    public static final int Lock9View_lock9_autoLink = 15778;

    public static final int Lock9View_lock9_enableVibrate = 15779;

    public static final int Lock9View_lock9_lineColor = 15780;

    public static final int Lock9View_lock9_lineWidth = 15781;

    public static final int Lock9View_lock9_nodeAreaExpand = 15782;

    public static final int Lock9View_lock9_nodeOnAnim = 15783;

    public static final int Lock9View_lock9_nodeOnSrc = 15784;

    public static final int Lock9View_lock9_nodeSize = 15785;

    public static final int Lock9View_lock9_nodeSrc = 15786;

    public static final int Lock9View_lock9_padding = 15787;

    public static final int Lock9View_lock9_spacing = 15788;

    public static final int Lock9View_lock9_vibrateTime = 15789;

    /**
     * LottieAnimationView spans 15790 to 15808, nineteen values.
     */
    public static final int LottieAnimationView_lottie_autoPlay = 15790;

    public static final int LottieAnimationView_lottie_cacheComposition = 15791;

    public static final int LottieAnimationView_lottie_clipToCompositionBounds = 15792;

    public static final int LottieAnimationView_lottie_colorFilter = 15793;

    public static final int LottieAnimationView_lottie_defaultFontFileExtension = 15794;

    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 15795;

    public static final int LottieAnimationView_lottie_fallbackRes = 15796;

    public static final int LottieAnimationView_lottie_fileName = 15797;

    public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 15798;

    public static final int LottieAnimationView_lottie_imageAssetsFolder = 15799;

    public static final int LottieAnimationView_lottie_loop = 15800;

    public static final int LottieAnimationView_lottie_progress = 15801;

    public static final int LottieAnimationView_lottie_rawRes = 15802;

    public static final int LottieAnimationView_lottie_renderMode = 15803;

    public static final int LottieAnimationView_lottie_repeatCount = 15804;

    public static final int LottieAnimationView_lottie_repeatMode = 15805;

    public static final int LottieAnimationView_lottie_speed = 15806;

    public static final int LottieAnimationView_lottie_url = 15807;

    public static final int LottieAnimationView_lottie_useCompositionFrameRate = 15808;

    public static final int MarqueeView_marqueeview_is_resetLocation = 15809;

    public static final int MarqueeView_marqueeview_isclickalbe_stop = 15810;

    public static final int MarqueeView_marqueeview_repet_type = 15811;

    /**
     * 滚动文字颜色
     */
    public static final int MarqueeView_marqueeview_text_color = 15812;

    /**
     * 滚动文字间距
     */
    public static final int MarqueeView_marqueeview_text_distance = 15813;

    /**
     * 滚动文字大小
     */
    public static final int MarqueeView_marqueeview_text_size = 15814;

    public static final int MarqueeView_marqueeview_text_speed = 15815;

    public static final int MarqueeView_marqueeview_text_startlocationdistance = 15816;

    /**
     * MarqueeViewStyle (15817 to 15824) is a separate group from MarqueeView (15809 to 15816).
     * MarqueeViewStyle_mvTextColor and MarqueeView_marqueeview_text_color are two different
     * numbers, 15823 and 15812.
     */
    public static final int MarqueeViewStyle_mvAnimDuration = 15817;

    public static final int MarqueeViewStyle_mvDirection = 15818;

    public static final int MarqueeViewStyle_mvFont = 15819;

    public static final int MarqueeViewStyle_mvGravity = 15820;

    public static final int MarqueeViewStyle_mvInterval = 15821;

    public static final int MarqueeViewStyle_mvSingleLine = 15822;

    public static final int MarqueeViewStyle_mvTextColor = 15823;

    public static final int MarqueeViewStyle_mvTextSize = 15824;

    /**
     * MaterialAlertDialog (15825 to 15828) and MaterialAlertDialogTheme (15829 to 15833) are
     * separate groups that share a name prefix. The Theme group sorts after because its group name
     * is longer.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 15825;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 15826;

    public static final int MaterialAlertDialog_backgroundInsetStart = 15827;

    public static final int MaterialAlertDialog_backgroundInsetTop = 15828;

    /**
     * Style for the body text of the alert dialog.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 15829;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 15830;

    /**
     * Style for the title icon of the alert dialog.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 15831;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 15832;

    /**
     * Style for the title text of the alert dialog.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 15833;

    public static final int MaterialAutoCompleteTextView_android_inputType = 15834;

    /**
     * MaterialButton spans 15835 to 15855, 21 values. Its android_checkable is 15836, while
     * MaterialCardView_android_checkable is 15879 and MenuItem_android_checkable is 15977.
     */
    public static final int MaterialButton_android_background = 15835;

    public static final int MaterialButton_android_checkable = 15836;

    public static final int MaterialButton_android_insetBottom = 15837;

    public static final int MaterialButton_android_insetLeft = 15838;

    public static final int MaterialButton_android_insetRight = 15839;

    public static final int MaterialButton_android_insetTop = 15840;

    public static final int MaterialButton_backgroundTint = 15841;

    public static final int MaterialButton_backgroundTintMode = 15842;

    public static final int MaterialButton_cornerRadius = 15843;

    public static final int MaterialButton_elevation = 15844;

    public static final int MaterialButton_icon = 15845;

    public static final int MaterialButton_iconGravity = 15846;

    public static final int MaterialButton_iconPadding = 15847;

    public static final int MaterialButton_iconSize = 15848;

    public static final int MaterialButton_iconTint = 15849;

    public static final int MaterialButton_iconTintMode = 15850;

    public static final int MaterialButton_rippleColor = 15851;

    /**
     * shapeAppearance appears in three groups with three values: 15852 here, 15886 under
     * MaterialCardView and 15945 under MaterialShape. Each value belongs to its own group, and the
     * groups cannot be swapped for one another.
     */
    public static final int MaterialButton_shapeAppearance = 15852;

    public static final int MaterialButton_shapeAppearanceOverlay = 15853;

    public static final int MaterialButton_strokeColor = 15854;

    public static final int MaterialButton_strokeWidth = 15855;

    /**
     * MaterialButtonToggleGroup takes 15856 to 15858, directly after the last MaterialButton
     * value.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 15856;

    public static final int MaterialButtonToggleGroup_selectionRequired = 15857;

    public static final int MaterialButtonToggleGroup_singleSelection = 15858;

    public static final int MaterialCalendar_android_windowFullscreen = 15859;

    public static final int MaterialCalendar_dayInvalidStyle = 15860;

    public static final int MaterialCalendar_daySelectedStyle = 15861;

    public static final int MaterialCalendar_dayStyle = 15862;

    public static final int MaterialCalendar_dayTodayStyle = 15863;

    public static final int MaterialCalendar_nestedScrollable = 15864;

    public static final int MaterialCalendar_rangeFillColor = 15865;

    public static final int MaterialCalendar_yearSelectedStyle = 15866;

    public static final int MaterialCalendar_yearStyle = 15867;

    public static final int MaterialCalendar_yearTodayStyle = 15868;

    /**
     * MaterialCalendarItem repeats the four android_inset names of MaterialButton under new
     * numbers, 15869 to 15872 instead of 15837 to 15840.
     */
    public static final int MaterialCalendarItem_android_insetBottom = 15869;

    public static final int MaterialCalendarItem_android_insetLeft = 15870;

    public static final int MaterialCalendarItem_android_insetRight = 15871;

    public static final int MaterialCalendarItem_android_insetTop = 15872;

    public static final int MaterialCalendarItem_itemFillColor = 15873;

    public static final int MaterialCalendarItem_itemShapeAppearance = 15874;

    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 15875;

    public static final int MaterialCalendarItem_itemStrokeColor = 15876;

    public static final int MaterialCalendarItem_itemStrokeWidth = 15877;

    public static final int MaterialCalendarItem_itemTextColor = 15878;

    public static final int MaterialCardView_android_checkable = 15879;

    public static final int MaterialCardView_cardForegroundColor = 15880;

    public static final int MaterialCardView_checkedIcon = 15881;

    public static final int MaterialCardView_checkedIconMargin = 15882;

    public static final int MaterialCardView_checkedIconSize = 15883;

    public static final int MaterialCardView_checkedIconTint = 15884;

    /**
     * MaterialCardView_rippleColor is 15885, while MaterialButton_rippleColor is 15851.
     */
    public static final int MaterialCardView_rippleColor = 15885;

    public static final int MaterialCardView_shapeAppearance = 15886;

    public static final int MaterialCardView_shapeAppearanceOverlay = 15887;

    public static final int MaterialCardView_state_dragged = 15888;

    public static final int MaterialCardView_strokeColor = 15889;

    public static final int MaterialCardView_strokeWidth = 15890;

    public static final int MaterialCheckBox_buttonTint = 15891;

    public static final int MaterialCheckBox_useMaterialThemeColors = 15892;

    /**
     * MaterialComponentsTheme spans 15893 to 15924, 32 values. The textAppearance entries are in
     * name order, so Body1 (15911) precedes Headline1 (15915) and Subtitle2 (15923) is the last of
     * them.
     */
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 15893;

    public static final int MaterialComponentsTheme_bottomSheetStyle = 15894;

    public static final int MaterialComponentsTheme_chipGroupStyle = 15895;

    public static final int MaterialComponentsTheme_chipStandaloneStyle = 15896;

    public static final int MaterialComponentsTheme_chipStyle = 15897;

    public static final int MaterialComponentsTheme_colorAccent = 15898;

    public static final int MaterialComponentsTheme_colorBackgroundFloating = 15899;

    public static final int MaterialComponentsTheme_colorPrimary = 15900;

    public static final int MaterialComponentsTheme_colorPrimaryDark = 15901;

    public static final int MaterialComponentsTheme_colorSecondary = 15902;

    public static final int MaterialComponentsTheme_editTextStyle = 15903;

    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 15904;

    public static final int MaterialComponentsTheme_materialButtonStyle = 15905;

    public static final int MaterialComponentsTheme_materialCardViewStyle = 15906;

    public static final int MaterialComponentsTheme_navigationViewStyle = 15907;

    public static final int MaterialComponentsTheme_scrimBackground = 15908;

    public static final int MaterialComponentsTheme_snackbarButtonStyle = 15909;

    public static final int MaterialComponentsTheme_tabStyle = 15910;

    public static final int MaterialComponentsTheme_textAppearanceBody1 = 15911;

    public static final int MaterialComponentsTheme_textAppearanceBody2 = 15912;

    public static final int MaterialComponentsTheme_textAppearanceButton = 15913;

    public static final int MaterialComponentsTheme_textAppearanceCaption = 15914;

    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 15915;

    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 15916;

    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 15917;

    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 15918;

    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 15919;

    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 15920;

    public static final int MaterialComponentsTheme_textAppearanceOverline = 15921;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 15922;

    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 15923;

    public static final int MaterialComponentsTheme_textInputStyle = 15924;

    /**
     * MaterialRadioButton_buttonTint (15925) and MaterialCheckBox_buttonTint (15891) are separate
     * values. The same holds for their useMaterialThemeColors pair, 15926 and 15892.
     */
    public static final int MaterialRadioButton_buttonTint = 15925;

    public static final int MaterialRadioButton_useMaterialThemeColors = 15926;

    /**
     * MaterialRefreshLayout spans 15927 to 15944, 18 values. Its progress_ entries all fall
     * between 15929 and 15941, and its wave_ entries take 15942 to 15944.
     */
    public static final int MaterialRefreshLayout_isLoadMore = 15927;

    public static final int MaterialRefreshLayout_overlay = 15928;

    /**
     * 箭头高度
     */
    public static final int MaterialRefreshLayout_progress_arrow_height = 15929;

    /**
     * 箭头宽度
     */
    public static final int MaterialRefreshLayout_progress_arrow_width = 15930;

    public static final int MaterialRefreshLayout_progress_backgroud_color = 15931;

    public static final int MaterialRefreshLayout_progress_colors = 15932;

    /**
     * 完成百分比最大值
     */
    public static final int MaterialRefreshLayout_progress_max_value = 15933;

    /**
     * 是否显示箭头
     */
    public static final int MaterialRefreshLayout_progress_show_arrow = 15934;

    /**
     * 是否显示小圆圈背景
     */
    public static final int MaterialRefreshLayout_progress_show_circle_backgroud = 15935;

    public static final int MaterialRefreshLayout_progress_size_type = 15936;

    public static final int MaterialRefreshLayout_progress_stoke_width = 15937;

    public static final int MaterialRefreshLayout_progress_text_color = 15938;

    /**
     * 文字大小
     */
    public static final int MaterialRefreshLayout_progress_text_size = 15939;

    public static final int MaterialRefreshLayout_progress_text_visibility = 15940;

    public static final int MaterialRefreshLayout_progress_value = 15941;

    public static final int MaterialRefreshLayout_wave_color = 15942;

    public static final int MaterialRefreshLayout_wave_height_type = 15943;

    public static final int MaterialRefreshLayout_wave_show = 15944;

    public static final int MaterialShape_shapeAppearance = 15945;

    public static final int MaterialShape_shapeAppearanceOverlay = 15946;

    /**
     * MaterialTextAppearance_android_lineHeight (15947) and MaterialTextAppearance_lineHeight
     * (15949) are two distinct constants. MaterialTextView repeats the same pair as 15950 and
     * 15952.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 15947;

    public static final int MaterialTextAppearance_android_lineHeight = 15948;

    public static final int MaterialTextAppearance_lineHeight = 15949;

    public static final int MaterialTextView_android_lineHeight = 15950;

    public static final int MaterialTextView_android_textAppearance = 15951;

    public static final int MaterialTextView_lineHeight = 15952;

    public static final int MaterialTimePicker_clockIcon = 15953;

    public static final int MaterialTimePicker_keyboardIcon = 15954;

    public static final int MaterialToolbar_navigationIconTint = 15955;

    public static final int MaterialToolbar_subtitleCentered = 15956;

    public static final int MaterialToolbar_titleCentered = 15957;

    public static final int MaxHeightRecyclerView_max_height = 15958;

    /**
     * MeetingItemEditView (15959 to 15962) and MeetingItemView (15963 to 15965) use differently
     * named attributes, so none of their fields share a suffix.
     */
    public static final int MeetingItemEditView_meetEditHintRightText = 15959;

    public static final int MeetingItemEditView_meetEditLeftText = 15960;

    public static final int MeetingItemEditView_meetEditLineShow = 15961;

    public static final int MeetingItemEditView_meetEditRightText = 15962;

    public static final int MeetingItemView_meetLeftText = 15963;

    public static final int MeetingItemView_meetLineShow = 15964;

    public static final int MeetingItemView_meetRightText = 15965;

    /**
     * MenuGroup spans 15966 to 15971, six values, all with the android_ prefix.
     */
    public static final int MenuGroup_android_checkableBehavior = 15966;

    public static final int MenuGroup_android_enabled = 15967;

    public static final int MenuGroup_android_id = 15968;

    public static final int MenuGroup_android_menuCategory = 15969;

    public static final int MenuGroup_android_orderInCategory = 15970;

    public static final int MenuGroup_android_visible = 15971;

    /**
     * MenuItem holds the last twenty values, 15972 to 15991. MenuItem_icon (15990) and
     * MenuItem_android_icon (15980) are distinct. So are MenuItem_android_id (15981) and
     * MenuGroup_android_id (15968).
     */
    public static final int MenuItem_actionLayout = 15972;

    public static final int MenuItem_actionProviderClass = 15973;

    public static final int MenuItem_actionViewClass = 15974;

    public static final int MenuItem_alphabeticModifiers = 15975;

    public static final int MenuItem_android_alphabeticShortcut = 15976;

    public static final int MenuItem_android_checkable = 15977;

    public static final int MenuItem_android_checked = 15978;

    public static final int MenuItem_android_enabled = 15979;

    public static final int MenuItem_android_icon = 15980;

    public static final int MenuItem_android_id = 15981;

    public static final int MenuItem_android_menuCategory = 15982;

    public static final int MenuItem_android_numericShortcut = 15983;

    public static final int MenuItem_android_onClick = 15984;

    public static final int MenuItem_android_orderInCategory = 15985;

    public static final int MenuItem_android_title = 15986;

    public static final int MenuItem_android_titleCondensed = 15987;

    public static final int MenuItem_android_visible = 15988;

    public static final int MenuItem_contentDescription = 15989;

    public static final int MenuItem_icon = 15990;

    public static final int MenuItem_iconTint = 15991;
  }
}
