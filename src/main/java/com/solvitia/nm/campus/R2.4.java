package com.solvitia.nm.campus;

// R2 holds the nested styleable class, whose integer constants index
// attribute slots for various view styleables.
public final class R2 {

  /**
   * Every constant here is a static final int set from a literal, so it is a compile-time
   * constant. That lets it serve as a switch case label or an annotation value, and javac copies
   * the number into each class that reads it. A changed number reaches other classes only after
   * they are recompiled. Two constants with equal values cannot both label cases of one switch,
   * because the compiler rejects the duplicate label; all numbers shown are distinct.
   */
  public static final class styleable {


    /**
     * The four Dialog values run 15336 to 15339, one apart, in the sorted order of their names:
     * SpotColor, SpotCount, TitleAppearance, TitleText.
     */
    public static final int Dialog_DialogSpotColor = 15336;

    public static final int Dialog_DialogSpotCount = 15337;

    public static final int Dialog_DialogTitleAppearance = 15338;

    public static final int Dialog_DialogTitleText = 15339;


    /**
     * Though listed first, these seven entries take 15318 to 15324, after
     * CoordinatorLayout_keylines (15316) and statusBarBackground (15317). Numbers are ordered by
     * the group prefix first, and CoordinatorLayout sorts before CoordinatorLayout_Layout because
     * it is a prefix of it.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 15318;

    public static final int CoordinatorLayout_Layout_layout_anchor = 15319;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 15320;

    public static final int CoordinatorLayout_Layout_layout_behavior = 15321;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 15322;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 15323;

    public static final int CoordinatorLayout_Layout_layout_keyline = 15324;

    public static final int CoordinatorLayout_keylines = 15316;

    public static final int CoordinatorLayout_statusBarBackground = 15317;


    /**
     * FontFamily takes 15460 to 15466, and FontFamilyFont continues directly at 15467.
     */
    public static final int FontFamily_fontProviderAuthority = 15460;

    public static final int FontFamily_fontProviderCerts = 15461;

    public static final int FontFamily_fontProviderFetchStrategy = 15462;

    public static final int FontFamily_fontProviderFetchTimeout = 15463;

    public static final int FontFamily_fontProviderPackage = 15464;

    public static final int FontFamily_fontProviderQuery = 15465;

    public static final int FontFamily_fontProviderSystemFontFamily = 15466;


    /**
     * The five android_ entries (15467 to 15471) precede their unprefixed twins (15472 to 15476).
     * Each twin is its android_ value plus 5, e.g. android_font 15467 and font 15472.
     */
    public static final int FontFamilyFont_android_font = 15467;

    public static final int FontFamilyFont_android_fontStyle = 15468;

    public static final int FontFamilyFont_android_fontVariationSettings = 15469;

    public static final int FontFamilyFont_android_fontWeight = 15470;

    public static final int FontFamilyFont_android_ttcIndex = 15471;

    public static final int FontFamilyFont_font = 15472;

    public static final int FontFamilyFont_fontStyle = 15473;

    public static final int FontFamilyFont_fontVariationSettings = 15474;

    public static final int FontFamilyFont_fontWeight = 15475;

    public static final int FontFamilyFont_ttcIndex = 15476;


    /**
     * All twelve GradientColor entries carry the android_ prefix and run 15522 to 15533 in name
     * order. centerColor sorts before centerX because 'C' (67) is below 'X' (88).
     */
    public static final int GradientColor_android_centerColor = 15522;

    public static final int GradientColor_android_centerX = 15523;

    public static final int GradientColor_android_centerY = 15524;

    public static final int GradientColor_android_endColor = 15525;

    public static final int GradientColor_android_endX = 15526;

    public static final int GradientColor_android_endY = 15527;

    public static final int GradientColor_android_gradientRadius = 15528;

    public static final int GradientColor_android_startColor = 15529;

    public static final int GradientColor_android_startX = 15530;

    public static final int GradientColor_android_startY = 15531;

    public static final int GradientColor_android_tileMode = 15532;

