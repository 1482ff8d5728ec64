/*
 * Declares int constants by name, grouped into six static final classes nested in R2: styleable,
 * style, string, id, color and dimen. There are no methods, no mutable state and no call order.
 * Every field is a public static final int set from a literal, which makes it a constant variable.
 * Java copies that literal into each class that reads the field when that class is compiled, so a
 * changed value reaches readers only after they are recompiled too. Within each nested class the
 * values form runs that climb by one, often in the character order of the names, and they are
 * written partly in decimal and partly in hexadecimal.
 */
package com.solvitia.nm.campus;

/**
 * Final, so R2 cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is a static nested
 * class. Callers reach a value as R2.<class>.<name>; for example R2.string.cube_ptr_refreshing is
 * 0x2b85. The six classes use ranges that do not overlap: color 2517 to 2722, dimen 4138 to 4390,
 * id 7346 to 8849, string 11140 to 11543, style 13238 to 13321 and styleable 14303 to 17532. A
 * value from one class therefore never equals a value from another.
 */
public final class R2 {

    /**
     * Holds the most constants of the six classes, from 14303 up to 0x447c (17532). Each name
     * joins a group name and a suffix with an underscore, such as ActionBar_ plus background.
     * Fields of one group usually take consecutive values, so a group can be scanned as a range.
     * Declaration order is not always numeric order, so read the values themselves, not their
     * positions, before picking a number for a new field.
     */
    public static final class styleable {
        /**
         * Declared first but valued 14332, one past ActionBar_titleTextStyle (14331), so it
         * follows the whole ActionBar_ group in number. A character-by-character comparison of
         * full names would put it first, because 'L' (0x4C) sorts before '_' (0x5F). The values
         * instead keep the ActionBar_ fields together and then continue with this name, and
         * ActionMenuItemView_android_minWidth follows at 14333.
         */
        public static final int ActionBarLayout_android_layout_gravity = 14332;

        /**
         * Opens the ActionBar_ group: 29 fields from 14303 to 14331, one apart, with suffixes in
         * alphabetical order from background to titleTextStyle. A field's offset in the group is
         * its value minus 14303; ActionBar_height, for instance, is 14316, offset 13. Adding a new
         * suffix in the middle would not renumber the others, because every value is a fixed
         * literal.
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
         * The suffix elevation recurs in other groups with its own number each time:
         * AppBarLayout_elevation 14386, BottomAppBar_elevation 14609,
         * BottomNavigationView_elevation 14625, FloatingActionButton_elevation 15366 and
         * MaterialButton_elevation 15844. A value read for one group never stands in for the same
         * suffix in another.
         */
        public static final int ActionBar_elevation = 14315;

        public static final int ActionBar_height = 14316;

        public static final int ActionBar_hideOnContentScroll = 14317;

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
         * A one-field group at 14333, between ActionBarLayout_ (14332) and the ActionMode_ group,
         * which starts at 14334.
         */
        public static final int ActionMenuItemView_android_minWidth = 14333;

        /**
         * ActionMode_ has six fields, 14334 to 14339, and shares five suffixes with ActionBar_ but
         * not a fixed distance. background moves by 31 (14303 to 14334), while height moves by
         * only 21 (14316 to 14337), because ActionMode_ has fewer fields between them. An
         * ActionMode_ value cannot be computed from its ActionBar_ twin.
         */
        public static final int ActionMode_background = 14334;

        public static final int ActionMode_backgroundSplit = 14335;

        public static final int ActionMode_closeItemLayout = 14336;

        public static final int ActionMode_height = 14337;

        public static final int ActionMode_subtitleTextStyle = 14338;

        public static final int ActionMode_titleTextStyle = 14339;

        /**
         * ActionSheet_ covers 15 fields, 14340 to 14354, in alphabetical suffix order from
         * actionSheetBackground to titleButtonTextColor. The next value, 14355, belongs to
         * ActionSheets_actionSheetStyle. That is a separate group whose name only adds an s, so a
         * search on the prefix ActionSheet matches both.
         */
        public static final int ActionSheet_actionSheetBackground = 14340;

        public static final int ActionSheet_actionSheetPadding = 14341;

        public static final int ActionSheet_actionSheetTextSize = 14342;

        public static final int ActionSheet_cancelButtonBackground = 14343;

        public static final int ActionSheet_cancelButtonMarginTop = 14344;

        public static final int ActionSheet_cancelButtonTextColor = 14345;

        public static final int ActionSheet_destructiveButtonTextColor = 14346;

        /**
         * The otherButton suffixes take seven values in a row, 14347 to 14353: Bottom, Middle and
         * Single backgrounds, Spacing, TextColor, TitleBackground and TopBackground. Alphabetical
         * order places TitleBackground before TopBackground, so the value order says nothing about
         * the on-screen order of the pieces.
         */
        public static final int ActionSheet_otherButtonBottomBackground = 14347;

        public static final int ActionSheet_otherButtonMiddleBackground = 14348;

        public static final int ActionSheet_otherButtonSingleBackground = 14349;

        public static final int ActionSheet_otherButtonSpacing = 14350;

        public static final int ActionSheet_otherButtonTextColor = 14351;

        public static final int ActionSheet_otherButtonTitleBackground = 14352;

        public static final int ActionSheet_otherButtonTopBackground = 14353;

        public static final int ActionSheet_titleButtonTextColor = 14354;

        /**
         * Single-field group valued 14355, the one just past the last ActionSheet_ field.
         */
        public static final int ActionSheets_actionSheetStyle = 14355;

        /**
         * Two fields, 14356 and 14357. expandActivityOverflowButtonDrawable sorts before
         * initialActivityCount, so it takes the lower number.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 14356;

        public static final int ActivityChooserView_initialActivityCount = 14357;

        /**
         * ActivityNavigator_ has five fields, 14358 to 14362. android_name sits between action and
         * data because "ac" sorts before "an", which sorts before "da". The same android_name
         * suffix appears in several groups with other values, for example
         * DialogFragmentNavigator_android_name at 15340 and Fragment_android_name at 15481.
         */
        public static final int ActivityNavigator_action = 14358;

        public static final int ActivityNavigator_android_name = 14359;

        public static final int ActivityNavigator_data = 14360;

        public static final int ActivityNavigator_dataPattern = 14361;

        public static final int ActivityNavigator_targetPackage = 14362;

        /**
         * AlertDialog_ spans eight fields, 14363 to 14370, from android_layout to
         * singleChoiceItemLayout.
         */
        public static final int AlertDialog_android_layout = 14363;

        public static final int AlertDialog_buttonIconDimen = 14364;

        public static final int AlertDialog_buttonPanelSideLayout = 14365;

        public static final int AlertDialog_listItemLayout = 14366;

        public static final int AlertDialog_listLayout = 14367;

        public static final int AlertDialog_multiChoiceItemLayout = 14368;

        public static final int AlertDialog_showTitle = 14369;

        public static final int AlertDialog_singleChoiceItemLayout = 14370;

        /**
         * The three AnimatedStateListDrawable groups sit back to back: Compat with six fields
         * (14371 to 14376), Item with two (14377, 14378) and Transition with four (14379 to
         * 14382). Each is ordered by the group name after the shared stem: Compat, Item,
         * Transition.
         */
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
         * AppBarLayout_ takes eight fields, 14383 to 14390. AppBarLayoutStates_ (14391 to 14394)
         * follows, and only then AppBarLayout_Layout_ (14395, 14396). A search for the prefix
         * AppBarLayout_ therefore matches two number ranges that are not adjacent, with the States
         * values between them.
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
         * Four state_ suffixes, 14391 to 14394, in alphabetical order: collapsed, collapsible,
         * liftable, lifted.
         */
        public static final int AppBarLayoutStates_state_collapsed = 14391;

        public static final int AppBarLayoutStates_state_collapsible = 14392;

        public static final int AppBarLayoutStates_state_liftable = 14393;

        public static final int AppBarLayoutStates_state_lifted = 14394;

        /**
         * Two AppBarLayout_Layout_ fields, 14395 and 14396. They close the AppBarLayout family
         * just before AppCompatImageView_ starts at 14397.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 14395;

        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 14396;

        /**
         * AppCompatImageView_ has four fields, 14397 to 14400: android_src, srcCompat, tint and
         * tintMode.
         */
        public static final int AppCompatImageView_android_src = 14397;

        public static final int AppCompatImageView_srcCompat = 14398;

        public static final int AppCompatImageView_tint = 14399;

        public static final int AppCompatImageView_tintMode = 14400;

        /**
         * AppCompatSeekBar_ has four fields, 14401 to 14404, with the android_thumb field first
         * because "an" sorts before "ti".
         */
        public static final int AppCompatSeekBar_android_thumb = 14401;

        public static final int AppCompatSeekBar_tickMark = 14402;

        public static final int AppCompatSeekBar_tickMarkTint = 14403;

        public static final int AppCompatSeekBar_tickMarkTintMode = 14404;

        /**
         * AppCompatTextHelper_ has seven fields, 14405 to 14411, six android_drawable sides and
         * android_textAppearance. The next value, 14412, is
         * AppCompatTextView_android_textAppearance. The two share a suffix and differ by one, yet
         * they are distinct constants.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 14405;

        public static final int AppCompatTextHelper_android_drawableEnd = 14406;

        public static final int AppCompatTextHelper_android_drawableLeft = 14407;

        public static final int AppCompatTextHelper_android_drawableRight = 14408;

        public static final int AppCompatTextHelper_android_drawableStart = 14409;

        public static final int AppCompatTextHelper_android_drawableTop = 14410;

        public static final int AppCompatTextHelper_android_textAppearance = 14411;

        /**
         * AppCompatTextView_ spans 22 fields, 14412 to 14433, from android_textAppearance to
         * textLocale.
         */
        public static final int AppCompatTextView_android_textAppearance = 14412;

        public static final int AppCompatTextView_autoSizeMaxTextSize = 14413;

        public static final int AppCompatTextView_autoSizeMinTextSize = 14414;

        public static final int AppCompatTextView_autoSizePresetSizes = 14415;

        public static final int AppCompatTextView_autoSizeStepGranularity = 14416;

        public static final int AppCompatTextView_autoSizeTextType = 14417;

        /**
         * The drawable*Compat suffixes here (14418 to 14425, with drawableTint and
         * drawableTintMode in between) are not the AppCompatTextHelper_android_drawable* fields
         * (14405 to 14410). For example, drawableBottomCompat is 14418 and android_drawableBottom
         * is 14405.
         */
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
         * AppCompatTheme_ is the longest decimal run in this class: 127 fields from 14434 to
         * 14560. The offset of a field is its value minus 14434; colorPrimary, at 14491, is offset
         * 57. Many suffixes reappear under Theme_ at hexadecimal values further down;
         * Theme_colorPrimary, for instance, is 0x4380 (17280).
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
         * The two android_window suffixes (14471, 14472) sort among the others by their full text.
         * alertDialogTheme (14470) comes before android_windowAnimationStyle, which comes before
         * autoCompleteTextViewStyle (14473), because "al" < "an" < "au".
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

        /**
         * Ten color suffixes run from 14484 (colorAccent) to 14493 (colorSwitchThumbNormal). The
         * Theme_ group further down has only eight color fields, 0x437b to 0x4382, without
         * colorBackgroundFloating or colorError, so the two sets do not line up one to one.
         */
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

        /**
         * The window suffixes close the group with ten consecutive values, 14551 to 14560, ending
         * at windowNoTitle. ArcImageView_arcHeight follows at 14561.
         */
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
         * ArcImageView_arcHeight (14561) and ArcView_arcHeight (14562) share a suffix but are
         * separate constants one apart. ArcView_bgColor completes ArcView_ at 14563.
         */
        public static final int ArcImageView_arcHeight = 14561;

        public static final int ArcView_arcHeight = 14562;

        public static final int ArcView_bgColor = 14563;

        /**
         * Badge_ has seven fields, 14564 to 14570, from backgroundColor to verticalOffset.
         */
        public static final int Badge_backgroundColor = 14564;

        public static final int Badge_badgeGravity = 14565;

        public static final int Badge_badgeTextColor = 14566;

        public static final int Badge_horizontalOffset = 14567;

        public static final int Badge_maxCharacterCount = 14568;

        public static final int Badge_number = 14569;

        public static final int Badge_verticalOffset = 14570;

        /**
         * Banner_ has 22 fields, 14571 to 14592. Every suffix repeats the word banner_, so the
         * full names read Banner_banner_...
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

        /**
         * The four corner suffixes take 14589 to 14592 in alphabetical order: bottom_left,
         * bottom_right, top_left, top_right.
         */
        public static final int Banner_banner_round_bottom_left = 14589;

        public static final int Banner_banner_round_bottom_right = 14590;

        public static final int Banner_banner_round_top_left = 14591;

        public static final int Banner_banner_round_top_right = 14592;

        /**
         * BasePickerView_ has six pv_ fields, 14593 to 14598. PickerView_ further down also uses
         * pv_ suffixes, at 0x3f0a to 0x3f0e, and the two sets share no suffix.
         */
        public static final int BasePickerView_pv_center_item_position = 14593;

        public static final int BasePickerView_pv_disallow_intercept_touch = 14594;

        public static final int BasePickerView_pv_is_circulation = 14595;

        public static final int BasePickerView_pv_item_size = 14596;

        public static final int BasePickerView_pv_orientation = 14597;

        public static final int BasePickerView_pv_visible_item_count = 14598;

        /**
         * BaseProgressIndicator_ has nine fields, 14599 to 14607, with android_indeterminate
         * first.
         */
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
         * BottomAppBar_ takes eleven fields, 14608 to 14618. Its three padding*SystemWindowInsets
         * suffixes (14616 to 14618) recur in BottomSheetBehavior_Layout_ (14648 to 14651, where
         * Top is added) and in Insets_ (15602 to 15605), each time with new numbers.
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
         * BottomNavigationBar_ has five bnb_ fields, 14619 to 14623.
         */
        public static final int BottomNavigationBar_bnb_anim = 14619;

        public static final int BottomNavigationBar_bnb_layoutId = 14620;

        public static final int BottomNavigationBar_bnb_scale_ratio = 14621;

        public static final int BottomNavigationBar_bnb_selectedColor = 14622;

        public static final int BottomNavigationBar_bnb_unSelectedColor = 14623;

        /**
         * BottomNavigationView_ has twelve fields, 14624 to 14635. NavigationBarView_ further down
         * repeats eleven of these suffixes, all except itemHorizontalTranslationEnabled, at 0x3eba
         * to 0x3ec4. So BottomNavigationView_menu is 14635 while NavigationBarView_menu is 0x3ec4
         * (16068).
         */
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
         * BottomSheetBehavior_Layout_ covers 18 fields, 14636 to 14653, ending at
         * shapeAppearanceOverlay; ButtonBarLayout_allowStacking follows at 14654.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 14636;

        public static final int BottomSheetBehavior_Layout_android_maxWidth = 14637;

        public static final int BottomSheetBehavior_Layout_backgroundTint = 14638;

        public static final int BottomSheetBehavior_Layout_behavior_draggable = 14639;

