package com.solvitia.nm.campus;

/**
 * Every field below is a static final int with a literal value, so it is a compile-time constant.
 * The compiler copies the value into each class that reads it. After a value changes, every class
 * that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Holds one flat block of constants from 14303 to 14639. All 337 numbers in that range are
     * used, and each is used exactly once. Because they are constant expressions, they can serve
     * as annotation element values and as switch case labels. Two constants sharing a value would
     * make such a switch fail to compile.
     */
    public static final class styleable {
        /**
         * Declaration order is not value order. This entry is listed first but holds 14332, one
         * past the last ActionBar_ value (14331) declared after it. When adding an entry, take the
         * next number after the current maximum, not after the line above it.
         */
        public static final int ActionBarLayout_android_layout_gravity = 14332;

        /**
         * The ActionBar_ group runs from 14303 to 14331, 29 entries in alphabetical order of the
         * part after the underscore. Inserting one in the middle would need every later value
         * shifted, or a number taken from outside the block.
         */
        public static final int ActionBar_background = 14303;

        public static final int ActionBar_backgroundSplit = 14304;

        public static final int ActionBar_backgroundStacked = 14305;

        public static final int ActionBar_contentInsetEnd = 14306;

        public static final int ActionBar_contentInsetEndWithActions = 14307;

        public static final int ActionBar_contentInsetLeft = 14308;

        public static final int ActionBar_contentInsetRight = 14309;

        public static final int ActionBar_contentInsetStart = 14310;

        public static final int ActionBar_contentInsetStartWithNavigation = 14311;

        public static final int ActionBar_customNavigationLayout = 14312;

        public static final int ActionBar_displayOptions = 14313;

        public static final int ActionBar_divider = 14314;

        /**
         * The name elevation also appears under AppBarLayout_ (14386), BottomAppBar_ (14609) and
         * BottomNavigationView_ (14625). Only the prefix picks the right value, so a lookup by
         * attribute name alone is ambiguous.
         */
        public static final int ActionBar_elevation = 14315;

        public static final int ActionBar_height = 14316;

        public static final int ActionBar_hideOnContentScroll = 14317;

        /**
         * This differs from AppCompatTheme_homeAsUpIndicator (14505). The two are not
         * interchangeable even though the suffix matches.
         */
        public static final int ActionBar_homeAsUpIndicator = 14318;

        public static final int ActionBar_homeLayout = 14319;

        public static final int ActionBar_icon = 14320;

        public static final int ActionBar_indeterminateProgressStyle = 14321;

        public static final int ActionBar_itemPadding = 14322;

        public static final int ActionBar_logo = 14323;

        public static final int ActionBar_navigationMode = 14324;

        public static final int ActionBar_popupTheme = 14325;

        public static final int ActionBar_progressBarPadding = 14326;

        public static final int ActionBar_progressBarStyle = 14327;

        public static final int ActionBar_subtitle = 14328;

        public static final int ActionBar_subtitleTextStyle = 14329;

        public static final int ActionBar_title = 14330;

        public static final int ActionBar_titleTextStyle = 14331;

        /**
         * Single-entry groups like this one take just one number (14333) between their neighbours.
         * That keeps the range free of gaps.
         */
        public static final int ActionMenuItemView_android_minWidth = 14333;

        public static final int ActionMode_background = 14334;

        public static final int ActionMode_backgroundSplit = 14335;

        public static final int ActionMode_closeItemLayout = 14336;

        public static final int ActionMode_height = 14337;

        public static final int ActionMode_subtitleTextStyle = 14338;

        public static final int ActionMode_titleTextStyle = 14339;

        /**
         * The ActionSheet_ group covers 14340 to 14354, 15 entries. The following ActionSheets_
         * entry (14355) is a separate group whose name differs only by the trailing s.
         */
        public static final int ActionSheet_actionSheetBackground = 14340;

        public static final int ActionSheet_actionSheetPadding = 14341;

        public static final int ActionSheet_actionSheetTextSize = 14342;

        public static final int ActionSheet_cancelButtonBackground = 14343;

        public static final int ActionSheet_cancelButtonMarginTop = 14344;

        public static final int ActionSheet_cancelButtonTextColor = 14345;

        public static final int ActionSheet_destructiveButtonTextColor = 14346;

        public static final int ActionSheet_otherButtonBottomBackground = 14347;

        public static final int ActionSheet_otherButtonMiddleBackground = 14348;

        public static final int ActionSheet_otherButtonSingleBackground = 14349;

        public static final int ActionSheet_otherButtonSpacing = 14350;

        public static final int ActionSheet_otherButtonTextColor = 14351;

        public static final int ActionSheet_otherButtonTitleBackground = 14352;

        public static final int ActionSheet_otherButtonTopBackground = 14353;

        public static final int ActionSheet_titleButtonTextColor = 14354;

        public static final int ActionSheets_actionSheetStyle = 14355;

        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 14356;

        public static final int ActivityChooserView_initialActivityCount = 14357;

        public static final int ActivityNavigator_action = 14358;

        public static final int ActivityNavigator_android_name = 14359;

        public static final int ActivityNavigator_data = 14360;

        public static final int ActivityNavigator_dataPattern = 14361;

        public static final int ActivityNavigator_targetPackage = 14362;

        public static final int AlertDialog_android_layout = 14363;

        public static final int AlertDialog_buttonIconDimen = 14364;

        public static final int AlertDialog_buttonPanelSideLayout = 14365;

        public static final int AlertDialog_listItemLayout = 14366;

        public static final int AlertDialog_listLayout = 14367;

        public static final int AlertDialog_multiChoiceItemLayout = 14368;

        public static final int AlertDialog_showTitle = 14369;

        public static final int AlertDialog_singleChoiceItemLayout = 14370;

        public static final int AnimatedStateListDrawableCompat_android_constantSize = 14371;

        public static final int AnimatedStateListDrawableCompat_android_dither = 14372;

        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 14373;

        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 14374;

        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 14375;

        public static final int AnimatedStateListDrawableCompat_android_visible = 14376;

        public static final int AnimatedStateListDrawableItem_android_drawable = 14377;

        public static final int AnimatedStateListDrawableItem_android_id = 14378;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 14379;

        public static final int AnimatedStateListDrawableTransition_android_fromId = 14380;

        public static final int AnimatedStateListDrawableTransition_android_reversible = 14381;

        public static final int AnimatedStateListDrawableTransition_android_toId = 14382;

        /**
         * The AppBarLayout_ group covers 14383 to 14390. AppBarLayoutStates_ continues at 14391
         * before AppBarLayout_Layout_ resumes at 14395. Numbers for one widget name are therefore
         * split across three prefixes and are not one run.
         */
        public static final int AppBarLayout_android_background = 14383;

        public static final int AppBarLayout_android_keyboardNavigationCluster = 14384;

        public static final int AppBarLayout_android_touchscreenBlocksFocus = 14385;

        public static final int AppBarLayout_elevation = 14386;

        public static final int AppBarLayout_expanded = 14387;

        public static final int AppBarLayout_liftOnScroll = 14388;

        public static final int AppBarLayout_liftOnScrollTargetViewId = 14389;

        public static final int AppBarLayout_statusBarForeground = 14390;

        /**
         * This group's four values, 14391 to 14394, sit between the two AppBarLayout runs. Adding
         * a constant here would collide with 14395 unless later values move.
         */
        public static final int AppBarLayoutStates_state_collapsed = 14391;

        public static final int AppBarLayoutStates_state_collapsible = 14392;

        public static final int AppBarLayoutStates_state_liftable = 14393;

        public static final int AppBarLayoutStates_state_lifted = 14394;

        /**
         * This entry continues at 14395 after the AppBarLayoutStates_ block, not right after
         * AppBarLayout_statusBarForeground (14390).
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 14395;

        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 14396;

        public static final int AppCompatImageView_android_src = 14397;

        public static final int AppCompatImageView_srcCompat = 14398;

        public static final int AppCompatImageView_tint = 14399;

        public static final int AppCompatImageView_tintMode = 14400;

        public static final int AppCompatSeekBar_android_thumb = 14401;

        public static final int AppCompatSeekBar_tickMark = 14402;

        public static final int AppCompatSeekBar_tickMarkTint = 14403;

        public static final int AppCompatSeekBar_tickMarkTintMode = 14404;

        /**
         * The AppCompatTextHelper_ entries (14405 to 14411) and the AppCompatTextView_ entries
         * (from 14412) are distinct groups. textAppearance appears in both, as 14411 and 14412, so
         * neither value stands in for the other.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 14405;

        public static final int AppCompatTextHelper_android_drawableEnd = 14406;

        public static final int AppCompatTextHelper_android_drawableLeft = 14407;

        public static final int AppCompatTextHelper_android_drawableRight = 14408;

        public static final int AppCompatTextHelper_android_drawableStart = 14409;

        public static final int AppCompatTextHelper_android_drawableTop = 14410;

        public static final int AppCompatTextHelper_android_textAppearance = 14411;

        public static final int AppCompatTextView_android_textAppearance = 14412;

        public static final int AppCompatTextView_autoSizeMaxTextSize = 14413;

        public static final int AppCompatTextView_autoSizeMinTextSize = 14414;

        public static final int AppCompatTextView_autoSizePresetSizes = 14415;

        public static final int AppCompatTextView_autoSizeStepGranularity = 14416;

        public static final int AppCompatTextView_autoSizeTextType = 14417;

        public static final int AppCompatTextView_drawableBottomCompat = 14418;

        public static final int AppCompatTextView_drawableEndCompat = 14419;

        public static final int AppCompatTextView_drawableLeftCompat = 14420;

        public static final int AppCompatTextView_drawableRightCompat = 14421;

        public static final int AppCompatTextView_drawableStartCompat = 14422;

        public static final int AppCompatTextView_drawableTint = 14423;

        public static final int AppCompatTextView_drawableTintMode = 14424;

        public static final int AppCompatTextView_drawableTopCompat = 14425;

        public static final int AppCompatTextView_emojiCompatEnabled = 14426;

        public static final int AppCompatTextView_firstBaselineToTopHeight = 14427;

        public static final int AppCompatTextView_fontFamily = 14428;

        public static final int AppCompatTextView_fontVariationSettings = 14429;

        public static final int AppCompatTextView_lastBaselineToBottomHeight = 14430;

        public static final int AppCompatTextView_lineHeight = 14431;

        public static final int AppCompatTextView_textAllCaps = 14432;

        public static final int AppCompatTextView_textLocale = 14433;

        /**
         * AppCompatTheme_ is the largest group. It covers 14434 to 14560, 127 entries, in
         * alphabetical order of the suffix.
         */
        public static final int AppCompatTheme_actionBarDivider = 14434;

        public static final int AppCompatTheme_actionBarItemBackground = 14435;

        public static final int AppCompatTheme_actionBarPopupTheme = 14436;

        public static final int AppCompatTheme_actionBarSize = 14437;

        public static final int AppCompatTheme_actionBarSplitStyle = 14438;

        public static final int AppCompatTheme_actionBarStyle = 14439;

        public static final int AppCompatTheme_actionBarTabBarStyle = 14440;

        public static final int AppCompatTheme_actionBarTabStyle = 14441;

        public static final int AppCompatTheme_actionBarTabTextStyle = 14442;

        public static final int AppCompatTheme_actionBarTheme = 14443;

        public static final int AppCompatTheme_actionBarWidgetTheme = 14444;

        public static final int AppCompatTheme_actionButtonStyle = 14445;

        public static final int AppCompatTheme_actionDropDownStyle = 14446;

        public static final int AppCompatTheme_actionMenuTextAppearance = 14447;

        public static final int AppCompatTheme_actionMenuTextColor = 14448;

        public static final int AppCompatTheme_actionModeBackground = 14449;

        public static final int AppCompatTheme_actionModeCloseButtonStyle = 14450;

        public static final int AppCompatTheme_actionModeCloseContentDescription = 14451;

        public static final int AppCompatTheme_actionModeCloseDrawable = 14452;

        public static final int AppCompatTheme_actionModeCopyDrawable = 14453;

        public static final int AppCompatTheme_actionModeCutDrawable = 14454;

        public static final int AppCompatTheme_actionModeFindDrawable = 14455;

        public static final int AppCompatTheme_actionModePasteDrawable = 14456;

        public static final int AppCompatTheme_actionModePopupWindowStyle = 14457;

        public static final int AppCompatTheme_actionModeSelectAllDrawable = 14458;

        public static final int AppCompatTheme_actionModeShareDrawable = 14459;

        public static final int AppCompatTheme_actionModeSplitBackground = 14460;

        public static final int AppCompatTheme_actionModeStyle = 14461;

        public static final int AppCompatTheme_actionModeTheme = 14462;

        public static final int AppCompatTheme_actionModeWebSearchDrawable = 14463;

        public static final int AppCompatTheme_actionOverflowButtonStyle = 14464;

        public static final int AppCompatTheme_actionOverflowMenuStyle = 14465;

        public static final int AppCompatTheme_activityChooserViewStyle = 14466;

        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 14467;

        public static final int AppCompatTheme_alertDialogCenterButtons = 14468;

        public static final int AppCompatTheme_alertDialogStyle = 14469;

        public static final int AppCompatTheme_alertDialogTheme = 14470;

        /**
         * Entries whose suffix starts with android_ are sorted in with the rest of the group, not
         * kept apart. Here that places them between alertDialogTheme (14470) and
         * autoCompleteTextViewStyle (14473).
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 14471;

        public static final int AppCompatTheme_android_windowIsFloating = 14472;

        public static final int AppCompatTheme_autoCompleteTextViewStyle = 14473;

        public static final int AppCompatTheme_borderlessButtonStyle = 14474;

        public static final int AppCompatTheme_buttonBarButtonStyle = 14475;

        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 14476;

        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 14477;

        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 14478;

        public static final int AppCompatTheme_buttonBarStyle = 14479;

        public static final int AppCompatTheme_buttonStyle = 14480;

        public static final int AppCompatTheme_buttonStyleSmall = 14481;

        public static final int AppCompatTheme_checkboxStyle = 14482;

        public static final int AppCompatTheme_checkedTextViewStyle = 14483;

        public static final int AppCompatTheme_colorAccent = 14484;

        public static final int AppCompatTheme_colorBackgroundFloating = 14485;

        public static final int AppCompatTheme_colorButtonNormal = 14486;

        public static final int AppCompatTheme_colorControlActivated = 14487;

        public static final int AppCompatTheme_colorControlHighlight = 14488;

        public static final int AppCompatTheme_colorControlNormal = 14489;

        public static final int AppCompatTheme_colorError = 14490;

        public static final int AppCompatTheme_colorPrimary = 14491;

        public static final int AppCompatTheme_colorPrimaryDark = 14492;

        public static final int AppCompatTheme_colorSwitchThumbNormal = 14493;

        public static final int AppCompatTheme_controlBackground = 14494;

        public static final int AppCompatTheme_dialogCornerRadius = 14495;

        public static final int AppCompatTheme_dialogPreferredPadding = 14496;

        public static final int AppCompatTheme_dialogTheme = 14497;

        public static final int AppCompatTheme_dividerHorizontal = 14498;

        public static final int AppCompatTheme_dividerVertical = 14499;

        public static final int AppCompatTheme_dropDownListViewStyle = 14500;

        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 14501;

        public static final int AppCompatTheme_editTextBackground = 14502;

        public static final int AppCompatTheme_editTextColor = 14503;

        public static final int AppCompatTheme_editTextStyle = 14504;

        public static final int AppCompatTheme_homeAsUpIndicator = 14505;

        public static final int AppCompatTheme_imageButtonStyle = 14506;

        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 14507;

        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 14508;

        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 14509;

        public static final int AppCompatTheme_listDividerAlertDialog = 14510;

        public static final int AppCompatTheme_listMenuViewStyle = 14511;

        public static final int AppCompatTheme_listPopupWindowStyle = 14512;

        public static final int AppCompatTheme_listPreferredItemHeight = 14513;

        public static final int AppCompatTheme_listPreferredItemHeightLarge = 14514;

        public static final int AppCompatTheme_listPreferredItemHeightSmall = 14515;

        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 14516;

        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 14517;

        public static final int AppCompatTheme_listPreferredItemPaddingRight = 14518;

        public static final int AppCompatTheme_listPreferredItemPaddingStart = 14519;

        public static final int AppCompatTheme_panelBackground = 14520;

        public static final int AppCompatTheme_panelMenuListTheme = 14521;

        public static final int AppCompatTheme_panelMenuListWidth = 14522;

        public static final int AppCompatTheme_popupMenuStyle = 14523;

        public static final int AppCompatTheme_popupWindowStyle = 14524;

        public static final int AppCompatTheme_radioButtonStyle = 14525;

        public static final int AppCompatTheme_ratingBarStyle = 14526;

        public static final int AppCompatTheme_ratingBarStyleIndicator = 14527;

        public static final int AppCompatTheme_ratingBarStyleSmall = 14528;

        public static final int AppCompatTheme_searchViewStyle = 14529;

        public static final int AppCompatTheme_seekBarStyle = 14530;

        public static final int AppCompatTheme_selectableItemBackground = 14531;

        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 14532;

        public static final int AppCompatTheme_spinnerDropDownItemStyle = 14533;

        public static final int AppCompatTheme_spinnerStyle = 14534;

        public static final int AppCompatTheme_switchStyle = 14535;

        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 14536;

        public static final int AppCompatTheme_textAppearanceListItem = 14537;

        public static final int AppCompatTheme_textAppearanceListItemSecondary = 14538;

        public static final int AppCompatTheme_textAppearanceListItemSmall = 14539;

        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 14540;

        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 14541;

        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 14542;

        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 14543;

        public static final int AppCompatTheme_textColorAlertDialogListItem = 14544;

        public static final int AppCompatTheme_textColorSearchUrl = 14545;

        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 14546;

        public static final int AppCompatTheme_toolbarStyle = 14547;

        public static final int AppCompatTheme_tooltipForegroundColor = 14548;

        public static final int AppCompatTheme_tooltipFrameBackground = 14549;

        public static final int AppCompatTheme_viewInflaterClass = 14550;

        public static final int AppCompatTheme_windowActionBar = 14551;

        public static final int AppCompatTheme_windowActionBarOverlay = 14552;

        public static final int AppCompatTheme_windowActionModeOverlay = 14553;

        public static final int AppCompatTheme_windowFixedHeightMajor = 14554;

        public static final int AppCompatTheme_windowFixedHeightMinor = 14555;

        public static final int AppCompatTheme_windowFixedWidthMajor = 14556;

        public static final int AppCompatTheme_windowFixedWidthMinor = 14557;

        public static final int AppCompatTheme_windowMinWidthMajor = 14558;

        public static final int AppCompatTheme_windowMinWidthMinor = 14559;

        public static final int AppCompatTheme_windowNoTitle = 14560;

        /**
         * arcHeight appears here (14561) and again under ArcView_ (14562). They are adjacent
         * numbers in different groups.
         */
        public static final int ArcImageView_arcHeight = 14561;

        public static final int ArcView_arcHeight = 14562;

        public static final int ArcView_bgColor = 14563;

        public static final int Badge_backgroundColor = 14564;

        public static final int Badge_badgeGravity = 14565;

        public static final int Badge_badgeTextColor = 14566;

        public static final int Badge_horizontalOffset = 14567;

        public static final int Badge_maxCharacterCount = 14568;

        public static final int Badge_number = 14569;

        public static final int Badge_verticalOffset = 14570;

        /**
         * The Banner_ group covers 14571 to 14592, 22 entries. Every suffix carries a repeated
         * banner_ prefix, which is part of the name as it stands.
         */
        public static final int Banner_banner_auto_loop = 14571;

        public static final int Banner_banner_indicator_gravity = 14572;

        public static final int Banner_banner_indicator_height = 14573;

        public static final int Banner_banner_indicator_margin = 14574;

        public static final int Banner_banner_indicator_marginBottom = 14575;

        public static final int Banner_banner_indicator_marginLeft = 14576;

        public static final int Banner_banner_indicator_marginRight = 14577;

        public static final int Banner_banner_indicator_marginTop = 14578;

        public static final int Banner_banner_indicator_normal_color = 14579;

        public static final int Banner_banner_indicator_normal_width = 14580;

        public static final int Banner_banner_indicator_radius = 14581;

        public static final int Banner_banner_indicator_selected_color = 14582;

        public static final int Banner_banner_indicator_selected_width = 14583;

        public static final int Banner_banner_indicator_space = 14584;

        public static final int Banner_banner_infinite_loop = 14585;

        public static final int Banner_banner_loop_time = 14586;

        public static final int Banner_banner_orientation = 14587;

        public static final int Banner_banner_radius = 14588;

        public static final int Banner_banner_round_bottom_left = 14589;

        public static final int Banner_banner_round_bottom_right = 14590;

        public static final int Banner_banner_round_top_left = 14591;

        public static final int Banner_banner_round_top_right = 14592;

        /**
         * The pv_ suffixes are kept exactly as named. This group uses 14593 to 14598.
         */
        public static final int BasePickerView_pv_center_item_position = 14593;

        public static final int BasePickerView_pv_disallow_intercept_touch = 14594;

        public static final int BasePickerView_pv_is_circulation = 14595;

        public static final int BasePickerView_pv_item_size = 14596;

        public static final int BasePickerView_pv_orientation = 14597;

        public static final int BasePickerView_pv_visible_item_count = 14598;

        public static final int BaseProgressIndicator_android_indeterminate = 14599;

        public static final int BaseProgressIndicator_hideAnimationBehavior = 14600;

        public static final int BaseProgressIndicator_indicatorColor = 14601;

        public static final int BaseProgressIndicator_minHideDelay = 14602;

        public static final int BaseProgressIndicator_showAnimationBehavior = 14603;

        public static final int BaseProgressIndicator_showDelay = 14604;

        public static final int BaseProgressIndicator_trackColor = 14605;

        public static final int BaseProgressIndicator_trackCornerRadius = 14606;

        public static final int BaseProgressIndicator_trackThickness = 14607;

        /**
         * backgroundTint occurs three times with different values: 14608 here, 14624 for
         * BottomNavigationView_ and 14638 for BottomSheetBehavior_Layout_.
         */
        public static final int BottomAppBar_backgroundTint = 14608;

        public static final int BottomAppBar_elevation = 14609;

        public static final int BottomAppBar_fabAlignmentMode = 14610;

        public static final int BottomAppBar_fabAnimationMode = 14611;

        public static final int BottomAppBar_fabCradleMargin = 14612;

        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 14613;

        public static final int BottomAppBar_fabCradleVerticalOffset = 14614;

        public static final int BottomAppBar_hideOnScroll = 14615;

        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 14616;

        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 14617;

        public static final int BottomAppBar_paddingRightSystemWindowInsets = 14618;

        /**
         * The bnb_ suffixes are kept as named. This group uses 14619 to 14623.
         */
        public static final int BottomNavigationBar_bnb_anim = 14619;

        public static final int BottomNavigationBar_bnb_layoutId = 14620;

        public static final int BottomNavigationBar_bnb_scale_ratio = 14621;

        public static final int BottomNavigationBar_bnb_selectedColor = 14622;

        public static final int BottomNavigationBar_bnb_unSelectedColor = 14623;

        public static final int BottomNavigationView_backgroundTint = 14624;

        public static final int BottomNavigationView_elevation = 14625;

        public static final int BottomNavigationView_itemBackground = 14626;

        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 14627;

        public static final int BottomNavigationView_itemIconSize = 14628;

        public static final int BottomNavigationView_itemIconTint = 14629;

        public static final int BottomNavigationView_itemRippleColor = 14630;

        public static final int BottomNavigationView_itemTextAppearanceActive = 14631;

        public static final int BottomNavigationView_itemTextAppearanceInactive = 14632;

        public static final int BottomNavigationView_itemTextColor = 14633;

        public static final int BottomNavigationView_labelVisibilityMode = 14634;

        public static final int BottomNavigationView_menu = 14635;

        /**
         * BottomSheetBehavior_Layout_ starts at 14636.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 14636;

        public static final int BottomSheetBehavior_Layout_android_maxWidth = 14637;

        public static final int BottomSheetBehavior_Layout_backgroundTint = 14638;

        /**
         * This is the highest value in the block, 14639. Because the range is gap-free, the next
         * unused number is 14640. A value below 14639 would duplicate an existing constant.
         */
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 14639;

    }
}