    public static final int GradientColor_android_type = 15533;


    /**
     * GradientColorItem picks up at 15534, one past GradientColor_android_type (15533), since
     * GradientColor is a prefix of its name.
     */
    public static final int GradientColorItem_android_color = 15534;

    public static final int GradientColorItem_android_offset = 15535;


    /**
     * Indicator runs 15551 to 15563, and IndicatorSeekBar starts at 15564 because Indicator is a
     * prefix of it. Inside this group, circle_circle_radius (15551) precedes circle_rect_corner
     * (15552) on the character after "circle_".
     */
    public static final int Indicator_circle_circle_radius = 15551;

    public static final int Indicator_circle_rect_corner = 15552;

    public static final int Indicator_circle_rect_itemHeight = 15553;

    public static final int Indicator_circle_rect_itemWidth = 15554;

    public static final int Indicator_circle_rect_radius = 15555;

    public static final int Indicator_normal_color = 15556;

    public static final int Indicator_orientation = 15557;

    public static final int Indicator_rect_rect_corner = 15558;

    public static final int Indicator_rect_rect_itemHeight = 15559;

    public static final int Indicator_rect_rect_itemWidth = 15560;

    public static final int Indicator_selected_color = 15561;

    public static final int Indicator_spacing = 15562;

    public static final int Indicator_style = 15563;


    /**
     * CustomAttribute (15325 to 15333) falls between CoordinatorLayout_Layout, which ends at
     * 15324, and DesignTheme, which starts at 15334. This follows the name order "Co" < "Cu" <
     * "De".
     */
    public static final int CustomAttribute_attributeName = 15325;

    public static final int CustomAttribute_customBoolean = 15326;

    public static final int CustomAttribute_customColorDrawableValue = 15327;

    public static final int CustomAttribute_customColorValue = 15328;

    public static final int CustomAttribute_customDimension = 15329;

    public static final int CustomAttribute_customFloatValue = 15330;

    public static final int CustomAttribute_customIntegerValue = 15331;

    public static final int CustomAttribute_customPixelDimension = 15332;

    public static final int CustomAttribute_customStringValue = 15333;


    /**
     * These Constraint values (15100 to 15109) lie well below the other groups, which start at
     * 15316. Within them, goneMarginRight, goneMarginStart and goneMarginTop are one apart in name
     * order.
     */
    public static final int Constraint_layout_goneMarginRight = 15100;

    public static final int Constraint_layout_goneMarginStart = 15101;

    public static final int Constraint_layout_goneMarginTop = 15102;

    public static final int Constraint_motionProgress = 15103;

    public static final int Constraint_motionStagger = 15104;

    public static final int Constraint_pathMotionArc = 15105;

    public static final int Constraint_pivotAnchor = 15106;

    public static final int Constraint_transitionEasing = 15107;

    public static final int Constraint_transitionPathRotate = 15108;

    public static final int Constraint_visibilityMode = 15109;


    /**
     * From here to the next blank line, entries are listed in no order, so only the number places
     * a constant in its group. This one, 15600, is followed in number by track_rounded_corners
     * (15601), the last IndicatorSeekBar value. Insets begins at 15602.
     */
    public static final int IndicatorSeekBar_isb_track_progress_bar_size = 15600;

    public static final int FlowLayout_weightDefault = 15445;

    public static final int ImageFilterView_overlay = 15546;

    /**
     * IMGColorRadio (15540 to 15541) comes before ImageFilterView (15542 onward) because uppercase
     * 'M' (77) sorts below lowercase 'm' (109).
     */
    public static final int IMGColorRadio_image_stroke_color = 15541;

    public static final int HVScrollView_fillViewportH = 15537;

    public static final int FlowLayout_LayoutParams_layout_weight = 15448;

    public static final int ImageFilterView_altSrc = 15542;

    public static final int DrawerArrowToggle_gapBetweenBars = 15349;

    public static final int HVScrollView_childLayoutCenter = 15536;