    /**
     * The fields from here on are indented less, but they still sit inside the styleable braces.
     * Membership follows the braces, not the indentation, so these constants are reached as
     * R2.styleable.<name>.
     */
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 14640;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 14641;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 14642;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 14643;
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
     * Single-field group at 14654, between the bottom-sheet fields and CalendarLayout_.
     */
    public static final int ButtonBarLayout_allowStacking = 14654;
    /**
     * CalendarLayout_ has four fields, 14655 to 14658. Their suffixes are lower case with
     * underscores, such as default_status and gesture_mode.
     */
    public static final int CalendarLayout_calendar_content_view_id = 14655;
    public static final int CalendarLayout_calendar_show_mode = 14656;
    public static final int CalendarLayout_default_status = 14657;
    public static final int CalendarLayout_gesture_mode = 14658;
    /**
     * CalendarView_ spans 66 fields, 14659 to 14724. The max_ and min_ suffixes are not paired
     * evenly: there are five max_ fields (14670 to 14674) but four min_ fields (14675 to 14678),
     * because max_multi_select_size has no min_ twin.
     */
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
    /**
     * The week_ suffixes fill ten values, 14694 to 14703, from week_background to
     * week_view_scrollable.
     */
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
    /**
     * The year_view suffixes close CalendarView_ with 21 values, 14704 to 14724. The plain
     * year_view suffix comes first because it is a prefix of the others.
     */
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
     * CameraView_ holds 59 fields, 14725 to 14783, from cameraAudio to cameraWhiteBalance.
     * CameraView_Layout_ follows with three more, 14784 to 14786.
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
    /**
     * The nine cameraPictureSize suffixes (14752 to 14760) have exact twins among the
     * cameraVideoSize suffixes (14774 to 14782), always 22 higher. For example, AspectRatio goes
     * from 14752 to 14774 and Smallest from 14760 to 14782.
     */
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
     * CameraView_Layout_ has three drawOn suffixes, 14784 to 14786, in alphabetical order:
     * PictureSnapshot, Preview, VideoSnapshot.
     */
    public static final int CameraView_Layout_layout_drawOnPictureSnapshot = 14784;
    public static final int CameraView_Layout_layout_drawOnPreview = 14785;
    public static final int CameraView_Layout_layout_drawOnVideoSnapshot = 14786;
    /**
     * Capability_ has two fields, 14787 and 14788.
     */
    public static final int Capability_queryPatterns = 14787;
    public static final int Capability_shortcutMatchRequired = 14788;
    /**
     * CardView_ has 13 fields, 14789 to 14801. The two android_ suffixes come first because "an"
     * sorts before "ca" and "co".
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
     * CheckBox_ has nine fields, 14802 to 14810. border_color here is 14802, while
     * CircleImageView_border_color is 14864.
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
    /**
     * CheckedTextView_ has four fields, 14811 to 14814.
     */
    public static final int CheckedTextView_android_checkMark = 14811;
    public static final int CheckedTextView_checkMarkCompat = 14812;
    public static final int CheckedTextView_checkMarkTint = 14813;
    public static final int CheckedTextView_checkMarkTintMode = 14814;
    /**
     * Chip_ has 42 fields, 14815 to 14856: seven android_ suffixes first, then the rest
     * alphabetically, up to textStartPadding.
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
    /**
     * Seven closeIcon suffixes take 14840 to 14846; closeIcon itself comes first because it is a
     * prefix of the others.
     */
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
     * ChipGroup_ has seven fields, 14857 to 14863. Its selectionRequired and singleSelection
     * suffixes recur in MaterialButtonToggleGroup_ at 15857 and 15858.
     */
    public static final int ChipGroup_checkedChip = 14857;
    public static final int ChipGroup_chipSpacing = 14858;
    public static final int ChipGroup_chipSpacingHorizontal = 14859;
    public static final int ChipGroup_chipSpacingVertical = 14860;
    public static final int ChipGroup_selectionRequired = 14861;
    public static final int ChipGroup_singleLine = 14862;
    public static final int ChipGroup_singleSelection = 14863;
    /**
     * CircleImageView_ has seven fields, 14864 to 14870. It holds both border_color (14864) and
     * civ_border_color (14866); they are separate constants two apart.
     */
    public static final int CircleImageView_border_color = 14864;
    public static final int CircleImageView_border_width = 14865;
    public static final int CircleImageView_civ_border_color = 14866;
    public static final int CircleImageView_civ_border_overlay = 14867;
    public static final int CircleImageView_civ_border_width = 14868;
    public static final int CircleImageView_civ_circle_background_color = 14869;
    public static final int CircleImageView_civ_fill_color = 14870;
    /**
     * CircleProgressBar_ has 13 mlpb_ fields, 14871 to 14883, from mlpb_arrow_height to
     * mlpb_show_arrow.
     */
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
    /**
     * CircleView_ has five fields, 14884 to 14888.
     */
    public static final int CircleView_outBorderColor = 14884;
    public static final int CircleView_penColor = 14885;
    public static final int CircleView_showBorder = 14886;
    public static final int CircleView_showOutBorder = 14887;
    public static final int CircleView_sizeLevel = 14888;
    /**
     * CircularProgressIndicator_ has three fields, 14889 to 14891.
     */
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 14889;
    public static final int CircularProgressIndicator_indicatorInset = 14890;
    public static final int CircularProgressIndicator_indicatorSize = 14891;
    /**
     * ClassicsFooter_ has 18 fields, 14892 to 14909. It includes srlTextNothing, which
     * ClassicsHeader_ lacks, and lacks five header-only suffixes.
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
     * ClassicsHeader_ has 22 fields, 14910 to 14931, and the distance to a footer twin varies.
     * srlAccentColor moves by 18 (14892 to 14910), but srlFinishDuration moves by 19 (14900 to
     * 14919), because the header inserts srlEnableLastTime at 14918.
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
    /**
     * The clock groups are ClockFaceView_ (14932, 14933) and ClockHandView_ (14934 to 14936).
     */
    public static final int ClockFaceView_clockFaceBackgroundColor = 14932;
    public static final int ClockFaceView_clockNumberTextColor = 14933;
    public static final int ClockHandView_clockHandColor = 14934;
    public static final int ClockHandView_materialCircleRadius = 14935;
    public static final int ClockHandView_selectorSize = 14936;
    /**
     * CollapsingToolbarLayout_ has 20 fields, 14937 to 14956, from collapsedTitleGravity to
     * toolbarId. The two CollapsingToolbarLayout_Layout_ fields follow at 14957 and 14958.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 14937;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 14938;
    public static final int CollapsingToolbarLayout_contentScrim = 14939;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 14940;
    /**
     * The five expandedTitleMargin suffixes take 14941 to 14945; the bare expandedTitleMargin
     * comes first because it is a prefix of the four sides.
     */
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
     * ColorStateListItem_ has five fields, 14959 to 14963. Both alpha and android_alpha exist, and
     * both android_lStar and lStar, each with its own value.
     */
    public static final int ColorStateListItem_alpha = 14959;
    public static final int ColorStateListItem_android_alpha = 14960;
    public static final int ColorStateListItem_android_color = 14961;
    public static final int ColorStateListItem_android_lStar = 14962;
    public static final int ColorStateListItem_lStar = 14963;
    /**
     * CommonTabLayout_ holds 32 fields, 14964 to 14995, all with tl_ suffixes. The group continues
     * after a blank gap with wider indentation, without a break in the numbers.
     */
    public static final int CommonTabLayout_tl_divider_color = 14964;
    public static final int CommonTabLayout_tl_divider_padding = 14965;
    public static final int CommonTabLayout_tl_divider_width = 14966;
    public static final int CommonTabLayout_tl_iconGravity = 14967;
    public static final int CommonTabLayout_tl_iconHeight = 14968;
    public static final int CommonTabLayout_tl_iconMargin = 14969;
    public static final int CommonTabLayout_tl_iconVisible = 14970;
    public static final int CommonTabLayout_tl_iconWidth = 14971;
    /**
     * The tl_indicator_ suffixes take 13 consecutive values, 14972 to 14984, from anim_duration to
     * width.
     */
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
    public static final int CommonTabLayout_tl_textBold = 14989;