    public static final int DrawerArrowToggle_color = 15347;

    public static final int GifView_freezesAnimation = 15520;

    public static final int IndicatorSeekBar_isb_tick_both_end_hide = 15589;

    public static final int IndicatorSeekBar_isb_text_left_end = 15581;

    /**
     * KeyAttribute's android_ entries occupy 15606 to 15617, and the unprefixed curveFit follows
     * at 15618. The group ends at transitionPathRotate, 15623.
     */
    public static final int KeyAttribute_android_rotationX = 15609;

    public static final int IndicatorSeekBar_isb_thumb_color = 15585;

    public static final int ExtendedFloatingActionButton_hideMotionSpec = 15357;

    public static final int KeyAttribute_android_translationZ = 15617;

    public static final int ExtendedFloatingActionButton_showMotionSpec = 15358;

    /**
     * FragmentNavigator (15485) directly follows FragmentContainerView_android_tag (15484).
     * Fragment itself holds android_id, android_name and android_tag at 15480 to 15482.
     */
    public static final int FragmentNavigator_android_name = 15485;

    public static final int FloatingActionMenu_menu_labels_colorPressed = 15413;

    public static final int GifTextureView_gifSource = 15518;

    public static final int FloatingActionMenu_menu_colorPressed = 15405;

    public static final int FloatingActionMenu_menu_fab_size = 15410;

    /**
     * GIFVIEW (15486 to 15488) is numbered before GenericDraweeHierarchy (15489 onward) and
     * GifTextureView (15518). Names compare by character code, and uppercase 'I' (73) is below
     * lowercase 'e' (101) and 'i' (105).
     */
    public static final int GIFVIEW_gifSrc = 15487;

    public static final int FloatingActionMenu_menu_colorRipple = 15406;

    public static final int FragmentContainerView_android_name = 15483;

    public static final int IndicatorSeekBar_isb_max = 15573;

    public static final int IndicatorSeekBar_isb_indicator_text_color = 15570;

    public static final int FloatingActionButton_fab_label = 15376;

    public static final int FoldTextView_unFoldText = 15459;

    public static final int DrawerArrowToggle_drawableSize = 15348;

    public static final int IMGColorRadio_image_color = 15540;

    /**
     * The Behavior_Layout entries take the numbers right after their parent group. Here that is
     * 15360 to 15361, after ExtendedFloatingActionButton_shrinkMotionSpec (15359).
     * FloatingActionButton_Behavior_Layout_behavior_autoHide likewise sits at 15399, after
     * FloatingActionButton_useCompatPadding (15398).
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 15360;

    public static final int DrawerArrowToggle_spinBars = 15351;

    public static final int FloatingActionButton_hideMotionSpec = 15390;

    public static final int FloatingActionMenu_menu_showShadow = 15438;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 15479;

    public static final int FloatingActionButton_fab_colorNormal = 15371;

    public static final int GenericDraweeHierarchy_roundingBorderPadding = 15515;

    public static final int FoldTextView_foldText = 15454;

    public static final int GIFVIEW_authPlay = 15486;

    public static final int FlowLayout_lineSpacing = 15444;

    public static final int FloatingActionMenu_menu_labels_ellipsize = 15417;

    public static final int GenericDraweeHierarchy_backgroundImage = 15490;

    public static final int Fragment_android_name = 15481;

    public static final int FlowLayout_debugDraw = 15441;

    public static final int IndicatorSeekBar_isb_touch_to_seek = 15596;

    public static final int FoldTextView_minFoldLines = 15455;

    public static final int FoldTextView_contentTextColor = 15451;

    public static final int HVScrollView_fillViewportV = 15538;

    public static final int IndicatorSeekBar_isb_thumb_progress_stay = 15587;

    public static final int FlowLayout_layoutDirection = 15443;

    public static final int GenericDraweeHierarchy_failureImage = 15492;

    public static final int HVScrollView_scrollOrientation = 15539;

    public static final int DrawerArrowToggle_thickness = 15352;

    public static final int IndicatorSeekBar_isb_progress = 15575;

    public static final int FloatingActionMenu_menu_buttonSpacing = 15402;

    public static final int FloatingActionMenu_menu_labels_position = 15426;

    public static final int FloatingActionButton_fab_showAnimation = 15387;

    public static final int DrawerArrowToggle_barSize = 15346;

    public static final int IndicatorSeekBar_isb_indicator_type = 15572;

    public static final int DrawerArrowToggle_arrowHeadLength = 15343;

    public static final int FoldTextView_contentLineSpaceMultiplier = 15450;

    public static final int FoldTextView_stateTvGravity = 15457;

    public static final int FloatingActionMenu_menu_shadowColor = 15434;

    public static final int KeyAttribute_android_rotationY = 15610;

    /**
     * DialogFragmentNavigator (15340) follows the last Dialog value (15339) because Dialog is a
     * prefix of its name. DrawableIndicator then starts at 15341.
     */
    public static final int DialogFragmentNavigator_android_name = 15340;