        public static final int CommonTabLayout_tl_textSelectColor = 14990;
        public static final int CommonTabLayout_tl_textUnselectColor = 14991;
        /**
         * Upper case sorts before lower case here: tl_textSelectColor (14990) and
         * tl_textUnselectColor (14991) precede tl_textsize (14992), because 'S' (0x53) and 'U'
         * (0x55) come before 's' (0x73).
         */
        public static final int CommonTabLayout_tl_textsize = 14992;
        public static final int CommonTabLayout_tl_underline_color = 14993;
        public static final int CommonTabLayout_tl_underline_gravity = 14994;
        public static final int CommonTabLayout_tl_underline_height = 14995;
        /**
         * The four CompoundButton_ fields are declared as 14997, 14998, 14999 and then
         * android_button at 14996. The group spans 14996 to 14999, but its lowest value is
         * declared last.
         */
        public static final int CompoundButton_buttonCompat = 14997;
        public static final int CompoundButton_buttonTint = 14998;
        public static final int CompoundButton_buttonTintMode = 14999;
        public static final int CompoundButton_android_button = 14996;
        /**
         * The placeholder fields take 15201 and 15202, after the 91 ConstraintLayout_Layout_
         * values that start at 15110. Declaration order puts them ahead of that block.
         */
        public static final int ConstraintLayout_placeholder_content = 15201;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 15202;
        /**
         * ConstraintLayout_Layout_ covers 91 fields, 15110 to 15200, from android_elevation to
         * layout_optimizationLevel.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 15110;
        public static final int ConstraintLayout_Layout_android_maxHeight = 15111;
        public static final int ConstraintLayout_Layout_android_maxWidth = 15112;
        public static final int ConstraintLayout_Layout_android_minHeight = 15113;
        public static final int ConstraintLayout_Layout_android_minWidth = 15114;
        public static final int ConstraintLayout_Layout_android_orientation = 15115;
        public static final int ConstraintLayout_Layout_android_padding = 15116;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 15117;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 15118;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 15119;
        public static final int ConstraintLayout_Layout_android_paddingRight = 15120;
        public static final int ConstraintLayout_Layout_android_paddingStart = 15121;
        public static final int ConstraintLayout_Layout_android_paddingTop = 15122;
        public static final int ConstraintLayout_Layout_android_visibility = 15123;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 15124;
        public static final int ConstraintLayout_Layout_barrierDirection = 15125;
        public static final int ConstraintLayout_Layout_barrierMargin = 15126;
        public static final int ConstraintLayout_Layout_chainUseRtl = 15127;
        public static final int ConstraintLayout_Layout_constraintSet = 15128;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 15129;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 15130;
        /**
         * The flow_ suffixes take 18 values, 15131 to 15148. The same 18 recur in ConstraintSet_
         * (15242 to 15259) and Constraint_ (15035 to 15052).
         */
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 15131;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 15132;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 15133;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 15134;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 15135;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 15136;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 15137;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 15138;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 15139;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 15140;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 15141;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 15142;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 15143;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 15144;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 15145;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 15146;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 15147;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 15148;
        public static final int ConstraintLayout_Layout_layoutDescription = 15149;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 15150;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 15151;
        /**
         * Five *_creator suffixes are spread through the constraint fields, at Baseline 15152,
         * Bottom 15154, Left 15173, Right 15176 and Top 15182, because each sorts next to its own
         * side.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 15152;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 15153;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 15154;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 15155;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 15156;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 15157;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 15158;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 15159;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 15160;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 15161;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 15162;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 15163;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 15164;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 15165;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 15166;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 15167;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 15168;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 15169;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 15170;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 15171;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 15172;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 15173;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 15174;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 15175;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 15176;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 15177;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 15178;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 15179;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 15180;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 15181;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 15182;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 15183;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 15184;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 15185;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 15186;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 15187;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 15188;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 15189;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 15190;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 15191;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 15192;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 15193;
        /**
         * The six goneMargin sides take 15194 to 15199 alphabetically: Bottom, End, Left, Right,
         * Start, Top.
         */
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 15194;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 15195;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 15196;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 15197;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 15198;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 15199;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 15200;
        /**
         * This name holds 15203, while ConstraintLayout_placeholder_emptyVisibility holds 15202.
         * The two names differ only by a repeated word, and code must pick the right one.
         */
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 15203;
        /**
         * ConstraintSet_ holds 112 fields, 15204 to 15315. Its distance from Constraint_ twins
         * changes as extra suffixes appear. android_alpha moves by 204 (15000 to 15204),
         * android_rotation by 206 (15016 to 15222) after pivotX and pivotY, and drawPath by 207
         * (15034 to 15241) after deriveConstraintsFrom.
         */
        public static final int ConstraintSet_android_alpha = 15204;
        public static final int ConstraintSet_android_elevation = 15205;
        public static final int ConstraintSet_android_id = 15206;
        public static final int ConstraintSet_android_layout_height = 15207;
        public static final int ConstraintSet_android_layout_marginBottom = 15208;
        public static final int ConstraintSet_android_layout_marginEnd = 15209;
        public static final int ConstraintSet_android_layout_marginLeft = 15210;
        public static final int ConstraintSet_android_layout_marginRight = 15211;
        public static final int ConstraintSet_android_layout_marginStart = 15212;
        public static final int ConstraintSet_android_layout_marginTop = 15213;
        public static final int ConstraintSet_android_layout_width = 15214;
        public static final int ConstraintSet_android_maxHeight = 15215;
        public static final int ConstraintSet_android_maxWidth = 15216;
        public static final int ConstraintSet_android_minHeight = 15217;
        public static final int ConstraintSet_android_minWidth = 15218;
        public static final int ConstraintSet_android_orientation = 15219;
        /**
         * android_pivotX and android_pivotY (15220, 15221) exist here but not in Constraint_. From
         * this point each shared suffix sits two further from its Constraint_ twin.
         */
        public static final int ConstraintSet_android_pivotX = 15220;
        public static final int ConstraintSet_android_pivotY = 15221;
        public static final int ConstraintSet_android_rotation = 15222;
        public static final int ConstraintSet_android_rotationX = 15223;
        public static final int ConstraintSet_android_rotationY = 15224;
        public static final int ConstraintSet_android_scaleX = 15225;
        public static final int ConstraintSet_android_scaleY = 15226;
        public static final int ConstraintSet_android_transformPivotX = 15227;
        public static final int ConstraintSet_android_transformPivotY = 15228;
        public static final int ConstraintSet_android_translationX = 15229;
        public static final int ConstraintSet_android_translationY = 15230;
        public static final int ConstraintSet_android_translationZ = 15231;
        public static final int ConstraintSet_android_visibility = 15232;
        public static final int ConstraintSet_animate_relativeTo = 15233;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 15234;
        public static final int ConstraintSet_barrierDirection = 15235;
        public static final int ConstraintSet_barrierMargin = 15236;
        public static final int ConstraintSet_chainUseRtl = 15237;
        public static final int ConstraintSet_constraint_referenced_ids = 15238;
        public static final int ConstraintSet_constraint_referenced_tags = 15239;
        /**
         * deriveConstraintsFrom (15240) is another ConstraintSet_-only suffix. After it the offset
         * to Constraint_ twins grows to 207.
         */
        public static final int ConstraintSet_deriveConstraintsFrom = 15240;
        public static final int ConstraintSet_drawPath = 15241;
        public static final int ConstraintSet_flow_firstHorizontalBias = 15242;
        public static final int ConstraintSet_flow_firstHorizontalStyle = 15243;
        public static final int ConstraintSet_flow_firstVerticalBias = 15244;
        public static final int ConstraintSet_flow_firstVerticalStyle = 15245;
        public static final int ConstraintSet_flow_horizontalAlign = 15246;
        public static final int ConstraintSet_flow_horizontalBias = 15247;
        public static final int ConstraintSet_flow_horizontalGap = 15248;
        public static final int ConstraintSet_flow_horizontalStyle = 15249;
        public static final int ConstraintSet_flow_lastHorizontalBias = 15250;
        public static final int ConstraintSet_flow_lastHorizontalStyle = 15251;
        public static final int ConstraintSet_flow_lastVerticalBias = 15252;
        public static final int ConstraintSet_flow_lastVerticalStyle = 15253;
        public static final int ConstraintSet_flow_maxElementsWrap = 15254;
        public static final int ConstraintSet_flow_verticalAlign = 15255;
        public static final int ConstraintSet_flow_verticalBias = 15256;
        public static final int ConstraintSet_flow_verticalGap = 15257;
        public static final int ConstraintSet_flow_verticalStyle = 15258;
        public static final int ConstraintSet_flow_wrapMode = 15259;
        public static final int ConstraintSet_layout_constrainedHeight = 15260;
        public static final int ConstraintSet_layout_constrainedWidth = 15261;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 15262;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 15263;
        public static final int ConstraintSet_layout_constraintBottom_creator = 15264;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 15265;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 15266;
        public static final int ConstraintSet_layout_constraintCircle = 15267;
        public static final int ConstraintSet_layout_constraintCircleAngle = 15268;
        public static final int ConstraintSet_layout_constraintCircleRadius = 15269;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 15270;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 15271;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 15272;
        public static final int ConstraintSet_layout_constraintGuide_begin = 15273;
        public static final int ConstraintSet_layout_constraintGuide_end = 15274;
        public static final int ConstraintSet_layout_constraintGuide_percent = 15275;
        public static final int ConstraintSet_layout_constraintHeight_default = 15276;
        public static final int ConstraintSet_layout_constraintHeight_max = 15277;
        public static final int ConstraintSet_layout_constraintHeight_min = 15278;
        public static final int ConstraintSet_layout_constraintHeight_percent = 15279;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 15280;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 15281;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 15282;
        public static final int ConstraintSet_layout_constraintLeft_creator = 15283;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 15284;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 15285;
        public static final int ConstraintSet_layout_constraintRight_creator = 15286;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 15287;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 15288;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 15289;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 15290;
        public static final int ConstraintSet_layout_constraintTag = 15291;
        public static final int ConstraintSet_layout_constraintTop_creator = 15292;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 15293;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 15294;
        public static final int ConstraintSet_layout_constraintVertical_bias = 15295;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 15296;
        public static final int ConstraintSet_layout_constraintVertical_weight = 15297;
        public static final int ConstraintSet_layout_constraintWidth_default = 15298;
        public static final int ConstraintSet_layout_constraintWidth_max = 15299;
        public static final int ConstraintSet_layout_constraintWidth_min = 15300;
        public static final int ConstraintSet_layout_constraintWidth_percent = 15301;
        public static final int ConstraintSet_layout_editor_absoluteX = 15302;
        public static final int ConstraintSet_layout_editor_absoluteY = 15303;
        public static final int ConstraintSet_layout_goneMarginBottom = 15304;
        public static final int ConstraintSet_layout_goneMarginEnd = 15305;
        public static final int ConstraintSet_layout_goneMarginLeft = 15306;
        public static final int ConstraintSet_layout_goneMarginRight = 15307;
        public static final int ConstraintSet_layout_goneMarginStart = 15308;
        public static final int ConstraintSet_layout_goneMarginTop = 15309;
        public static final int ConstraintSet_motionProgress = 15310;
        public static final int ConstraintSet_motionStagger = 15311;
        public static final int ConstraintSet_pathMotionArc = 15312;
        public static final int ConstraintSet_pivotAnchor = 15313;
        public static final int ConstraintSet_transitionEasing = 15314;
        public static final int ConstraintSet_transitionPathRotate = 15315;
        /**
         * Constraint_ has 110 fields in all. The first 100, 15000 to 15099, are declared here. The
         * last ten, 15100 to 15109 from layout_goneMarginRight to visibilityMode, are declared
         * further down after CustomAttribute_.
         */
        public static final int Constraint_android_alpha = 15000;
        public static final int Constraint_android_elevation = 15001;
        public static final int Constraint_android_id = 15002;
        public static final int Constraint_android_layout_height = 15003;
        public static final int Constraint_android_layout_marginBottom = 15004;
        public static final int Constraint_android_layout_marginEnd = 15005;
        public static final int Constraint_android_layout_marginLeft = 15006;
        public static final int Constraint_android_layout_marginRight = 15007;
        public static final int Constraint_android_layout_marginStart = 15008;
        public static final int Constraint_android_layout_marginTop = 15009;
        public static final int Constraint_android_layout_width = 15010;
        public static final int Constraint_android_maxHeight = 15011;
        public static final int Constraint_android_maxWidth = 15012;
        public static final int Constraint_android_minHeight = 15013;
        public static final int Constraint_android_minWidth = 15014;
        public static final int Constraint_android_orientation = 15015;
        public static final int Constraint_android_rotation = 15016;
        public static final int Constraint_android_rotationX = 15017;
        public static final int Constraint_android_rotationY = 15018;
        public static final int Constraint_android_scaleX = 15019;
        public static final int Constraint_android_scaleY = 15020;
        public static final int Constraint_android_transformPivotX = 15021;
        public static final int Constraint_android_transformPivotY = 15022;
        public static final int Constraint_android_translationX = 15023;
        public static final int Constraint_android_translationY = 15024;
        public static final int Constraint_android_translationZ = 15025;
        /**
         * Constraint_android_visibility (15026) and Constraint_visibilityMode (15109) are separate
         * constants 83 apart.
         */
        public static final int Constraint_android_visibility = 15026;
        public static final int Constraint_animate_relativeTo = 15027;
        public static final int Constraint_barrierAllowsGoneWidgets = 15028;
        public static final int Constraint_barrierDirection = 15029;
        public static final int Constraint_barrierMargin = 15030;
        public static final int Constraint_chainUseRtl = 15031;
        public static final int Constraint_constraint_referenced_ids = 15032;
        public static final int Constraint_constraint_referenced_tags = 15033;
        public static final int Constraint_drawPath = 15034;
        public static final int Constraint_flow_firstHorizontalBias = 15035;
        public static final int Constraint_flow_firstHorizontalStyle = 15036;
        public static final int Constraint_flow_firstVerticalBias = 15037;
        public static final int Constraint_flow_firstVerticalStyle = 15038;
        public static final int Constraint_flow_horizontalAlign = 15039;
        public static final int Constraint_flow_horizontalBias = 15040;
        public static final int Constraint_flow_horizontalGap = 15041;
        public static final int Constraint_flow_horizontalStyle = 15042;
        public static final int Constraint_flow_lastHorizontalBias = 15043;
        public static final int Constraint_flow_lastHorizontalStyle = 15044;
        public static final int Constraint_flow_lastVerticalBias = 15045;
        public static final int Constraint_flow_lastVerticalStyle = 15046;
        public static final int Constraint_flow_maxElementsWrap = 15047;
        public static final int Constraint_flow_verticalAlign = 15048;
        public static final int Constraint_flow_verticalBias = 15049;
        public static final int Constraint_flow_verticalGap = 15050;
        public static final int Constraint_flow_verticalStyle = 15051;
        public static final int Constraint_flow_wrapMode = 15052;
        public static final int Constraint_layout_constrainedHeight = 15053;
        public static final int Constraint_layout_constrainedWidth = 15054;
        public static final int Constraint_layout_constraintBaseline_creator = 15055;
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 15056;
        public static final int Constraint_layout_constraintBottom_creator = 15057;
        public static final int Constraint_layout_constraintBottom_toBottomOf = 15058;
        public static final int Constraint_layout_constraintBottom_toTopOf = 15059;
        public static final int Constraint_layout_constraintCircle = 15060;
        public static final int Constraint_layout_constraintCircleAngle = 15061;
        public static final int Constraint_layout_constraintCircleRadius = 15062;
        public static final int Constraint_layout_constraintDimensionRatio = 15063;
        public static final int Constraint_layout_constraintEnd_toEndOf = 15064;
        public static final int Constraint_layout_constraintEnd_toStartOf = 15065;
        public static final int Constraint_layout_constraintGuide_begin = 15066;
        public static final int Constraint_layout_constraintGuide_end = 15067;
        public static final int Constraint_layout_constraintGuide_percent = 15068;
        public static final int Constraint_layout_constraintHeight_default = 15069;
        public static final int Constraint_layout_constraintHeight_max = 15070;
        public static final int Constraint_layout_constraintHeight_min = 15071;
        public static final int Constraint_layout_constraintHeight_percent = 15072;
        public static final int Constraint_layout_constraintHorizontal_bias = 15073;
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 15074;
        public static final int Constraint_layout_constraintHorizontal_weight = 15075;
        public static final int Constraint_layout_constraintLeft_creator = 15076;
        public static final int Constraint_layout_constraintLeft_toLeftOf = 15077;
        public static final int Constraint_layout_constraintLeft_toRightOf = 15078;
        public static final int Constraint_layout_constraintRight_creator = 15079;
        public static final int Constraint_layout_constraintRight_toLeftOf = 15080;
        public static final int Constraint_layout_constraintRight_toRightOf = 15081;
        public static final int Constraint_layout_constraintStart_toEndOf = 15082;
        public static final int Constraint_layout_constraintStart_toStartOf = 15083;
        public static final int Constraint_layout_constraintTag = 15084;
        public static final int Constraint_layout_constraintTop_creator = 15085;
        public static final int Constraint_layout_constraintTop_toBottomOf = 15086;
        public static final int Constraint_layout_constraintTop_toTopOf = 15087;
        public static final int Constraint_layout_constraintVertical_bias = 15088;
        public static final int Constraint_layout_constraintVertical_chainStyle = 15089;
        public static final int Constraint_layout_constraintVertical_weight = 15090;
        public static final int Constraint_layout_constraintWidth_default = 15091;
        public static final int Constraint_layout_constraintWidth_max = 15092;
        public static final int Constraint_layout_constraintWidth_min = 15093;
        public static final int Constraint_layout_constraintWidth_percent = 15094;
        public static final int Constraint_layout_editor_absoluteX = 15095;
        public static final int Constraint_layout_editor_absoluteY = 15096;
        public static final int Constraint_layout_goneMarginBottom = 15097;
        public static final int Constraint_layout_goneMarginEnd = 15098;
        /**
         * The Constraint_ run stops at goneMarginLeft (15099). goneMarginRight resumes the count
         * at 15100 further down.
         */
        public static final int Constraint_layout_goneMarginLeft = 15099;

    /**
     * Dialog_ has four fields, 15336 to 15339, declared before the CoordinatorLayout_ fields even
     * though those take the lower numbers 15316 to 15324.
     */
    public static final int Dialog_DialogSpotColor = 15336;
    public static final int Dialog_DialogSpotCount = 15337;
    public static final int Dialog_DialogTitleAppearance = 15338;
    public static final int Dialog_DialogTitleText = 15339;
    /**
     * CoordinatorLayout_Layout_ has seven fields, 15318 to 15324. The two plain CoordinatorLayout_
     * fields, declared after them, hold the lower values 15316 and 15317.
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
     * FontFamily_ has seven fields, 15460 to 15466, all named fontProvider plus a word.
     */
    public static final int FontFamily_fontProviderAuthority = 15460;
    public static final int FontFamily_fontProviderCerts = 15461;
    public static final int FontFamily_fontProviderFetchStrategy = 15462;
    public static final int FontFamily_fontProviderFetchTimeout = 15463;
    public static final int FontFamily_fontProviderPackage = 15464;
    public static final int FontFamily_fontProviderQuery = 15465;
    public static final int FontFamily_fontProviderSystemFontFamily = 15466;
    /**
     * FontFamilyFont_ has ten fields, 15467 to 15476: five android_ suffixes and the same five
     * words without the prefix. Each android_ field sits exactly 5 below its twin; android_font is
     * 15467 and font is 15472.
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
     * GradientColor_ has twelve android_ fields, 15522 to 15533. GradientColorItem_ follows with
     * two more, 15534 and 15535.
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
    public static final int GradientColorItem_android_color = 15534;
    public static final int GradientColorItem_android_offset = 15535;
    /**
     * Indicator_ has 13 fields, 15551 to 15563. It is declared here but falls between
     * ImageFilterView_ (ending 15550) and IndicatorSeekBar_ (starting 15564) in number.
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
     * CustomAttribute_ has nine fields, 15325 to 15333, right after CoordinatorLayout_Layout_ ends
     * at 15324.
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
     * These ten fields complete Constraint_ with 15100 to 15109. visibilityMode, the last, is
     * directly followed in number by ConstraintLayout_Layout_android_elevation (15110).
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
     * From here to KeyPosition_pathMotionArc the declarations jump around: this field is 15600,
     * and the next four are 15445, 15546, 15541 and 15537. One group can be spread widely, for
     * example FloatingActionButton_ with 38 values from 15362 to 15399. To learn whether a number
     * in 15334 to 15655 is taken, search for the number itself.
     */
    public static final int IndicatorSeekBar_isb_track_progress_bar_size = 15600;
    public static final int FlowLayout_weightDefault = 15445;
    public static final int ImageFilterView_overlay = 15546;
    public static final int IMGColorRadio_image_stroke_color = 15541;
    public static final int HVScrollView_fillViewportH = 15537;
    public static final int FlowLayout_LayoutParams_layout_weight = 15448;
    public static final int ImageFilterView_altSrc = 15542;
    /**
     * DrawerArrowToggle_ has eleven values, 15343 to 15353, scattered through this block.
     * Alphabetical order still sets their numbers: arrowHeadLength is 15343 and
     * topBottomBarArrowSize is 15353.
     */
    public static final int DrawerArrowToggle_gapBetweenBars = 15349;
    public static final int HVScrollView_childLayoutCenter = 15536;
    public static final int DrawerArrowToggle_color = 15347;
    public static final int GifView_freezesAnimation = 15520;
    public static final int IndicatorSeekBar_isb_tick_both_end_hide = 15589;
    public static final int IndicatorSeekBar_isb_text_left_end = 15581;
    public static final int KeyAttribute_android_rotationX = 15609;
    public static final int IndicatorSeekBar_isb_thumb_color = 15585;
    /**
     * ExtendedFloatingActionButton_ covers 15354 to 15361. The two Behavior_Layout_ suffixes,
     * behavior_autoHide (15360) and behavior_autoShrink (15361), follow the six plain ones in
     * number.
     */
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 15357;
    public static final int KeyAttribute_android_translationZ = 15617;
    public static final int ExtendedFloatingActionButton_showMotionSpec = 15358;
    public static final int FragmentNavigator_android_name = 15485;
    /**
     * FloatingActionMenu_ takes 39 values, 15400 to 15438, from menu_animationDelayPerItem to
     * menu_showShadow; FlowLayout_android_gravity starts the next group at 15439.
     */
    public static final int FloatingActionMenu_menu_labels_colorPressed = 15413;
    public static final int GifTextureView_gifSource = 15518;
    public static final int FloatingActionMenu_menu_colorPressed = 15405;
    public static final int FloatingActionMenu_menu_fab_size = 15410;
    /**
     * GIFVIEW_ (15486 to 15488) comes before GenericDraweeHierarchy_ (15489) but GifTextureView_
     * (15518) after it. Comparing "GI" with "Ge" gives 'I' (0x49) < 'e' (0x65), and "Gi" with "Ge"
     * gives 'e' < 'i'.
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
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 15360;
    public static final int DrawerArrowToggle_spinBars = 15351;
    public static final int FloatingActionButton_hideMotionSpec = 15390;
    public static final int FloatingActionMenu_menu_showShadow = 15438;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 15479;
    public static final int FloatingActionButton_fab_colorNormal = 15371;
    /**
     * GenericDraweeHierarchy_ spans 15489 to 15517, from actualImageScaleType to viewAspectRatio.
     */
    public static final int GenericDraweeHierarchy_roundingBorderPadding = 15515;
    public static final int FoldTextView_foldText = 15454;
    public static final int GIFVIEW_authPlay = 15486;
    public static final int FlowLayout_lineSpacing = 15444;
    public static final int FloatingActionMenu_menu_labels_ellipsize = 15417;
    public static final int GenericDraweeHierarchy_backgroundImage = 15490;
    /**
     * The Fragment groups take 15480 to 15485: Fragment_ three fields, FragmentContainerView_ two,
     * FragmentNavigator_ one. Fragment_android_name (15481), FragmentContainerView_android_name
     * (15483) and FragmentNavigator_android_name (15485) are three distinct constants.
     */
    public static final int Fragment_android_name = 15481;
    public static final int FlowLayout_debugDraw = 15441;
    /**
     * IndicatorSeekBar_ spans 15564 to 15601, all isb_ suffixes. It runs from
     * isb_clear_default_padding to isb_track_rounded_corners.
     */
    public static final int IndicatorSeekBar_isb_touch_to_seek = 15596;
    public static final int FoldTextView_minFoldLines = 15455;
    public static final int FoldTextView_contentTextColor = 15451;
    public static final int HVScrollView_fillViewportV = 15538;
    public static final int IndicatorSeekBar_isb_thumb_progress_stay = 15587;
    /**
     * FlowLayout_ holds 15439 to 15445. FlowLayout_LayoutParams_ follows at 15446 to 15448, so the
     * prefix FlowLayout_ matches both groups.
     */
    public static final int FlowLayout_layoutDirection = 15443;
    public static final int GenericDraweeHierarchy_failureImage = 15492;
    /**
     * HVScrollView_ has four fields, 15536 to 15539, with childLayoutCenter lowest.
     */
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
    public static final int DialogFragmentNavigator_android_name = 15340;
    public static final int GenericDraweeHierarchy_roundBottomStart = 15507;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 15361;
    public static final int KeyAttribute_android_rotation = 15608;
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 15356;
    public static final int Fragment_android_id = 15480;
    /**
     * The round suffixes run 15503 to 15516. roundWithOverlayColor (15512) comes before
     * roundedCornerRadius (15513) because 'W' (0x57) sorts before 'e' (0x65).
     */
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
    /**
     * KeyCycle_ spans 15624 to 15643, from android_alpha to waveVariesBy.
     */
    public static final int KeyCycle_android_scaleX = 15629;
    public static final int DrawableIndicator_normal_drawable = 15341;
    public static final int IndicatorSeekBar_isb_tick_size = 15594;
    public static final int FloatingActionMenu_menu_icon = 15411;
    public static final int FoldTextView_contentTextSize = 15452;
    public static final int IndicatorSeekBar_isb_progress_value_float = 15576;
    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 15498;
    public static final int FoldTextView_stateTextColor = 15456;
    /**
     * waveVariesBy (15643) is the last KeyCycle_ value. KeyPosition_curveFit takes 15644.
     */
    public static final int KeyCycle_waveVariesBy = 15643;
    public static final int GenericDraweeHierarchy_roundAsCircle = 15503;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 15478;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 15391;
    public static final int IndicatorSeekBar_isb_seek_bar_type = 15577;
    public static final int FlowLayout_itemSpacing = 15442;
    /**
     * Insets_ has four padding*SystemWindowInsets fields, 15602 to 15605, in alphabetical order:
     * Bottom, Left, Right, Top.
     */
    public static final int Insets_paddingRightSystemWindowInsets = 15604;
    public static final int GenericDraweeHierarchy_retryImageScaleType = 15502;
    public static final int FlowLayout_LayoutParams_layout_newLine = 15447;
    public static final int FloatingActionMenu_menu_animationDelayPerItem = 15400;
    public static final int IndicatorSeekBar_isb_indicator_stay = 15569;
    /**
     * ImageFilterView_ has nine fields, 15542 to 15550, from altSrc to warmth.
     */
    public static final int ImageFilterView_contrast = 15544;
    public static final int FloatingActionMenu_menu_labels_style = 15430;
    public static final int IndicatorSeekBar_isb_tick_color = 15590;
    public static final int IndicatorSeekBar_isb_indicator_text_size = 15571;
    public static final int GenericDraweeHierarchy_overlayImage = 15494;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 15399;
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
    public static final int FloatingActionButton_fabCustomSize = 15368;
    public static final int FloatingActionButton_borderWidth = 15365;
    public static final int GenericDraweeHierarchy_roundBottomEnd = 15504;
    public static final int IndicatorSeekBar_isb_text_color = 15580;
    public static final int FloatingActionMenu_menu_labels_textSize = 15432;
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
    /**
     * KeyAttribute_ spans 15606 to 15623, from android_alpha to transitionPathRotate.
     */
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
     * From here the declarations climb in value again and fill in the numbers not declared above,
     * starting with DesignTheme_ at 15334 and 15335. The same suffix recurs as
     * MaterialComponentsTheme_bottomSheetDialogTheme at 15893.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 15334;
    public static final int DesignTheme_bottomSheetStyle = 15335;
    public static final int DrawableIndicator_selected_drawable = 15342;
    public static final int DrawerArrowToggle_arrowShaftLength = 15344;
    public static final int DrawerArrowToggle_middleBarArrowSize = 15350;
    public static final int ExtendedFloatingActionButton_collapsedSize = 15354;
    public static final int ExtendedFloatingActionButton_elevation = 15355;
    /**
     * android_enabled, at 15362, is the lowest FloatingActionButton_ value; the group ends at
     * 15399 with Behavior_Layout_behavior_autoHide.
     */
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

    /**
     * The KeyPosition_ values continue after a blank gap: the group holds 12 fields, 15644 to
     * 15655.
     */
    public static final int KeyPosition_percentHeight = 15650;
    public static final int KeyPosition_percentWidth = 15651;
    public static final int KeyPosition_percentX = 15652;
    public static final int KeyPosition_percentY = 15653;
    public static final int KeyPosition_sizePercent = 15654;
    public static final int KeyPosition_transitionEasing = 15655;
    /**
     * KeyTimeCycle_ has 20 fields, 15656 to 15675, sharing 19 suffixes with KeyCycle_. Their
     * distance changes: android_alpha moves by 32 (15624 to 15656), but waveOffset moves by 33
     * (15640 to 15673), because KeyTimeCycle_ inserts waveDecay.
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
     * KeyTrigger_ has ten fields, 15676 to 15685, from framePosition to triggerSlack.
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
     * LayerInfoTableView_ has four fields, 15686 to 15689.
     */
    public static final int LayerInfoTableView_border = 15686;
    public static final int LayerInfoTableView_content_height = 15687;
    public static final int LayerInfoTableView_head_bg = 15688;
    public static final int LayerInfoTableView_head_height = 15689;
    /**
     * Layout_ has 68 fields, 15690 to 15757. It ends with maxHeight, maxWidth, minHeight and
     * minWidth without the android_ prefix, while ConstraintLayout_Layout_ uses the android_
     * forms.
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
    /**
     * Single field at 15758, followed by LinearLayoutCompat_ at 15759.
     */
    public static final int LinearConstraintLayout_android_orientation = 15758;
    /**
     * LinearLayoutCompat_ has nine fields, 15759 to 15767. LinearLayoutCompat_Layout_ follows with
     * four, 15768 to 15771.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 15759;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 15760;
    public static final int LinearLayoutCompat_android_gravity = 15761;
    public static final int LinearLayoutCompat_android_orientation = 15762;
    public static final int LinearLayoutCompat_android_weightSum = 15763;
    public static final int LinearLayoutCompat_divider = 15764;
    public static final int LinearLayoutCompat_dividerPadding = 15765;
    public static final int LinearLayoutCompat_measureWithLargestChild = 15766;
    public static final int LinearLayoutCompat_showDividers = 15767;
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 15768;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 15769;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 15770;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 15771;
    /**
     * LinearProgressIndicator_ (15772, 15773) and ListPopupWindow_ (15774, 15775) each hold two
     * fields.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 15772;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 15773;
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 15774;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 15775;
    /**
     * LoadingView_ has two fields: android_color (15776) and loading_view_size (15777).
     */
    public static final int LoadingView_android_color = 15776;
    public static final int LoadingView_loading_view_size = 15777;
    /**
     * Lock9View_ has twelve lock9_ fields, 15778 to 15789.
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
     * LottieAnimationView_ has 19 fields, 15790 to 15808, from lottie_autoPlay to
     * lottie_useCompositionFrameRate.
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
    /**
     * MarqueeView_ has eight fields, 15809 to 15816. The three carrying Chinese comments are 15812
     * to 15814.
     */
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
     * MarqueeViewStyle_ has eight mv fields, 15817 to 15824, a separate group from MarqueeView_.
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
     * MaterialAlertDialog_ has four backgroundInset fields, 15825 to 15828, ordered Bottom, End,
     * Start, Top.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 15825;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 15826;
    public static final int MaterialAlertDialog_backgroundInsetStart = 15827;
    public static final int MaterialAlertDialog_backgroundInsetTop = 15828;
    /**
     * Style for the body text of the alert dialog.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 15829;
    /**
     * This field, 15830, sits between the body-text style (15829) and the title-icon style (15831)
     * because of alphabetical order. The theme group runs 15829 to 15833.
     */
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
    /**
     * Single field at 15834, directly before MaterialButton_.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 15834;
    /**
     * MaterialButton_ has 21 fields, 15835 to 15855, from android_background to strokeWidth.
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
    public static final int MaterialButton_shapeAppearance = 15852;
    public static final int MaterialButton_shapeAppearanceOverlay = 15853;
    public static final int MaterialButton_strokeColor = 15854;
    public static final int MaterialButton_strokeWidth = 15855;
    /**
     * MaterialButtonToggleGroup_ has three fields, 15856 to 15858.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 15856;
    public static final int MaterialButtonToggleGroup_selectionRequired = 15857;
    public static final int MaterialButtonToggleGroup_singleSelection = 15858;
    /**
     * MaterialCalendar_ has ten fields, 15859 to 15868.
     */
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
     * MaterialCalendarItem_ has ten fields, 15869 to 15878, with four android_inset sides first.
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
    /**
     * MaterialCardView_ has twelve fields, 15879 to 15890.
     */
    public static final int MaterialCardView_android_checkable = 15879;
    public static final int MaterialCardView_cardForegroundColor = 15880;
    public static final int MaterialCardView_checkedIcon = 15881;
    public static final int MaterialCardView_checkedIconMargin = 15882;
    public static final int MaterialCardView_checkedIconSize = 15883;
    public static final int MaterialCardView_checkedIconTint = 15884;
    public static final int MaterialCardView_rippleColor = 15885;
    public static final int MaterialCardView_shapeAppearance = 15886;
    public static final int MaterialCardView_shapeAppearanceOverlay = 15887;
    public static final int MaterialCardView_state_dragged = 15888;
    public static final int MaterialCardView_strokeColor = 15889;
    public static final int MaterialCardView_strokeWidth = 15890;
    /**
     * MaterialCheckBox_ (15891, 15892) and MaterialRadioButton_ (15925, 15926) share both
     * suffixes, 34 apart.
     */
    public static final int MaterialCheckBox_buttonTint = 15891;
    public static final int MaterialCheckBox_useMaterialThemeColors = 15892;
    /**
     * MaterialComponentsTheme_ has 32 fields, 15893 to 15924. The 13 textAppearance suffixes run
     * 15911 to 15923.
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
    /**
     * The six Headline fields are consecutive, so HeadlineN equals 15914 + N for N from 1 to 6;
     * Headline4, for example, is 15918.
     */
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
    public static final int MaterialRadioButton_buttonTint = 15925;
    public static final int MaterialRadioButton_useMaterialThemeColors = 15926;
    /**
     * MaterialRefreshLayout_ has 18 fields, 15927 to 15944, of which the progress_ suffixes fill
     * 15929 to 15941.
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
    /**
     * MaterialShape_ has two fields, 15945 and 15946.
     */
    public static final int MaterialShape_shapeAppearance = 15945;
    public static final int MaterialShape_shapeAppearanceOverlay = 15946;
    /**
     * MaterialTextAppearance_ (15947 to 15949) and MaterialTextView_ (15950 to 15952) both carry
     * lineHeight and android_lineHeight, each with its own value.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 15947;
    public static final int MaterialTextAppearance_android_lineHeight = 15948;
    public static final int MaterialTextAppearance_lineHeight = 15949;
    public static final int MaterialTextView_android_lineHeight = 15950;
    public static final int MaterialTextView_android_textAppearance = 15951;
    public static final int MaterialTextView_lineHeight = 15952;
    /**
     * MaterialTimePicker_ (15953, 15954) and MaterialToolbar_ (15955 to 15957) are adjacent small
     * groups.
     */
    public static final int MaterialTimePicker_clockIcon = 15953;
    public static final int MaterialTimePicker_keyboardIcon = 15954;
    public static final int MaterialToolbar_navigationIconTint = 15955;
    public static final int MaterialToolbar_subtitleCentered = 15956;
    public static final int MaterialToolbar_titleCentered = 15957;
    /**
     * Single field at 15958.
     */
    public static final int MaxHeightRecyclerView_max_height = 15958;
    /**
     * MeetingItemEditView_ has four fields, 15959 to 15962. MeetingItemView_ has three more, 15963
     * to 15965.
     */
    public static final int MeetingItemEditView_meetEditHintRightText = 15959;
    public static final int MeetingItemEditView_meetEditLeftText = 15960;
    public static final int MeetingItemEditView_meetEditLineShow = 15961;
    public static final int MeetingItemEditView_meetEditRightText = 15962;
    public static final int MeetingItemView_meetLeftText = 15963;
    public static final int MeetingItemView_meetLineShow = 15964;
    public static final int MeetingItemView_meetRightText = 15965;
    /**
     * MenuGroup_ has six android_ fields, 15966 to 15971.
     */
    public static final int MenuGroup_android_checkableBehavior = 15966;
    public static final int MenuGroup_android_enabled = 15967;
    public static final int MenuGroup_android_id = 15968;
    public static final int MenuGroup_android_menuCategory = 15969;
    public static final int MenuGroup_android_orderInCategory = 15970;
    public static final int MenuGroup_android_visible = 15971;
    /**
     * MenuItem_ has 25 fields, 15972 to 15996: the first twenty written in decimal, the last five
     * in hexadecimal.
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

    /**
     * Hexadecimal starts here: 0x3e78 is 15992, one past MenuItem_iconTint (15991), so the run
     * continues unbroken and MenuItem_ ends at 0x3e7c (15996). Hex and decimal literals are both
     * plain int values, so the notation has no effect on the constant.
     */
    public static final int MenuItem_iconTintMode = 0x3e78;
    public static final int MenuItem_menu_title = 0x3e79;
    public static final int MenuItem_numericModifiers = 0x3e7a;
    public static final int MenuItem_showAsAction = 0x3e7b;
    public static final int MenuItem_tooltipText = 0x3e7c;
    /**
     * MenuView_ has nine fields, 0x3e7d to 0x3e85 (15997 to 16005).
     */
    public static final int MenuView_android_headerBackground = 0x3e7d;
    public static final int MenuView_android_horizontalDivider = 0x3e7e;
    public static final int MenuView_android_itemBackground = 0x3e7f;
    public static final int MenuView_android_itemIconDisabledAlpha = 0x3e80;
    public static final int MenuView_android_itemTextAppearance = 0x3e81;
    public static final int MenuView_android_verticalDivider = 0x3e82;
    public static final int MenuView_android_windowAnimationStyle = 0x3e83;
    public static final int MenuView_preserveIconSpacing = 0x3e84;
    public static final int MenuView_subMenuArrow = 0x3e85;
    /**
     * MockView_ has six mock_ fields, 0x3e86 to 0x3e8b.
     */
    public static final int MockView_mock_diagonalsColor = 0x3e86;
    public static final int MockView_mock_label = 0x3e87;
    public static final int MockView_mock_labelBackgroundColor = 0x3e88;
    public static final int MockView_mock_labelColor = 0x3e89;
    public static final int MockView_mock_showDiagonals = 0x3e8a;
    public static final int MockView_mock_showLabel = 0x3e8b;
    /**
     * Motion_ (six fields) comes before MotionHelper_, MotionLayout_, MotionScene_ and
     * MotionTelltales_, because the bare group name is a prefix of the others. Together they span
     * 0x3e8c to 0x3e9e.
     */
    public static final int Motion_animate_relativeTo = 0x3e8c;
    public static final int Motion_drawPath = 0x3e8d;
    public static final int Motion_motionPathRotate = 0x3e8e;
    public static final int Motion_motionStagger = 0x3e8f;
    public static final int Motion_pathMotionArc = 0x3e90;
    public static final int Motion_transitionEasing = 0x3e91;
    public static final int MotionHelper_onHide = 0x3e92;
    public static final int MotionHelper_onShow = 0x3e93;
    /**
     * MotionLayout_ has six fields, 0x3e94 to 0x3e99. Its layoutDescription (0x3e96) is not
     * ConstraintLayout_Layout_layoutDescription (15149).
     */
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
    /**
     * MsgView_ has six mv_ fields, 0x3e9f to 0x3ea4.
     */
    public static final int MsgView_mv_backgroundColor = 0x3e9f;
    public static final int MsgView_mv_cornerRadius = 0x3ea0;
    public static final int MsgView_mv_isRadiusHalfHeight = 0x3ea1;
    public static final int MsgView_mv_isWidthHeightEqual = 0x3ea2;
    public static final int MsgView_mv_strokeColor = 0x3ea3;
    public static final int MsgView_mv_strokeWidth = 0x3ea4;
    /**
     * NavAction_ has nine fields, 0x3ea5 to 0x3ead, with android_id first.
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
    /**
     * NavArgument_ has four fields, 0x3eae to 0x3eb1.
     */
    public static final int NavArgument_android_defaultValue = 0x3eae;
    public static final int NavArgument_android_name = 0x3eaf;
    public static final int NavArgument_argType = 0x3eb0;
    public static final int NavArgument_nullable = 0x3eb1;
    /**
     * NavDeepLink_ has four fields, 0x3eb2 to 0x3eb5.
     */
    public static final int NavDeepLink_action = 0x3eb2;
    public static final int NavDeepLink_android_autoVerify = 0x3eb3;
    public static final int NavDeepLink_mimeType = 0x3eb4;
    public static final int NavDeepLink_uri = 0x3eb5;
    /**
     * Four single-field groups take 0x3eb6 to 0x3eb9: NavGraphNavigator_, NavHost_,
     * NavHostFragment_ and NavInclude_.
     */
    public static final int NavGraphNavigator_startDestination = 0x3eb6;
    public static final int NavHost_navGraph = 0x3eb7;
    public static final int NavHostFragment_defaultNavHost = 0x3eb8;
    public static final int NavInclude_graph = 0x3eb9;
    /**
     * NavigationBarView_ has eleven fields, 0x3eba to 0x3ec4, matching BottomNavigationView_
     * suffixes but with other values.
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
    /**
     * NavigationRailView_ has two fields, 0x3ec5 and 0x3ec6.
     */
    public static final int NavigationRailView_headerLayout = 0x3ec5;
    public static final int NavigationRailView_menuGravity = 0x3ec6;
    /**
     * NavigationView_ has 23 fields, 0x3ec7 to 0x3edd, from android_background to
     * shapeAppearanceOverlay.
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
    /**
     * The four itemShapeInset sides take 0x3ed5 to 0x3ed8: Bottom, End, Start, Top.
     */
    public static final int NavigationView_itemShapeInsetBottom = 0x3ed5;
    public static final int NavigationView_itemShapeInsetEnd = 0x3ed6;
    public static final int NavigationView_itemShapeInsetStart = 0x3ed7;
    public static final int NavigationView_itemShapeInsetTop = 0x3ed8;
    public static final int NavigationView_itemTextAppearance = 0x3ed9;
    public static final int NavigationView_itemTextColor = 0x3eda;
    public static final int NavigationView_menu = 0x3edb;
    public static final int NavigationView_shapeAppearance = 0x3edc;
    public static final int NavigationView_shapeAppearanceOverlay = 0x3edd;
    /**
     * Navigator_ has two fields, 0x3ede and 0x3edf.
     */
    public static final int Navigator_android_id = 0x3ede;
    public static final int Navigator_android_label = 0x3edf;
    /**
     * NiceSpinner_ has eight fields, 0x3ee0 to 0x3ee7.
     */
    public static final int NiceSpinner_arrowDrawable = 0x3ee0;
    public static final int NiceSpinner_arrowTint = 0x3ee1;
    public static final int NiceSpinner_backgroundSelector = 0x3ee2;
    public static final int NiceSpinner_dropDownListPaddingBottom = 0x3ee3;
    public static final int NiceSpinner_entries = 0x3ee4;
    public static final int NiceSpinner_hideArrow = 0x3ee5;
    public static final int NiceSpinner_popupTextAlignment = 0x3ee6;
    public static final int NiceSpinner_textTint = 0x3ee7;
    /**
     * NumberProgressBar_ has ten fields, 0x3ee8 to 0x3ef1. progress_text_color (0x3eed) and
     * progress_text_size (0x3eef) are not the MaterialRefreshLayout_ fields of the same suffix
     * (15938, 15939).
     */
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
    /**
     * OnClick_ has two fields, 0x3ef2 and 0x3ef3, and OnSwipe_ has twelve, 0x3ef4 to 0x3eff.
     */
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
    /**
     * PageIndicatorView_ has four pi_ fields, 0x3f00 to 0x3f03.
     */
    public static final int PageIndicatorView_pi_DotSize = 0x3f00;
    public static final int PageIndicatorView_pi_Margin = 0x3f01;
    public static final int PageIndicatorView_pi_NormalBackground = 0x3f02;
    public static final int PageIndicatorView_pi_SelectedBackground = 0x3f03;
    /**
     * ParallaxViewPager_ has six fields, 0x3f04 to 0x3f09.
     */
    public static final int ParallaxViewPager_interpolator = 0x3f04;
    public static final int ParallaxViewPager_left_shadow = 0x3f05;
    public static final int ParallaxViewPager_mode = 0x3f06;
    public static final int ParallaxViewPager_outset = 0x3f07;
    public static final int ParallaxViewPager_right_shadow = 0x3f08;
    public static final int ParallaxViewPager_shadow_width = 0x3f09;
    /**
     * PickerView_ has five pv_ fields, 0x3f0a to 0x3f0e.
     */
    public static final int PickerView_pv_alignment = 0x3f0a;
    public static final int PickerView_pv_center_text_size = 0x3f0b;
    public static final int PickerView_pv_end_color = 0x3f0c;
    public static final int PickerView_pv_out_text_size = 0x3f0d;
    public static final int PickerView_pv_start_color = 0x3f0e;
    /**
     * PopupWindow_ has three fields, 0x3f0f to 0x3f11, and PopupWindowBackgroundState_ one,
     * 0x3f12.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 0x3f0f;
    public static final int PopupWindow_android_popupBackground = 0x3f10;
    public static final int PopupWindow_overlapAnchor = 0x3f11;
    public static final int PopupWindowBackgroundState_state_above_anchor = 0x3f12;
    /**
     * PreviewView_ has two fields, 0x3f13 and 0x3f14.
     */
    public static final int PreviewView_implementationMode = 0x3f13;
    public static final int PreviewView_scaleType = 0x3f14;
    /**
     * PropertySet_ has five fields, 0x3f15 to 0x3f19. Each suffix also exists under Constraint_
     * (android_alpha 15000, android_visibility 15026, layout_constraintTag 15084, motionProgress
     * 15103, visibilityMode 15109) with a different value.
     */
    public static final int PropertySet_android_alpha = 0x3f15;
    public static final int PropertySet_android_visibility = 0x3f16;
    public static final int PropertySet_layout_constraintTag = 0x3f17;
    public static final int PropertySet_motionProgress = 0x3f18;
    public static final int PropertySet_visibilityMode = 0x3f19;
    /**
     * PtrClassicHeader_ holds 0x3f1a, and PtrFrameLayout_ follows with eight fields, 0x3f1b to
     * 0x3f22.
     */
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
     * Seven QMUIAlpha groups each hold qmui_alpha_disabled and qmui_alpha_pressed, filling 0x3f23
     * to 0x3f30. In each group pressed is disabled plus one, as with 0x3f23 and 0x3f24.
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
     * QMUIButton_ has 30 fields, 0x3f31 to 0x3f4e, from qmui_borderColor to
     * qmui_useThemeGeneralShadowElevation.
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
    /**
     * QMUICollapsingTopBarLayout_ has 17 fields, 0x3f4f to 0x3f5f, and its _Layout_ group two
     * more, 0x3f60 and 0x3f61.
     */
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
    public static final int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseMode = 0x3f60;
    public static final int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseParallaxMultiplier = 0x3f61;
    /**
     * QMUICommonListItemView_ has four fields, 0x3f62 to 0x3f65.
     */
    public static final int QMUICommonListItemView_qmui_accessory_type = 0x3f62;
    public static final int QMUICommonListItemView_qmui_common_list_detail_color = 0x3f63;
    public static final int QMUICommonListItemView_qmui_common_list_title_color = 0x3f64;
    public static final int QMUICommonListItemView_qmui_orientation = 0x3f65;
    /**
     * QMUIConstraintLayout_ repeats the 30 QMUIButton_ suffixes in the same order, each exactly
     * 0x35 (53) higher. qmui_radius, for example, goes from 0x3f42 to 0x3f77.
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
     * QMUIDialogActionContainerCustomDef_ has four fields, 0x3f84 to 0x3f87.
     */
    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_custom_space_index = 0x3f84;
    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_justify_content = 0x3f85;
    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_height = 0x3f86;
    public static final int QMUIDialogActionContainerCustomDef_qmui_dialog_action_space = 0x3f87;
    /**
     * QMUIDialogActionStyleDef_ has ten fields, 0x3f88 to 0x3f91: six android_ suffixes, then four
     * qmui_ ones.
     */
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
    /**
     * QMUIDialogMenuCheckDef_ has two fields, 0x3f92 and 0x3f93. Its check_mark_margin_hor suffix
     * recurs under QMUIDialogMenuMarkDef_ at 0x3f9a.
     */
    public static final int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_drawable = 0x3f92;
    public static final int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_mark_margin_hor = 0x3f93;
    /**
     * QMUIDialogMenuContainerStyleDef_ has six fields, 0x3f94 to 0x3f99.
     */
    public static final int QMUIDialogMenuContainerStyleDef_android_paddingBottom = 0x3f94;
    public static final int QMUIDialogMenuContainerStyleDef_android_paddingTop = 0x3f95;
    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_bottom_when_action_exist = 0x3f96;
    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_top_when_title_exist = 0x3f97;
    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_single_padding_vertical = 0x3f98;
    public static final int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_item_height = 0x3f99;
    /**
     * QMUIDialogMenuMarkDef_ has two fields, 0x3f9a and 0x3f9b.
     */
    public static final int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_check_mark_margin_hor = 0x3f9a;
    public static final int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_mark_drawable = 0x3f9b;
    /**
     * QMUIDialogMenuTextStyleDef_ has three android_ fields, 0x3f9c to 0x3f9e.
     */
    public static final int QMUIDialogMenuTextStyleDef_android_gravity = 0x3f9c;
    public static final int QMUIDialogMenuTextStyleDef_android_textColor = 0x3f9d;
    public static final int QMUIDialogMenuTextStyleDef_android_textSize = 0x3f9e;
    /**
     * Two single-field groups follow at 0x3f9f and 0x3fa0.
     */
    public static final int QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle = 0x3f9f;
    public static final int QMUIDialogTitleTvCustomDef_qmui_paddingBottomWhenNotContent = 0x3fa0;
    /**
     * QMUIEmptyView_ has four fields, 0x3fa1 to 0x3fa4.
     */
    public static final int QMUIEmptyView_qmui_btn_text = 0x3fa1;
    public static final int QMUIEmptyView_qmui_detail_text = 0x3fa2;
    public static final int QMUIEmptyView_qmui_show_loading = 0x3fa3;
    public static final int QMUIEmptyView_qmui_title_text = 0x3fa4;
    /**
     * QMUIFloatLayout_ has five fields, 0x3fa5 to 0x3fa9.
     */
    public static final int QMUIFloatLayout_android_gravity = 0x3fa5;
    public static final int QMUIFloatLayout_android_maxLines = 0x3fa6;
    public static final int QMUIFloatLayout_qmui_childHorizontalSpacing = 0x3fa7;
    public static final int QMUIFloatLayout_qmui_childVerticalSpacing = 0x3fa8;
    public static final int QMUIFloatLayout_qmui_maxNumber = 0x3fa9;
    /**
     * QMUIFontFitTextView_ has two fields, 0x3faa and 0x3fab.
     */
    public static final int QMUIFontFitTextView_qmui_maxTextSize = 0x3faa;
    public static final int QMUIFontFitTextView_qmui_minTextSize = 0x3fab;
    /**
     * The QMUIFrameLayout_ fields declared here follow the first eight QMUIButton_ suffixes in
     * order, each 0x7b (123) higher; qmui_borderColor goes from 0x3f31 to 0x3fac.
     */
    public static final int QMUIFrameLayout_qmui_borderColor = 0x3fac;
    public static final int QMUIFrameLayout_qmui_borderWidth = 0x3fad;
    public static final int QMUIFrameLayout_qmui_bottomDividerColor = 0x3fae;
    public static final int QMUIFrameLayout_qmui_bottomDividerHeight = 0x3faf;
    public static final int QMUIFrameLayout_qmui_bottomDividerInsetLeft = 0x3fb0;
    public static final int QMUIFrameLayout_qmui_bottomDividerInsetRight = 0x3fb1;
    public static final int QMUIFrameLayout_qmui_hideRadiusSide = 0x3fb2;
    /**
     * The value after this one jumps from 0x3fb3 (16307) to 0x4363 (17251). No field in this class
     * holds a number between them.
     */
    public static final int QMUIFrameLayout_qmui_leftDividerColor = 0x3fb3;