    public static final int GenericDraweeHierarchy_roundBottomStart = 15507;

    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 15361;

    /**
     * KeyAttribute_android_elevation (15607) sits below rotation (15608), and rotationX and
     * rotationY follow at 15609 and 15610. A shorter name that is a prefix of a longer one always
     * takes the lower number.
     */
    public static final int KeyAttribute_android_rotation = 15608;

    public static final int ExtendedFloatingActionButton_extendMotionSpec = 15356;

    public static final int Fragment_android_id = 15480;

    public static final int GenericDraweeHierarchy_roundTopStart = 15511;

    public static final int IndicatorSeekBar_isb_text_typeface = 15584;

    public static final int FloatingActionButton_rippleColor = 15394;

    public static final int KeyAttribute_curveFit = 15618;

    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 15359;

    public static final int GenericDraweeHierarchy_roundTopLeft = 15509;

    public static final int FloatingActionButton_fab_size = 15389;

    public static final int GenericDraweeHierarchy_fadeDuration = 15491;

    public static final int GenericDraweeHierarchy_actualImageScaleType = 15489;

    public static final int IndicatorSeekBar_isb_tick_num = 15592;

    public static final int GIFVIEW_playCount = 15488;

    public static final int GenericDraweeHierarchy_placeholderImageScaleType = 15496;

    public static final int KeyCycle_android_scaleX = 15629;

    public static final int DrawableIndicator_normal_drawable = 15341;

    public static final int IndicatorSeekBar_isb_tick_size = 15594;

    /**
     * FloatingActionMenu runs from menu_animationDelayPerItem (15400) to menu_showShadow (15438).
     * The labels_ entries fill 15412 to 15432, between menu_icon (15411) and menu_openDirection
     * (15433).
     */
    public static final int FloatingActionMenu_menu_icon = 15411;

    public static final int FoldTextView_contentTextSize = 15452;

    public static final int IndicatorSeekBar_isb_progress_value_float = 15576;

    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 15498;

    public static final int FoldTextView_stateTextColor = 15456;

    public static final int KeyCycle_waveVariesBy = 15643;

    public static final int GenericDraweeHierarchy_roundAsCircle = 15503;

    public static final int ForegroundLinearLayout_android_foregroundGravity = 15478;

    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 15391;

    public static final int IndicatorSeekBar_isb_seek_bar_type = 15577;

    public static final int FlowLayout_itemSpacing = 15442;

    public static final int Insets_paddingRightSystemWindowInsets = 15604;

    public static final int GenericDraweeHierarchy_retryImageScaleType = 15502;

    public static final int FlowLayout_LayoutParams_layout_newLine = 15447;

    public static final int FloatingActionMenu_menu_animationDelayPerItem = 15400;

    public static final int IndicatorSeekBar_isb_indicator_stay = 15569;

    public static final int ImageFilterView_contrast = 15544;

    public static final int FloatingActionMenu_menu_labels_style = 15430;

    public static final int IndicatorSeekBar_isb_tick_color = 15590;