        /**
         * Theme_ has 86 fields, 0x4363 to 0x43b8. Many suffixes match AppCompatTheme_ ones, but
         * the values differ: Theme_actionModeShareDrawable is 0x4363 (17251), while
         * AppCompatTheme_actionModeShareDrawable is 14459.
         */
        public static final int Theme_actionModeShareDrawable=0x4363;
        public static final int Theme_actionModeSplitBackground=0x4364;
        public static final int Theme_actionModeStyle=0x4365;
        public static final int Theme_actionModeWebSearchDrawable=0x4366;
        public static final int Theme_actionOverflowButtonStyle=0x4367;
        public static final int Theme_actionOverflowMenuStyle=0x4368;
        public static final int Theme_activityChooserViewStyle=0x4369;
        public static final int Theme_alertDialogButtonGroupStyle=0x436a;
        public static final int Theme_alertDialogCenterButtons=0x436b;
        public static final int Theme_alertDialogStyle=0x436c;
        public static final int Theme_alertDialogTheme=0x436d;
        public static final int Theme_android_windowAnimationStyle=0x436e;
        public static final int Theme_android_windowIsFloating=0x436f;
        public static final int Theme_autoCompleteTextViewStyle=0x4370;
        public static final int Theme_borderlessButtonStyle=0x4371;
        public static final int Theme_buttonBarButtonStyle=0x4372;
        public static final int Theme_buttonBarNegativeButtonStyle=0x4373;
        public static final int Theme_buttonBarNeutralButtonStyle=0x4374;
        public static final int Theme_buttonBarPositiveButtonStyle=0x4375;
        public static final int Theme_buttonBarStyle=0x4376;
        public static final int Theme_buttonStyle=0x4377;
        public static final int Theme_buttonStyleSmall=0x4378;
        public static final int Theme_checkboxStyle=0x4379;
        public static final int Theme_checkedTextViewStyle=0x437a;
        /**
         * The eight Theme_ color fields run 0x437b to 0x4382, two fewer than the ten under
         * AppCompatTheme_.
         */
        public static final int Theme_colorAccent=0x437b;
        public static final int Theme_colorButtonNormal=0x437c;
        public static final int Theme_colorControlActivated=0x437d;
        public static final int Theme_colorControlHighlight=0x437e;
        public static final int Theme_colorControlNormal=0x437f;
        public static final int Theme_colorPrimary=0x4380;
        public static final int Theme_colorPrimaryDark=0x4381;
        public static final int Theme_colorSwitchThumbNormal=0x4382;
        public static final int Theme_controlBackground=0x4383;
        public static final int Theme_dialogPreferredPadding=0x4384;
        public static final int Theme_dialogTheme=0x4385;
        public static final int Theme_dividerHorizontal=0x4386;
        public static final int Theme_dividerVertical=0x4387;
        public static final int Theme_dropDownListViewStyle=0x4388;
        public static final int Theme_dropdownListPreferredItemHeight=0x4389;
        public static final int Theme_editTextBackground=0x438a;
        public static final int Theme_editTextColor=0x438b;
        public static final int Theme_editTextStyle=0x438c;
        public static final int Theme_homeAsUpIndicator=0x438d;
        public static final int Theme_imageButtonStyle=0x438e;
        public static final int Theme_listChoiceBackgroundIndicator=0x438f;
        public static final int Theme_listDividerAlertDialog=0x4390;
        public static final int Theme_listPopupWindowStyle=0x4391;
        public static final int Theme_listPreferredItemHeight=0x4392;
        public static final int Theme_listPreferredItemHeightLarge=0x4393;
        public static final int Theme_listPreferredItemHeightSmall=0x4394;
        public static final int Theme_listPreferredItemPaddingLeft=0x4395;
        public static final int Theme_listPreferredItemPaddingRight=0x4396;
        public static final int Theme_panelBackground=0x4397;
        public static final int Theme_panelMenuListTheme=0x4398;
        public static final int Theme_panelMenuListWidth=0x4399;
        public static final int Theme_popupMenuStyle=0x439a;
        public static final int Theme_popupWindowStyle=0x439b;
        public static final int Theme_radioButtonStyle=0x439c;
        public static final int Theme_ratingBarStyle=0x439d;
        public static final int Theme_searchViewStyle=0x439e;
        public static final int Theme_seekBarStyle=0x439f;
        public static final int Theme_selectableItemBackground=0x43a0;
        public static final int Theme_selectableItemBackgroundBorderless=0x43a1;
        public static final int Theme_spinnerDropDownItemStyle=0x43a2;
        public static final int Theme_spinnerStyle=0x43a3;
        public static final int Theme_switchStyle=0x43a4;
        public static final int Theme_textAppearanceLargePopupMenu=0x43a5;
        public static final int Theme_textAppearanceListItem=0x43a6;
        public static final int Theme_textAppearanceListItemSmall=0x43a7;
        public static final int Theme_textAppearanceSearchResultSubtitle=0x43a8;
        public static final int Theme_textAppearanceSearchResultTitle=0x43a9;
        public static final int Theme_textAppearanceSmallPopupMenu=0x43aa;
        public static final int Theme_textColorAlertDialogListItem=0x43ab;
        public static final int Theme_textColorSearchUrl=0x43ac;
        public static final int Theme_toolbarNavigationButtonStyle=0x43ad;
        public static final int Theme_toolbarStyle=0x43ae;
        public static final int Theme_windowActionBar=0x43af;
        public static final int Theme_windowActionBarOverlay=0x43b0;
        public static final int Theme_windowActionModeOverlay=0x43b1;
        public static final int Theme_windowFixedHeightMajor=0x43b2;
        public static final int Theme_windowFixedHeightMinor=0x43b3;
        public static final int Theme_windowFixedWidthMajor=0x43b4;
        public static final int Theme_windowFixedWidthMinor=0x43b5;
        public static final int Theme_windowMinWidthMajor=0x43b6;
        public static final int Theme_windowMinWidthMinor=0x43b7;
        public static final int Theme_windowNoTitle=0x43b8;
        /**
         * This field is 0x43bc, three past Theme_windowNoTitle (0x43b8). No field in this class
         * holds 0x43b9 to 0x43bb.
         */
        public static final int Themes_numberProgressBarStyle=0x43bc;
        /**
         * Toolbar_ has 30 fields, 0x43bd to 0x43da, with two android_ suffixes first.
         */
        public static final int Toolbar_android_gravity=0x43bd;
        public static final int Toolbar_android_minHeight=0x43be;
        public static final int Toolbar_buttonGravity=0x43bf;
        public static final int Toolbar_collapseContentDescription=0x43c0;
        public static final int Toolbar_collapseIcon=0x43c1;
        public static final int Toolbar_contentInsetEnd=0x43c2;
        public static final int Toolbar_contentInsetEndWithActions=0x43c3;
        public static final int Toolbar_contentInsetLeft=0x43c4;
        public static final int Toolbar_contentInsetRight=0x43c5;
        public static final int Toolbar_contentInsetStart=0x43c6;
        public static final int Toolbar_contentInsetStartWithNavigation=0x43c7;
        public static final int Toolbar_logo=0x43c8;
        public static final int Toolbar_logoDescription=0x43c9;
        public static final int Toolbar_maxButtonHeight=0x43ca;
        public static final int Toolbar_menu=0x43cb;
        public static final int Toolbar_navigationContentDescription=0x43cc;
        public static final int Toolbar_navigationIcon=0x43cd;
        public static final int Toolbar_popupTheme=0x43ce;
        public static final int Toolbar_subtitle=0x43cf;
        public static final int Toolbar_subtitleTextAppearance=0x43d0;
        public static final int Toolbar_subtitleTextColor=0x43d1;
        public static final int Toolbar_title=0x43d2;
        /**
         * The six titleMargin fields take 0x43d3 to 0x43d8. titleMargins comes last, after
         * titleMarginTop, because 's' (0x73) sorts after 'T' (0x54).
         */
        public static final int Toolbar_titleMargin=0x43d3;
        public static final int Toolbar_titleMarginBottom=0x43d4;
        public static final int Toolbar_titleMarginEnd=0x43d5;
        public static final int Toolbar_titleMarginStart=0x43d6;
        public static final int Toolbar_titleMarginTop=0x43d7;
        public static final int Toolbar_titleMargins=0x43d8;
        public static final int Toolbar_titleTextAppearance=0x43d9;
        public static final int Toolbar_titleTextColor=0x43da;
        /**
         * Tooltip_ has seven fields, 0x43db to 0x43e1.
         */
        public static final int Tooltip_android_layout_margin=0x43db;
        public static final int Tooltip_android_minHeight=0x43dc;
        public static final int Tooltip_android_minWidth=0x43dd;
        public static final int Tooltip_android_padding=0x43de;
        public static final int Tooltip_android_text=0x43df;
        public static final int Tooltip_android_textAppearance=0x43e0;
        public static final int Tooltip_backgroundTint=0x43e1;
        /**
         * Transform_ has eleven android_ fields, 0x43e2 to 0x43ec.
         */
        public static final int Transform_android_elevation=0x43e2;
        public static final int Transform_android_rotation=0x43e3;
        public static final int Transform_android_rotationX=0x43e4;
        public static final int Transform_android_rotationY=0x43e5;
        public static final int Transform_android_scaleX=0x43e6;
        public static final int Transform_android_scaleY=0x43e7;
        public static final int Transform_android_transformPivotX=0x43e8;
        public static final int Transform_android_transformPivotY=0x43e9;
        public static final int Transform_android_translationX=0x43ea;
        public static final int Transform_android_translationY=0x43eb;
        public static final int Transform_android_translationZ=0x43ec;
        /**
         * Transition_ has eleven fields, 0x43ed to 0x43f7.
         */
        public static final int Transition_android_id=0x43ed;
        public static final int Transition_autoTransition=0x43ee;
        public static final int Transition_constraintSetEnd=0x43ef;
        public static final int Transition_constraintSetStart=0x43f0;
        public static final int Transition_duration=0x43f1;
        public static final int Transition_layoutDuringTransition=0x43f2;
        public static final int Transition_motionInterpolator=0x43f3;
        public static final int Transition_pathMotionArc=0x43f4;
        public static final int Transition_staggered=0x43f5;
        public static final int Transition_transitionDisable=0x43f6;
        public static final int Transition_transitionFlags=0x43f7;
        /**
         * Variant_ has five fields, 0x43f8 to 0x43fc.
         */
        public static final int Variant_constraints=0x43f8;
        public static final int Variant_region_heightLessThan=0x43f9;
        public static final int Variant_region_heightMoreThan=0x43fa;
        public static final int Variant_region_widthLessThan=0x43fb;
        public static final int Variant_region_widthMoreThan=0x43fc;
        /**
         * View_ has seven fields, 0x43fd to 0x4403. It holds both android_theme (0x43fe) and theme
         * (0x4403) as separate constants.
         */
        public static final int View_android_focusable=0x43fd;
        public static final int View_android_theme=0x43fe;
        public static final int View_backgroundTint=0x43ff;
        public static final int View_backgroundTintMode=0x4400;
        public static final int View_paddingEnd=0x4401;
        public static final int View_paddingStart=0x4402;
        public static final int View_theme=0x4403;
        /**
         * ViewBackgroundHelper_ (three fields), ViewPager2_ (one) and ViewStubCompat_ (three) fill
         * 0x4404 to 0x440a.
         */
        public static final int ViewBackgroundHelper_android_background=0x4404;
        public static final int ViewBackgroundHelper_backgroundTint=0x4405;
        public static final int ViewBackgroundHelper_backgroundTintMode=0x4406;
        public static final int ViewPager2_android_orientation=0x4407;
        public static final int ViewStubCompat_android_id=0x4408;
        public static final int ViewStubCompat_android_inflatedId=0x4409;
        public static final int ViewStubCompat_android_layout=0x440a;
        /**
         * WaveSideBarView_ has five sidebar_ fields, 0x440b to 0x440f.
         */
        public static final int WaveSideBarView_sidebar_lazy_respond=0x440b;
        public static final int WaveSideBarView_sidebar_max_offset=0x440c;
        public static final int WaveSideBarView_sidebar_position=0x440d;
        public static final int WaveSideBarView_sidebar_text_alignment=0x440e;
        public static final int WaveSideBarView_sidebar_text_color=0x440f;
        /**
         * WheelView_ has 25 npv_ fields, 0x4410 to 0x4428, ordered by the mixed-case suffix text.
         */
        public static final int WheelView_npv_AlternativeHint=0x4410;
        public static final int WheelView_npv_AlternativeTextArrayWithMeasureHint=0x4411;
        public static final int WheelView_npv_AlternativeTextArrayWithoutMeasureHint=0x4412;
        public static final int WheelView_npv_DividerColor=0x4413;
        public static final int WheelView_npv_DividerHeight=0x4414;
        public static final int WheelView_npv_DividerMarginLeft=0x4415;
        public static final int WheelView_npv_DividerMarginRight=0x4416;
        public static final int WheelView_npv_EmptyItemHint=0x4417;
        public static final int WheelView_npv_HintText=0x4418;
        public static final int WheelView_npv_ItemPaddingHorizental=0x4419;
        public static final int WheelView_npv_ItemPaddingVertical=0x441a;
        public static final int WheelView_npv_MarginEndOfHint=0x441b;
        public static final int WheelView_npv_MarginStartOfHint=0x441c;
        public static final int WheelView_npv_MaxValue=0x441d;
        public static final int WheelView_npv_MinValue=0x441e;
        public static final int WheelView_npv_ShowCount=0x441f;
        public static final int WheelView_npv_ShowDivider=0x4420;
        public static final int WheelView_npv_TextArray=0x4421;
        public static final int WheelView_npv_TextColorHint=0x4422;
        public static final int WheelView_npv_TextColorNormal=0x4423;
        public static final int WheelView_npv_TextColorSelected=0x4424;
        public static final int WheelView_npv_TextSizeHint=0x4425;
        public static final int WheelView_npv_TextSizeNormal=0x4426;
        public static final int WheelView_npv_TextSizeSelected=0x4427;
        public static final int WheelView_npv_WrapSelectorWheel=0x4428;
        /**
         * XXTGridMenuView_ has eleven fields, 0x4429 to 0x4433.
         */
        public static final int XXTGridMenuView_indicator_height=0x4429;
        public static final int XXTGridMenuView_indicator_margin_bottom=0x442a;
        public static final int XXTGridMenuView_root_view_background=0x442b;
        public static final int XXTGridMenuView_root_view_elevation=0x442c;
        public static final int XXTGridMenuView_root_view_margin_bottom=0x442d;
        public static final int XXTGridMenuView_root_view_margin_left=0x442e;
        public static final int XXTGridMenuView_root_view_margin_right=0x442f;
        public static final int XXTGridMenuView_root_view_margin_top=0x4430;
        public static final int XXTGridMenuView_view_pager_height=0x4431;
        public static final int XXTGridMenuView_view_pager_margin_bottom=0x4432;
        public static final int XXTGridMenuView_view_pager_margin_top=0x4433;
        /**
         * XXTGridModuleLayout_ has four grid fields, 0x4434 to 0x4437.
         */
        public static final int XXTGridModuleLayout_gridHorizontalSpace=0x4434;
        public static final int XXTGridModuleLayout_gridIsSquare=0x4435;
        public static final int XXTGridModuleLayout_gridSpan=0x4436;
        public static final int XXTGridModuleLayout_gridVerticalSpace=0x4437;
        /**
         * XXTIMGColorRadio_ has two fields, 0x4438 and 0x4439. They have the same suffixes as
         * IMGColorRadio_ (15540, 15541) but are distinct constants.
         */
        public static final int XXTIMGColorRadio_image_color=0x4438;
        public static final int XXTIMGColorRadio_image_stroke_color=0x4439;
        /**
         * XXTTipView_ has 16 fields, 0x443a to 0x4449.
         */
        public static final int XXTTipView_button_background_1=0x443a;
        public static final int XXTTipView_button_background_2=0x443b;
        public static final int XXTTipView_button_color_1=0x443c;
        public static final int XXTTipView_button_color_2=0x443d;
        public static final int XXTTipView_button_text_1=0x443e;
        public static final int XXTTipView_button_text_2=0x443f;
        public static final int XXTTipView_image=0x4440;
        public static final int XXTTipView_image_text=0x4441;
        public static final int XXTTipView_image_text_color=0x4442;
        public static final int XXTTipView_is_bold_image_text=0x4443;
        public static final int XXTTipView_is_bold_tip1=0x4444;
        public static final int XXTTipView_is_bold_tip2=0x4445;
        public static final int XXTTipView_tip1=0x4446;
        public static final int XXTTipView_tip2=0x4447;
        public static final int XXTTipView_tip_color_1=0x4448;
        public static final int XXTTipView_tip_color_2=0x4449;
        /**
         * XXTTrackView_ has 14 fields, 0x444a to 0x4457.
         */
        public static final int XXTTrackView_blank_bottom=0x444a;
        public static final int XXTTrackView_blank_left=0x444b;
        public static final int XXTTrackView_blank_right=0x444c;
        public static final int XXTTrackView_blank_top=0x444d;
        public static final int XXTTrackView_inner_content_color=0x444e;
        public static final int XXTTrackView_inner_distance=0x444f;
        public static final int XXTTrackView_inner_length=0x4450;
        public static final int XXTTrackView_inner_stroke_color=0x4451;
        public static final int XXTTrackView_inner_stroke_width=0x4452;
        public static final int XXTTrackView_inner_text=0x4453;
        public static final int XXTTrackView_inner_text_color=0x4454;
        public static final int XXTTrackView_inner_text_size=0x4455;
        public static final int XXTTrackView_out_stroke_color=0x4456;
        public static final int XXTTrackView_out_stroke_width=0x4457;
        /**
         * XxtItemView_ follows every XXT group because 'x' (0x78) sorts after 'X' (0x58). It holds
         * 0x4458 to 0x445a.
         */
        public static final int XxtItemView_item_content=0x4458;
        public static final int XxtItemView_item_tip=0x4459;
        public static final int XxtItemView_item_title=0x445a;
        /**
         * XxtModuleRecyclerView_ (0x445b to 0x445d) and XxtSwitchItemView_ (0x445e to 0x4460) each
         * hold three fields.
         */
        public static final int XxtModuleRecyclerView_xmrv_image_height=0x445b;
        public static final int XxtModuleRecyclerView_xmrv_ratio=0x445c;
        public static final int XxtModuleRecyclerView_xmrv_span_count=0x445d;
        public static final int XxtSwitchItemView_defalut_checked_status=0x445e;
        public static final int XxtSwitchItemView_tip=0x445f;
        public static final int XxtSwitchItemView_title=0x4460;
        /**
         * absProgressBar_ starts the groups whose names begin in lower case, at 0x4461, after all
         * upper-case groups.
         */
        public static final int absProgressBar_backgroundColor=0x4461;
        public static final int absProgressBar_textColor=0x4462;
        /**
         * Single field at 0x4463.
         */
        public static final int board_column_column=0x4463;
        /**
         * floatTextProgressBar_ has two fields, 0x4464 and 0x4465.
         */
        public static final int floatTextProgressBar_rectColor=0x4464;
        public static final int floatTextProgressBar_triangleColor=0x4465;
        /**
         * image_horizontal_ has two fields, 0x4466 and 0x4467. It is separate from
         * xy_image_horizontal_ at the end of the class.
         */
        public static final int image_horizontal_childHeight=0x4466;
        public static final int image_horizontal_childWidth=0x4467;
        /**
         * pickerview_ has twelve fields, 0x4468 to 0x4473: five pickerview_ suffixes, then seven
         * wheelview_ ones.
         */
        public static final int pickerview_pickerview_dividerColor=0x4468;
        public static final int pickerview_pickerview_gravity=0x4469;
        public static final int pickerview_pickerview_textColorCenter=0x446a;
        public static final int pickerview_pickerview_textColorOut=0x446b;
        public static final int pickerview_pickerview_textSize=0x446c;
        public static final int pickerview_wheelview_dividerColor=0x446d;
        public static final int pickerview_wheelview_dividerWidth=0x446e;
        public static final int pickerview_wheelview_gravity=0x446f;
        public static final int pickerview_wheelview_lineSpacingMultiplier=0x4470;
        public static final int pickerview_wheelview_textColorCenter=0x4471;
        public static final int pickerview_wheelview_textColorOut=0x4472;
        public static final int pickerview_wheelview_textSize=0x4473;
        /**
         * progressBar_ has five fields, 0x4474 to 0x4478.
         */
        public static final int progressBar_arrowPointColor=0x4474;
        public static final int progressBar_arrowPointRadius=0x4475;
        public static final int progressBar_endFillColor=0x4476;
        public static final int progressBar_middleFillColor=0x4477;
        public static final int progressBar_startFillColor=0x4478;
        /**
         * round_image_image_radius (0x4479) and round_view_view_radius (0x447a) are separate
         * one-field groups.
         */
        public static final int round_image_image_radius=0x4479;
        public static final int round_view_view_radius=0x447a;
        /**
         * The last two styleable values are 0x447b and 0x447c (17532), the highest number in R2.
         */
        public static final int xy_image_horizontal_item_height=0x447b;
        public static final int xy_image_horizontal_item_width=0x447c;
}

    /**
     * Holds 84 constants from 13238 to 13321, every one below the start of styleable. Names
     * contain underscores, but the values follow the full name character by character. For
     * example, AutoCompleteTextViewBase_Compat (13267) comes before AutoCompleteTextView_Compat
     * (13268) because 'B' (0x42) sorts before '_' (0x5F).
     */
    public static final class style {
        /**
         * The two ActionSheetStyle fields are 13238 and 13239, the lowest values in this class.
         */
        public static final int ActionSheetStyleIOS6=13238;
        public static final int ActionSheetStyleIOS7=13239;
        /**
         * AlertDialog_AppCompat (13240) and its _Light variant (13241) have Base_ twins at 13269
         * and 13270, 29 higher.
         */
        public static final int AlertDialog_AppCompat=13240;
        public static final int AlertDialog_AppCompat_Light=13241;
        public static final int AliPlayerConfigEditText=13242;
        public static final int AliPlayerSettingRadioButton=13243;
        public static final int AliyunVideoUIStytle=13244;
        public static final int AndroidThemeColorAccentYellow=13245;
        /**
         * AnimDown (13246) and AnimUp (13247) come before the Animation_ names because 'D' and 'U'
         * sort before 'a'.
         */
        public static final int AnimDown=13246;
        public static final int AnimUp=13247;
        /**
         * The nine Animation_ fields take 13248 to 13256. The lower-case ones such as
         * Animation_bottom_left follow Animation_MaterialComponents_BottomSheetDialog, since 'M'
         * sorts before 'b'.
         */
        public static final int Animation_AppCompat_Dialog=13248;
        public static final int Animation_AppCompat_DropDownUp=13249;
        public static final int Animation_AppCompat_Tooltip=13250;
        public static final int Animation_Design_BottomSheetDialog=13251;
        public static final int Animation_MaterialComponents_BottomSheetDialog=13252;
        public static final int Animation_bottom_left=13253;
        public static final int Animation_bottom_right=13254;
        public static final int Animation_top_left=13255;
        public static final int Animation_top_right=13256;
        /**
         * The App names run 13257 to 13266; AppTheme itself (13261) comes before its five
         * underscore variants.
         */
        public static final int AppBaseTheme=13257;
        public static final int AppCompatAlertDialogStyle=13258;
        public static final int AppConfigTheme=13259;
        public static final int AppRootTheme=13260;
        public static final int AppTheme=13261;
        public static final int AppTheme_AppBarOverlay=13262;
        public static final int AppTheme_NoActionBar=13263;
        public static final int AppTheme_NoActionBar_FullScreen=13264;
        public static final int AppTheme_PopupOverlay=13265;
        public static final int AppTheme_Toolbar=13266;
        public static final int AutoCompleteTextViewBase_Compat=13267;
        public static final int AutoCompleteTextView_Compat=13268;
        /**
         * Base_ covers 53 fields, 13269 to 13321, which is every remaining value in this class.
         */
        public static final int Base_AlertDialog_AppCompat=13269;
        public static final int Base_AlertDialog_AppCompat_Light=13270;
        public static final int Base_Animation_AppCompat_Dialog=13271;
        public static final int Base_Animation_AppCompat_DropDownUp=13272;
        public static final int Base_Animation_AppCompat_Tooltip=13273;
        public static final int Base_CardView=13274;
        public static final int Base_DialogWindowTitleBackground_AppCompat=13275;
        public static final int Base_DialogWindowTitle_AppCompat=13276;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=13277;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=13278;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=13279;
        public static final int Base_TextAppearance_AppCompat=13280;
        public static final int Base_TextAppearance_AppCompat_Body1=13281;
        public static final int Base_TextAppearance_AppCompat_Body2=13282;
        public static final int Base_TextAppearance_AppCompat_Button=13283;
        public static final int Base_TextAppearance_AppCompat_Caption=13284;
        /**
         * Display1 to Display4 are consecutive, 13285 to 13288, so DisplayN equals 13284 + N.
         */
        public static final int Base_TextAppearance_AppCompat_Display1=13285;
        public static final int Base_TextAppearance_AppCompat_Display2=13286;
        public static final int Base_TextAppearance_AppCompat_Display3=13287;
        public static final int Base_TextAppearance_AppCompat_Display4=13288;
        public static final int Base_TextAppearance_AppCompat_Headline=13289;
        public static final int Base_TextAppearance_AppCompat_Inverse=13290;
        public static final int Base_TextAppearance_AppCompat_Large=13291;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse=13292;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=13293;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=13294;
        public static final int Base_TextAppearance_AppCompat_Medium=13295;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse=13296;
        public static final int Base_TextAppearance_AppCompat_Menu=13297;
        public static final int Base_TextAppearance_AppCompat_SearchResult=13298;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=13299;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title=13300;
        public static final int Base_TextAppearance_AppCompat_Small=13301;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse=13302;
        public static final int Base_TextAppearance_AppCompat_Subhead=13303;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=13304;
        public static final int Base_TextAppearance_AppCompat_Title=13305;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse=13306;
        public static final int Base_TextAppearance_AppCompat_Tooltip=13307;
        /**
         * The Widget_ActionBar names take 13308 to 13312: Menu first, then two Subtitle and two
         * Title fields, each plain before _Inverse.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=13308;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=13309;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=13310;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=13311;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=13312;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=13313;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=13314;
        public static final int Base_TextAppearance_AppCompat_Widget_Button=13315;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=13316;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=13317;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=13318;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=13319;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=13320;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=13321;
    }

    /**
     * Holds 404 constants from 0x2b84 (11140) to 0x2d17 (11543), written in hexadecimal and
     * consecutive throughout. A field's offset is its value minus 0x2b84; cube_ptr_seconds_ago, at
     * 0x2b87, is offset 3.
     */
    public static final class string {
        /**
         * The four cube_ptr_ fields take 0x2b84 to 0x2b87.
         */
        public static final int cube_ptr_refresh_complete=0x2b84;
        public static final int cube_ptr_refreshing=0x2b85;
        public static final int cube_ptr_release_to_refresh=0x2b86;
        public static final int cube_ptr_seconds_ago=0x2b87;
        public static final int custom_platform_share=0x2b88;
        public static final int cv_app_name=0x2b89;
        /**
         * dai_shenpi (0x2b8a) comes before daiban_shixiang (0x2b8b) because '_' (0x5F) sorts
         * before 'b' (0x62).
         */
        public static final int dai_shenpi=0x2b8a;
        public static final int daiban_shixiang=0x2b8b;
        public static final int daishen_he=0x2b8c;
        public static final int daka_chengguo=0x2b8d;
        public static final int daka_chengguo_shuoming=0x2b8e;
        public static final int daka_jindu=0x2b8f;
        public static final int daka_pinci=0x2b90;
        public static final int daka_qingkuang=0x2b91;
        public static final int daka_xiangqing=0x2b92;
        public static final int dakapinci=0x2b93;
        /**
         * The three dalay_days_ fields take 0x2b94 to 0x2b96.
         */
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
         * The dcloud_ names fill 296 values, 0x2ba0 to 0x2cc7.
         */
        public static final int dcloud_Init_fail_tips=0x2ba0;
        /**
         * The error_code suffixes sort as text, not as numbers: 200000 (0x2ba1) comes before 5001
         * (0x2ba2), and 5100 (0x2bb6) before 603 (0x2bb7). The digits in a name cannot be used to
         * find its value.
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
        /**
         * dcloud_common_ fills 63 values, 0x2bc2 to 0x2c00.
         */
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
        /**
         * dcloud_debug_ has 13 fields, 0x2c02 to 0x2c0e.
         */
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
        /**
         * The three drop_down_refresh fields are consecutive, 0x2c10 to 0x2c12.
         */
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
         * dcloud_gallery_ has 37 fields, 0x2c1b to 0x2c3f. dcloud_gallery_Next comes first because
         * 'N' sorts before every lower-case letter.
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
        /**
         * dcloud_geo_ has seven fields, 0x2c40 to 0x2c46.
         */
        public static final int dcloud_geo_current_address=0x2c40;
        public static final int dcloud_geo_fail=0x2c41;
        public static final int dcloud_geo_loading=0x2c42;
        public static final int dcloud_geo_open_permissions=0x2c43;
        public static final int dcloud_geo_open_service=0x2c44;
        public static final int dcloud_geo_permission_failed=0x2c45;
        public static final int dcloud_geo_provider_invalid=0x2c46;
        /**
         * dcloud_io_ has 14 fields, 0x2c47 to 0x2c54.
         */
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
        /**
         * dcloud_nf_ has eight fields, 0x2c58 to 0x2c5f, in alphabetical rather than time-of-day
         * order.
         */
        public static final int dcloud_nf_afternoon=0x2c58;
        public static final int dcloud_nf_desktop_icon_corner=0x2c59;
        public static final int dcloud_nf_evening=0x2c5a;
        public static final int dcloud_nf_forenoon=0x2c5b;
        public static final int dcloud_nf_midnight=0x2c5c;
        public static final int dcloud_nf_morning=0x2c5d;
        public static final int dcloud_nf_night=0x2c5e;
        public static final int dcloud_nf_noon=0x2c5f;
        /**
         * dcloud_oauth_ has five fields, 0x2c60 to 0x2c64.
         */
        public static final int dcloud_oauth_authentication_failed=0x2c60;
        public static final int dcloud_oauth_empower_failed=0x2c61;
        public static final int dcloud_oauth_logout_tips=0x2c62;
        public static final int dcloud_oauth_oauth_not_empower=0x2c63;
        public static final int dcloud_oauth_token_failed=0x2c64;
        public static final int dcloud_offline_fail_tips=0x2c65;
        public static final int dcloud_package_name_base_application=0x2c66;
        public static final int dcloud_permission_read_phone_state_message=0x2c67;
        public static final int dcloud_permission_write_external_storage_message=0x2c68;
        /**
         * dcloud_permissions_ has 17 fields, 0x2c69 to 0x2c79.
         */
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
        /**
         * The four dcloud_privacy_prompt_ fields take 0x2c7a to 0x2c7d.
         */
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
        /**
         * dcloud_short_cut_ has 31 fields, 0x2c86 to 0x2ca4.
         */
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
        /**
         * dcloud_storage_ has seven fields, 0x2ca6 to 0x2cac.
         */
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
        /**
         * The nine dcloud_wgt_ names (0x2cb8 to 0x2cc0) precede the four dcloud_wgtu_ names
         * (0x2cc1 to 0x2cc4) because '_' sorts before 'u'.
         */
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
        /**
         * The three dcloud_x5_ fields end the dcloud_ run at 0x2cc7.
         */
        public static final int dcloud_x5_download_progress=0x2cc5;
        public static final int dcloud_x5_download_without_wifi=0x2cc6;
        public static final int dcloud_x5_install_progress_tips=0x2cc7;
        public static final int dead_line=0x2cc8;
        public static final int default_text_reading_time=0x2cc9;
        public static final int default_type=0x2cca;
        public static final int del_group=0x2ccb;
        public static final int del_group_succeed=0x2ccc;
        public static final int del_open_user_confirm=0x2ccd;
        public static final int del_unit_user_confirm=0x2cce;
        public static final int delay_details=0x2ccf;
        /**
         * delete (0x2cd0) precedes deleteContentNo, deleteContentYes, deleteFail and deleteSuccess
         * (0x2cd1 to 0x2cd4) because it is their prefix.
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
        /**
         * device_ has six fields, 0x2cdd to 0x2ce2.
         */
        public static final int device_bind_usage=0x2cdd;
        public static final int device_bound=0x2cde;
        public static final int device_bound_add=0x2cdf;
        public static final int device_bound_list=0x2ce0;
        public static final int device_del_content=0x2ce1;
        public static final int device_del_title=0x2ce2;
        /**
         * dialog_ has four fields, 0x2ce3 to 0x2ce6.
         */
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
         * doNotHaveUser (0x2ced) and doSuccess (0x2cee) come before dorm_building because
         * upper-case 'N' and 'S' sort before 'r'.
         */
        public static final int doNotHaveUser=0x2ced;
        public static final int doSuccess=0x2cee;
        /**
         * dorm_ has 31 fields, 0x2cef to 0x2d0d. It comes before dormitory because '_' (0x5F)
         * sorts before 'i' (0x69).
         */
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
         * dormitory and its ten dormitory_ variants take the last values, 0x2d0e to 0x2d17.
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
        public static final int dormitory_floor_num=0x2d17;
    }