    public static final int IndicatorSeekBar_isb_indicator_text_size = 15571;

    public static final int GenericDraweeHierarchy_overlayImage = 15494;

    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 15399;

    /**
     * FoldTextView covers 15449 to 15459, starting one past the last FlowLayout_LayoutParams value
     * (15448).
     */
    public static final int FoldTextView_animDuration = 15449;

    public static final int KeyCycle_waveOffset = 15640;

    public static final int FloatingActionButton_fab_progress = 15377;

    public static final int IndicatorSeekBar_isb_tick_on_thumb_left_hide = 15593;

    public static final int IndicatorSeekBar_isb_tick_drawable = 15591;

    public static final int FloatingActionMenu_menu_openDirection = 15433;

    public static final int IndicatorSeekBar_isb_tick_type = 15595;

    public static final int FloatingActionButton_maxImageSize = 15392;

    public static final int FoldTextView_foldDrawable = 15453;

    public static final int ForegroundLinearLayout_android_foreground = 15477;

    public static final int FloatingActionButton_backgroundTintMode = 15364;

    public static final int FloatingActionButton_fab_progress_max = 15381;

    public static final int IndicatorSeekBar_isb_track_background_bar_color = 15597;

    public static final int GenericDraweeHierarchy_placeholderImage = 15495;

    public static final int FloatingActionMenu_menu_fab_show_animation = 15409;

    public static final int FlowLayout_LayoutParams_android_layout_gravity = 15446;

    public static final int IndicatorSeekBar_isb_show_indicator = 15578;

    public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 15497;

    public static final int IndicatorSeekBar_isb_clear_default_padding = 15564;

    public static final int IndicatorSeekBar_isb_thumb_width = 15588;

    public static final int ImageFilterView_roundPercent = 15548;

    public static final int FloatingActionButton_shapeAppearance = 15395;

    public static final int FloatingActionMenu_menu_labels_padding = 15421;

    public static final int KeyCycle_wavePeriod = 15641;

    public static final int IndicatorSeekBar_isb_min = 15574;

    public static final int FloatingActionMenu_menu_labels_margin = 15419;

    public static final int FloatingActionMenu_menu_labels_hideAnimation = 15418;

    public static final int IndicatorSeekBar_isb_text_array = 15579;

    public static final int FloatingActionButton_backgroundTint = 15363;

    public static final int IndicatorSeekBar_isb_indicator_color = 15566;

    public static final int DrawerArrowToggle_topBottomBarArrowSize = 15353;

    public static final int FloatingActionButton_pressedTranslationZ = 15393;

    public static final int FloatingActionMenu_menu_labels_cornerRadius = 15415;

    public static final int FloatingActionButton_useCompatPadding = 15398;

    public static final int IndicatorSeekBar_isb_track_progress_bar_color = 15599;

    public static final int FoldTextView_unFoldDrawable = 15458;

    public static final int GenericDraweeHierarchy_retryImage = 15501;

    public static final int FloatingActionButton_fab_colorPressed = 15372;

    public static final int FlowLayout_android_gravity = 15439;

    public static final int GenericDraweeHierarchy_failureImageScaleType = 15493;

    public static final int GenericDraweeHierarchy_progressBarImage = 15499;

    public static final int IndicatorSeekBar_isb_indicator_custom_layout = 15567;

    public static final int FlowLayout_android_orientation = 15440;

    public static final int DrawerArrowToggle_barLength = 15345;

    public static final int FloatingActionButton_fab_elevationCompat = 15374;

    /**
     * The order here is fabCustomSize 15368, fabSize 15369, fab_colorDisabled 15370. Uppercase 'C'
     * (67) and 'S' (83) sort below '_' (95), so camel-case names come before underscore names in
     * this group.
     */
    public static final int FloatingActionButton_fabCustomSize = 15368;

    public static final int FloatingActionButton_borderWidth = 15365;

    public static final int GenericDraweeHierarchy_roundBottomEnd = 15504;

    public static final int IndicatorSeekBar_isb_text_color = 15580;

    public static final int FloatingActionMenu_menu_labels_textSize = 15432;

    /**
     * KeyCycle's android_ entries run 15624 to 15633. The unprefixed ones continue from curveFit
     * (15634) to waveVariesBy (15643), and KeyPosition starts at 15644.
     */
    public static final int KeyCycle_android_alpha = 15624;

    public static final int GenericDraweeHierarchy_roundWithOverlayColor = 15512;

    public static final int FloatingActionButton_fab_progress_color = 15379;

    public static final int KeyPosition_drawPath = 15645;

    public static final int FloatingActionMenu_menu_labels_singleLine = 15429;

    public static final int FloatingActionMenu_menu_backgroundColor = 15401;

    public static final int ImageFilterView_saturation = 15549;

    public static final int FragmentContainerView_android_tag = 15484;

    public static final int FloatingActionMenu_menu_fab_hide_animation = 15407;

    public static final int GenericDraweeHierarchy_viewAspectRatio = 15517;

    public static final int KeyAttribute_android_scaleX = 15611;

    public static final int IndicatorSeekBar_isb_track_rounded_corners = 15601;

    public static final int FloatingActionMenu_menu_buttonToggleAnimation = 15403;

    public static final int FloatingActionButton_fabSize = 15369;

    public static final int FloatingActionMenu_menu_fab_label = 15408;

    public static final int FloatingActionButton_elevation = 15366;

    public static final int GenericDraweeHierarchy_roundTopRight = 15510;

    public static final int KeyAttribute_android_elevation = 15607;

    public static final int FloatingActionMenu_menu_labels_showShadow = 15428;

    public static final int FloatingActionMenu_menu_labels_showAnimation = 15427;

    public static final int Insets_paddingTopSystemWindowInsets = 15605;

    public static final int FloatingActionButton_fab_hideAnimation = 15375;

    public static final int GenericDraweeHierarchy_roundTopEnd = 15508;

    public static final int FloatingActionMenu_menu_labels_paddingRight = 15424;

    public static final int KeyAttribute_motionTarget = 15621;

    public static final int ImageFilterView_brightness = 15543;

    public static final int KeyCycle_waveShape = 15642;

    public static final int FloatingActionMenu_menu_labels_maxLines = 15420;

    public static final int FloatingActionMenu_menu_colorNormal = 15404;

    public static final int FloatingActionButton_fab_shadowYOffset = 15386;

    public static final int GenericDraweeHierarchy_roundedCornerRadius = 15513;

    public static final int ImageFilterView_crossfade = 15545;

    public static final int IndicatorSeekBar_isb_text_right_end = 15582;

    public static final int FloatingActionMenu_menu_shadowXOffset = 15436;

    public static final int KeyCycle_android_elevation = 15625;

    public static final int FloatingActionButton_fab_shadowRadius = 15384;

    public static final int KeyCycle_android_translationZ = 15633;

    public static final int GenericDraweeHierarchy_roundBottomLeft = 15505;

    public static final int ImageFilterView_round = 15547;

    public static final int GifView_loopCount = 15521;

    public static final int GifTextureView_isOpaque = 15519;