    /**
     * Holds two runs: 506 decimal values from 7346 to 7851, then 457 hexadecimal ones from 0x20c9
     * (8393) to 0x2291 (8849). No name here takes a number from 7852 to 8392. In the decimal run,
     * a leading zero would change the meaning: 07346 is read as an octal literal and would be
     * 3814, not 7346.
     */
    public static final class id {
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

        /**
         * The ll_six_times_ fields take 7370 to 7373; the similar ll_twice_ fields sit further on
         * at 7395 to 7398.
         */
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

        public static final int ll_work_date_arrow_container2 = 7404;

        public static final int ll_work_date_container = 7405;

        public static final int ll_work_duration_container = 7406;

        public static final int ll_work_time_container=7407;

        public static final int ll_worktime_container=7408;

        /**
         * The lly names (7409 to 7421) follow every ll_ name because 'y' (0x79) sorts after '_'
         * (0x5F).
         */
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

        /**
         * loadProgress (7422) precedes the load_more_ fields (7423 to 7426) because 'P' sorts
         * before '_'.
         */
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

        /**
         * lock_9_view is 7437, and the twelve locker_ fields follow at 7438 to 7448.
         */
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
        /**
         * The lv_ fields take 7453 to 7461.
         */
        public static final int lv_kaoqin_guanli=7453;
        public static final int lv_kaoqin_guanli_history=7454;
        public static final int lv_kaoqin_guanli_setting_activity=7455;
        public static final int lv_kaoqin_qiangjia_jilu=7456;
        public static final int lv_kaoqin_shenpi_jilu=7457;
        public static final int lv_kaoqin_shuju_tongji=7458;
        public static final int lv_popmenu_listview=7459;
        public static final int lv_popup_function_list = 7460;
        public static final int lv_wo_tijiao_de_jiatiao=7461;
        /**
         * The m-plus-capital names fill 7462 to 7477 and come before magic_indicator (7478),
         * because capitals sort before lower case.
         */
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