    /**
     * From here on the entries are listed in ascending number order again, from 15334 to 15649.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 15334;

    public static final int DesignTheme_bottomSheetStyle = 15335;

    public static final int DrawableIndicator_selected_drawable = 15342;

    public static final int DrawerArrowToggle_arrowShaftLength = 15344;

    public static final int DrawerArrowToggle_middleBarArrowSize = 15350;

    public static final int ExtendedFloatingActionButton_collapsedSize = 15354;

    public static final int ExtendedFloatingActionButton_elevation = 15355;

    public static final int FloatingActionButton_android_enabled = 15362;

    public static final int FloatingActionButton_ensureMinTouchTargetSize = 15367;

    public static final int FloatingActionButton_fab_colorDisabled = 15370;

    public static final int FloatingActionButton_fab_colorRipple = 15373;

    public static final int FloatingActionButton_fab_progress_backgroundColor = 15378;

    public static final int FloatingActionButton_fab_progress_indeterminate = 15380;

    public static final int FloatingActionButton_fab_progress_showBackground = 15382;

    public static final int FloatingActionButton_fab_shadowColor = 15383;

    public static final int FloatingActionButton_fab_shadowXOffset = 15385;

    public static final int FloatingActionButton_fab_showShadow = 15388;

    public static final int FloatingActionButton_shapeAppearanceOverlay = 15396;

    public static final int FloatingActionButton_showMotionSpec = 15397;

    public static final int FloatingActionMenu_menu_labels_colorNormal = 15412;

    public static final int FloatingActionMenu_menu_labels_colorRipple = 15414;

    public static final int FloatingActionMenu_menu_labels_customFont = 15416;

    public static final int FloatingActionMenu_menu_labels_paddingBottom = 15422;

    public static final int FloatingActionMenu_menu_labels_paddingLeft = 15423;

    public static final int FloatingActionMenu_menu_labels_paddingTop = 15425;

    public static final int FloatingActionMenu_menu_labels_textColor = 15431;

    public static final int FloatingActionMenu_menu_shadowRadius = 15435;

    public static final int FloatingActionMenu_menu_shadowYOffset = 15437;

    public static final int Fragment_android_tag = 15482;

    public static final int GenericDraweeHierarchy_progressBarImageScaleType = 15500;

    public static final int GenericDraweeHierarchy_roundBottomRight = 15506;

    public static final int GenericDraweeHierarchy_roundingBorderColor = 15514;

    public static final int GenericDraweeHierarchy_roundingBorderWidth = 15516;

    public static final int ImageFilterView_warmth = 15550;

    public static final int IndicatorSeekBar_isb_forbid_user_seek = 15565;

    public static final int IndicatorSeekBar_isb_indicator_custom_top_content_layout = 15568;

    public static final int IndicatorSeekBar_isb_text_size = 15583;

    public static final int IndicatorSeekBar_isb_thumb_drawable = 15586;

    public static final int IndicatorSeekBar_isb_track_background_bar_size = 15598;

    public static final int Insets_paddingBottomSystemWindowInsets = 15602;

    public static final int Insets_paddingLeftSystemWindowInsets = 15603;

    public static final int KeyAttribute_android_alpha = 15606;

    public static final int KeyAttribute_android_scaleY = 15612;

    public static final int KeyAttribute_android_transformPivotX = 15613;

    public static final int KeyAttribute_android_transformPivotY = 15614;

    public static final int KeyAttribute_android_translationX = 15615;

    public static final int KeyAttribute_android_translationY = 15616;

    public static final int KeyAttribute_framePosition = 15619;

    public static final int KeyAttribute_motionProgress = 15620;

    public static final int KeyAttribute_transitionEasing = 15622;

    public static final int KeyAttribute_transitionPathRotate = 15623;

    public static final int KeyCycle_android_rotation = 15626;

    public static final int KeyCycle_android_rotationX = 15627;

    public static final int KeyCycle_android_rotationY = 15628;

    public static final int KeyCycle_android_scaleY = 15630;

    public static final int KeyCycle_android_translationX = 15631;

    public static final int KeyCycle_android_translationY = 15632;

    public static final int KeyCycle_curveFit = 15634;

    public static final int KeyCycle_framePosition = 15635;

    public static final int KeyCycle_motionProgress = 15636;

    public static final int KeyCycle_motionTarget = 15637;

    public static final int KeyCycle_transitionEasing = 15638;

    public static final int KeyCycle_transitionPathRotate = 15639;

    public static final int KeyPosition_curveFit = 15644;

    public static final int KeyPosition_framePosition = 15646;

    public static final int KeyPosition_keyPositionType = 15647;

    public static final int KeyPosition_motionTarget = 15648;

    public static final int KeyPosition_pathMotionArc = 15649;


  }
}