        public static final int match_parent=7489;
        /**
         * The material_ fields take 7490 to 7508.
         */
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
        /**
         * The member_ fields take 7515 to 7522.
         */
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

        /**
         * mtrl_ has 23 fields, 7556 to 7578.
         */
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
         * Declared ahead of nav_bar but valued 7597, this name belongs numerically after
         * navigation_bar_item_large_label_view (7596). The nav fields below run 7589 to 7596, and
         * navigation_header_container continues at 7598.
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
        /**
         * ns_ has 15 fields, 7614 to 7628.
         */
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
        /**
         * options1 to options3 are consecutive, 7648 to 7650, so optionsN equals 7647 + N.
         */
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
        /**
         * pd_menu_id_1 to pd_menu_id_3 take 7685 to 7687.
         */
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

        /**
         * The four pickerview_ ids go h, h2, m, m2 (7704 to 7707), because each plain letter is a
         * prefix of its numbered form.
         */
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
        /**
         * pw_item_1 to pw_item_3 take 7742 to 7744.
         */
        public static final int pw_item_1=7742;
        public static final int pw_item_2=7743;
        public static final int pw_item_3=7744;

        /**
         * qmui_ has 33 fields, 7745 to 7777.
         */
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
        /**
         * The four qr_code_ fields take 7778 to 7781.
         */
        public static final int qr_code_iv=7778;
        public static final int qr_code_refresh_iv=7779;
        public static final int qr_code_refresh_ll=7780;
        public static final int qr_code_rl=7781;
        public static final int quality_view=7782;
        public static final int query_page=7783;
        public static final int radicand_none=7784;
        public static final int radicand_root=7785;
        public static final int radio=7786;
        /**
         * radio_btn_ has 21 fields, 7787 to 7807.
         */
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
         * The rotate suffixes sort as text: 0 (7802), 180 (7803), 270 (7804), then 90 (7805).
         * Their value order is not the order of the angles in their names.
         */
        public static final int radio_btn_rotate_0=7802;
        public static final int radio_btn_rotate_180=7803;
        public static final int radio_btn_rotate_270=7804;
        public static final int radio_btn_rotate_90=7805;
        public static final int radio_btn_seek_accurate=7806;
        public static final int radio_btn_seek_inaccurate=7807;
        /**
         * radio_group_ has six fields, 7808 to 7813.
         */
        public static final int radio_group_auto_switch=7808;
        public static final int radio_group_decode=7809;
        public static final int radio_group_enable_background=7810;
        public static final int radio_group_mirror=7811;
        public static final int radio_group_seek_module=7812;
        public static final int radio_group_track_info=7813;
        /**
         * radiobutton1 to radiobutton5 are consecutive, 7814 to 7818, so radiobuttonN equals 7813
         * + N.
         */
        public static final int radiobutton1=7814;
        public static final int radiobutton2=7815;
        public static final int radiobutton3=7816;
        public static final int radiobutton4=7817;

        /**
         * radiobutton5 (7818) completes the set after a blank gap.
         */
        public static final int radiobutton5=7818;
        public static final int range_mode=7819;
        public static final int range_name=7820;
        public static final int rank_ll=7821;
        /**
         * rb_ has 19 fields, 7822 to 7840.
         */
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
        /**
         * The four rb_speed_ fields take 7836 to 7839 in alphabetical order: normal, onehalf,
         * onequartern, twice.
         */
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
         * recyclerView, at 7851, is the last decimal id. The next declared id is 0x20c9 (8393).
         */
        public static final int recyclerView =7851;

		/**
		 * Starts the hexadecimal run of 457 consecutive ids, 0x20c9 to 0x2291. The leading zeros
		 * in 0x000020c9 do not change the value.
		 */
		public static final int top_bar = 0x000020c9;
		public static final int top_menu_layout = 0x000020ca;
		public static final int top_rg_local = 0x000020cb;
		public static final int top_rg_recent = 0x000020cc;
		public static final int top_to_bottom = 0x000020cd;
		public static final int top_view = 0x000020ce;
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
		 * tv (0x20da) opens 74 camel-case names, 0x20db to 0x2124, followed by 365 tv_ names from
		 * 0x2125. Capitals sort before '_', so tvAddSubtract comes before tv_action.
		 */
		public static final int tv = 0x000020da;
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
		public static final int tvDefault = 0x000020f0;
		public static final int tvDelta = 0x000020f1;
		public static final int tvDivision = 0x000020f2;
		public static final int tvDoubleLine = 0x000020f3;
		public static final int tvEqual = 0x000020f4;
		/**
		 * tvEquation1 to tvEquation3 take 0x20f5 to 0x20f7.
		 */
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
		public static final int tvMiddleBracketsLeft = 0x00002100;
		public static final int tvMiddleBracketsRight = 0x00002101;
		public static final int tvMinus = 0x00002102;
		public static final int tvMultiplication = 0x00002103;
		public static final int tvMultiplierNone = 0x00002104;
		public static final int tvNotEqual = 0x00002105;
		/**
		 * tvNum0 to tvNum9 are consecutive, 0x2106 to 0x210f, so tvNumN equals 0x2106 + N for N
		 * from 0 to 9; tvNum7 is 0x210d. This holds only while all ten literals stay as declared.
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
		 * tv_action begins the 365 tv_ ids, 0x2125 to 0x2291.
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
		 * The seven tv_clock_time_ day fields take 0x217c to 0x2182 in alphabetical order: friday,
		 * monday, saturday, sunday, thursday, tuesday, wednesday.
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
		 * tv_dk_first, tv_dk_fourtimes, tv_dk_second and tv_dk_third take 0x21bd to 0x21c0;
		 * alphabetical order places fourtimes second. The tv_must_dk_ (0x2284 to 0x2287) and
		 * tv_must_not_dk_ (0x2288 to 0x228b) sets follow the same order.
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
		public static final int tv_dormiotry = 0x000021c8;
		public static final int tv_dormitory = 0x000021c9;
		public static final int tv_dormitory_manage_people = 0x000021ca;
		public static final int tv_dormitory_name = 0x000021cb;
		public static final int tv_dormitory_size = 0x000021cc;
		public static final int tv_dot_msg = 0x000021cd;
		public static final int tv_download = 0x000021ce;
		/**
		 * tv_download_list (0x21cf) and tv_download_list_ (0x21d0) differ only by a trailing
		 * underscore and are distinct constants.
		 */
		public static final int tv_download_list = 0x000021cf;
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
		 * tv_headerTime (0x2201) precedes tv_header_name (0x2202) because 'T' (0x54) sorts before
		 * '_' (0x5F).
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
		/**
		 * The tv_kaoqin_ names fill 0x2232 to 0x225d.
		 */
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
		 * tv_not_checkin, at 0x2291 (8849), is the highest id.
		 */
		public static final int tv_not_checkin = 0x00002291;
}

  /**
   * Holds 206 constants from 2517 to 2722, the lowest values in R2, all consecutive in the order
   * declared.
   */
  public static final class color {
    /**
     * The seven _xpopup_ names take 2517 to 2523 and come first because a leading '_' (0x5F) sorts
     * before 'a' (0x61).
     */
    public static final int _xpopup_content_color = 2517;

    public static final int _xpopup_dark_color = 2518;

    public static final int _xpopup_light_color = 2519;

    public static final int _xpopup_list_dark_divider = 2520;

    public static final int _xpopup_list_divider = 2521;

    public static final int _xpopup_title_color = 2522;

    public static final int _xpopup_white_color = 2523;

    /**
     * abc_ has 27 fields, 2524 to 2550.
     */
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

    /**
     * accent (2551) precedes accent_material_dark and accent_material_light (2552, 2553).
     */
    public static final int accent = 2551;

    public static final int accent_material_dark = 2552;

    public static final int accent_material_light = 2553;

    public static final int activity_bg_color = 2554;

    public static final int add_download_info_background = 2555;

    /**
     * alivc_ fills 100 values, 2556 to 2655, followed by aliyun_svideo_tab_text_color_selector at
     * 2656 because 'c' sorts before 'y'.
     */
    public static final int alivc_beauty_level_text_selector = 2556;

    public static final int alivc_blue = 2557;

    public static final int alivc_color_rate_item = 2558;

    public static final int alivc_common_bg_black = 2559;

    /**
     * The seven black alpha fields take 2560 to 2566. The digits in their names rise by ten while
     * the values rise by one, so alpha_30 is 2560 and alpha_90 is 2566.
     */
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

    /**
     * The white alpha fields take 2578 to 2584 with suffixes 10, 15, 20, 30, 40, 50 and 60. The 15
     * breaks the pattern, so no formula on the name gives the value.
     */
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
     * The font_gray_ fields sort as text: 333 (2592), 333333 (2593), 75 (2594), 999 (2595).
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

    /**
     * The two androidx_core_ fields are 2657 and 2658.
     */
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

    public static final int bgColor_overlay = 2668;

    /**
     * bg_ has nine fields, 2669 to 2677.
     */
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

    /**
     * black (2679) precedes its seven variants, 2680 to 2686.
     */
    public static final int black = 2679;

    public static final int black_010101 = 2680;

    public static final int black_06 = 2681;

    public static final int black_333333 = 2682;

    public static final int black_585858 = 2683;

    public static final int black_676464 = 2684;

    public static final int black_a10_color = 2685;

    public static final int black_gray = 2686;

    /**
     * blue (2687) precedes blue_17a4fe and three word variants, up to 2691.
     */
    public static final int blue = 2687;

    public static final int blue_17a4fe = 2688;

    public static final int blue_mytest_unchoose = 2689;

    public static final int blue_xiaoneng = 2690;

    public static final int blue_zxkc = 2691;

    public static final int bord = 2692;

    /**
     * bright_foreground_ has six fields, 2693 to 2698.
     */
    public static final int bright_foreground_disabled_material_dark = 2693;

    public static final int bright_foreground_disabled_material_light = 2694;

    public static final int bright_foreground_inverse_material_dark = 2695;

    public static final int bright_foreground_inverse_material_light = 2696;

    public static final int bright_foreground_material_dark = 2697;

    public static final int bright_foreground_material_light = 2698;

    /**
     * btn_filled_blue_bg_ and the two btn_ghost_blue_ sets each list disabled, normal and pressed
     * in that order, filling 2699 to 2707.
     */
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

    /**
     * cardview_ has four fields, 2716 to 2719.
     */
    public static final int cardview_dark_background = 2716;

    public static final int cardview_light_background = 2717;

    public static final int cardview_shadow_end_color = 2718;

    public static final int cardview_shadow_start_color = 2719;

    public static final int chat_bg_color = 2720;

    public static final int chat_text_color = 2721;

    /**
     * The last color value, 2722.
     */
    public static final int checkbox_themeable_attribute_color = 2722;
  }
  /**
   * Holds 253 constants from 4138 to 4390, all consecutive in the order declared.
   */
  public static final class dimen {
    /**
     * The eight mtrl_ fields take 4138 to 4145.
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

    /**
     * notification_ has 15 fields, 4148 to 4162.
     */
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

    /**
     * pickerview_ has seven fields, 4164 to 4170.
     */
    public static final int pickerview_textsize = 4164;

    public static final int pickerview_topbar_btn_textsize = 4165;

    public static final int pickerview_topbar_height = 4166;

    public static final int pickerview_topbar_padding = 4167;

    public static final int pickerview_topbar_paddingleft = 4168;

    public static final int pickerview_topbar_paddingright = 4169;

    public static final int pickerview_topbar_title_textsize = 4170;

    public static final int progress_margin = 4171;

    public static final int progress_width = 4172;

    /**
     * qmui_ has 21 fields, 4173 to 4193.
     */
    public static final int qmui_btn_border_width = 4173;

    public static final int qmui_btn_text_size = 4174;

    public static final int qmui_content_padding_horizontal = 4175;

    public static final int qmui_content_spacing_horizontal = 4176;

    public static final int qmui_dialog_radius = 4177;

    public static final int qmui_group_list_section_header_footer_padding_vertical = 4178;

    public static final int qmui_group_list_section_header_footer_textSize = 4179;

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

    /**
     * sign_ has seven fields, 4195 to 4201.
     */
    public static final int sign_actionbar_height = 4195;

    public static final int sign_actionbar_text_size = 4196;

    public static final int sign_eraser_size = 4197;

    public static final int sign_grid_size = 4198;

    public static final int sign_grid_toolbar_height = 4199;

    public static final int sign_tool_icon_size = 4200;

    public static final int sign_tool_padding = 4201;

    /**
     * size_ has 149 fields, 4202 to 4350, sorted as text rather than by the numbers in the names.
     * size_106dp (4204) comes before size_10dp (4205), and size_1dp (4250) comes after size_19sp
     * (4249). Look up a size_ name by name; do not compute its value from its digits.
     */
    public static final int size_100dp = 4202;

    public static final int size_105dp = 4203;

    public static final int size_106dp = 4204;

    public static final int size_10dp = 4205;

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
     * size_145_5dp (4224) sits between size_144dp and size_147dp because '5' sorts before '7'.
     */
    public static final int size_145_5dp = 4224;

    public static final int size_147dp = 4225;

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

    /**
     * size_1dp (4250) and size_1px (4251) come after every size_19 name, because 'd' and 'p' sort
     * after every digit.
     */
    public static final int size_1dp = 4250;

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
     * sp_14 (4351) follows the size_ run because 'p' sorts after 'i'.
     */
    public static final int sp_14 = 4351;

    public static final int spot_size = 4352;

    public static final int stress_nav_title_size = 4353;

    public static final int stress_primary_content_and_title_size = 4354;

    /**
     * subtitle_ has four fields, 4355 to 4358.
     */
    public static final int subtitle_corner_radius = 4355;

    public static final int subtitle_outline_width = 4356;

    public static final int subtitle_shadow_offset = 4357;

    public static final int subtitle_shadow_radius = 4358;

    /**
     * test_ has twelve fields, 4359 to 4370: one calendar field, then eleven navigation_bar_ ones.
     */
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

    /**
     * text_size_14 and text_size_16 are 4371 and 4372.
     */
    public static final int text_size_14 = 4371;

    public static final int text_size_16 = 4372;

    public static final int three_grid_unit = 4373;

    public static final int titleInContainerHeight = 4374;

    public static final int title_margin = 4375;

    /**
     * tooltip_ has eight fields, 4376 to 4383.
     */
    public static final int tooltip_corner_radius = 4376;

    public static final int tooltip_horizontal_padding = 4377;

    public static final int tooltip_margin = 4378;

    public static final int tooltip_precise_anchor_extra_offset = 4379;

    public static final int tooltip_precise_anchor_threshold = 4380;

    public static final int tooltip_vertical_padding = 4381;

    public static final int tooltip_y_offset_non_touch = 4382;

    public static final int tooltip_y_offset_touch = 4383;

    /**
     * ugc_ has four fields, 4384 to 4387.
     */
    public static final int ugc_aspect_divider = 4384;

    public static final int ugc_aspect_width = 4385;

    public static final int ugc_progress_divider = 4386;

    public static final int ugc_progress_min_pos = 4387;

    public static final int video_progress_height = 4388;

    public static final int video_thumbnail_width = 4389;

    /**
     * The last dimen value, 4390.
     */
    public static final int weak_tip_on_btn = 4390;
  }
}
