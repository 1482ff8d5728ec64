package com.solvitia.nm.campus;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. Its value is copied into each class that reads it when that class is
 * compiled. Changing a number here does not reach classes already compiled against the old one;
 * they keep the old number until they are rebuilt too. Because the values are constant
 * expressions, they can also serve as switch case labels and annotation arguments.
 */
public final class R2 {
    /**
     * Values in this class are written in hex and run from 0x4363 (17251) to 0x447c (17532). That
     * range does not overlap the 13238..13321 range used in the style class below. No number here
     * equals any number there, but nothing in the types stops a value from one class being passed
     * where the other is expected.
     */
    public static final class styleable {
        /**
         * Each entry is exactly one greater than the one before it. The single exception is the
         * break after Theme_windowNoTitle.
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
        /**
         * This differs from Theme_windowAnimationStyle-style names without the android segment
         * only by name. The two spellings are separate constants, and the one a caller picks
         * decides which number it gets.
         */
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
        /**
         * Theme_windowNoTitle is 0x43b8 (17336) and the next entry is 0x43bc (17340). So 0x43b9,
         * 0x43ba and 0x43bb (three values) have no name in this class. That gap is the only free
         * room in an otherwise unbroken sequence.
         */
        public static final int Theme_windowNoTitle=0x43b8;
        /**
         * The Themes_ group sorts after every Theme_ name, and numbering resumes at 0x43bc rather
         * than at 0x43b9. Code that walks these values by adding 1 from a Theme_ entry would step
         * into the unnamed gap before reaching this one.
         */
        public static final int Themes_numberProgressBarStyle=0x43bc;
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
         * Toolbar_titleMargin (0x43d3) and Toolbar_titleMargins (0x43d8) differ by one letter but
         * hold different values. Dropping or adding the trailing s silently selects the other
         * constant and still compiles.
         */
        public static final int Toolbar_titleMargin=0x43d3;
        public static final int Toolbar_titleMarginBottom=0x43d4;
        public static final int Toolbar_titleMarginEnd=0x43d5;
        public static final int Toolbar_titleMarginStart=0x43d6;
        public static final int Toolbar_titleMarginTop=0x43d7;
        public static final int Toolbar_titleMargins=0x43d8;
        public static final int Toolbar_titleTextAppearance=0x43d9;
        public static final int Toolbar_titleTextColor=0x43da;
        public static final int Tooltip_android_layout_margin=0x43db;
        public static final int Tooltip_android_minHeight=0x43dc;
        public static final int Tooltip_android_minWidth=0x43dd;
        public static final int Tooltip_android_padding=0x43de;
        public static final int Tooltip_android_text=0x43df;
        public static final int Tooltip_android_textAppearance=0x43e0;
        /**
         * Tooltip_backgroundTint (0x43e1), View_backgroundTint (0x43ff) and
         * ViewBackgroundHelper_backgroundTint (0x4405) share an attribute-like suffix. They are
         * three separate numbers, so one cannot stand in for another.
         */
        public static final int Tooltip_backgroundTint=0x43e1;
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
        public static final int Variant_constraints=0x43f8;
        public static final int Variant_region_heightLessThan=0x43f9;
        public static final int Variant_region_heightMoreThan=0x43fa;
        public static final int Variant_region_widthLessThan=0x43fb;
        public static final int Variant_region_widthMoreThan=0x43fc;
        public static final int View_android_focusable=0x43fd;
        /**
         * View_android_theme (0x43fe) and View_theme (0x4403) are separate entries five apart.
         * They are not aliases of each other.
         */
        public static final int View_android_theme=0x43fe;
        public static final int View_backgroundTint=0x43ff;
        public static final int View_backgroundTintMode=0x4400;
        public static final int View_paddingEnd=0x4401;
        public static final int View_paddingStart=0x4402;
        public static final int View_theme=0x4403;
        /**
         * The ViewBackgroundHelper entries follow all View_ entries, so the list is ordered by the
         * whole group name first and only then by the part after the underscore. Inserting a name
         * here by plain character order would put it in the wrong spot.
         */
        public static final int ViewBackgroundHelper_android_background=0x4404;
        public static final int ViewBackgroundHelper_backgroundTint=0x4405;
        public static final int ViewBackgroundHelper_backgroundTintMode=0x4406;
        public static final int ViewPager2_android_orientation=0x4407;
        public static final int ViewStubCompat_android_id=0x4408;
        public static final int ViewStubCompat_android_inflatedId=0x4409;
        public static final int ViewStubCompat_android_layout=0x440a;
        public static final int WaveSideBarView_sidebar_lazy_respond=0x440b;
        public static final int WaveSideBarView_sidebar_max_offset=0x440c;
        public static final int WaveSideBarView_sidebar_position=0x440d;
        public static final int WaveSideBarView_sidebar_text_alignment=0x440e;
        public static final int WaveSideBarView_sidebar_text_color=0x440f;
        public static final int WheelView_npv_AlternativeHint=0x4410;
        public static final int WheelView_npv_AlternativeTextArrayWithMeasureHint=0x4411;
        public static final int WheelView_npv_AlternativeTextArrayWithoutMeasureHint=0x4412;
        public static final int WheelView_npv_DividerColor=0x4413;
        public static final int WheelView_npv_DividerHeight=0x4414;
        public static final int WheelView_npv_DividerMarginLeft=0x4415;
        public static final int WheelView_npv_DividerMarginRight=0x4416;
        public static final int WheelView_npv_EmptyItemHint=0x4417;
        public static final int WheelView_npv_HintText=0x4418;
        /**
         * The name is used exactly as spelled. A reference with any other spelling does not
         * compile against this class.
         */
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
        public static final int XXTGridModuleLayout_gridHorizontalSpace=0x4434;
        public static final int XXTGridModuleLayout_gridIsSquare=0x4435;
        public static final int XXTGridModuleLayout_gridSpan=0x4436;
        public static final int XXTGridModuleLayout_gridVerticalSpace=0x4437;
        public static final int XXTIMGColorRadio_image_color=0x4438;
        public static final int XXTIMGColorRadio_image_stroke_color=0x4439;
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
        public static final int XxtItemView_item_content=0x4458;
        public static final int XxtItemView_item_tip=0x4459;
        public static final int XxtItemView_item_title=0x445a;
        public static final int XxtModuleRecyclerView_xmrv_image_height=0x445b;
        public static final int XxtModuleRecyclerView_xmrv_ratio=0x445c;
        public static final int XxtModuleRecyclerView_xmrv_span_count=0x445d;
        /**
         * As with the other entries, callers must use this spelling letter for letter.
         */
        public static final int XxtSwitchItemView_defalut_checked_status=0x445e;
        public static final int XxtSwitchItemView_tip=0x445f;
        public static final int XxtSwitchItemView_title=0x4460;
        /**
         * Names beginning with a lowercase letter all come after the uppercase ones, and their
         * values keep rising: absProgressBar_backgroundColor is 0x4461, just after
         * XxtSwitchItemView_title at 0x4460.
         */
        public static final int absProgressBar_backgroundColor=0x4461;
        public static final int absProgressBar_textColor=0x4462;
        public static final int board_column_column=0x4463;
        public static final int floatTextProgressBar_rectColor=0x4464;
        public static final int floatTextProgressBar_triangleColor=0x4465;
        public static final int image_horizontal_childHeight=0x4466;
        public static final int image_horizontal_childWidth=0x4467;
        /**
         * pickerview_pickerview_* (0x4468..0x446c) and pickerview_wheelview_* (0x446d..0x4473) are
         * two separate runs under the same leading word. Entries in one run share a second word;
         * across the runs the second word differs.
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
        public static final int progressBar_arrowPointColor=0x4474;
        public static final int progressBar_arrowPointRadius=0x4475;
        public static final int progressBar_endFillColor=0x4476;
        public static final int progressBar_middleFillColor=0x4477;
        public static final int progressBar_startFillColor=0x4478;
        public static final int round_image_image_radius=0x4479;
        public static final int round_view_view_radius=0x447a;
        public static final int xy_image_horizontal_item_height=0x447b;
        /**
         * This is the highest value in the class. Adding one past it gives 0x447d (17533), which
         * no entry here uses.
         */
        public static final int xy_image_horizontal_item_width=0x447c;
    }

    /**
     * Values in this class are decimal and strictly consecutive, from 13238 to 13321. That is 84
     * entries with no gaps, so there is no unused number between any two existing entries.
     */
    public static final class style {
        /**
         * This is the lowest value in the class. Every later entry is this number plus its
         * position in the list.
         */
        public static final int ActionSheetStyleIOS6=13238;
        public static final int ActionSheetStyleIOS7=13239;
        public static final int AlertDialog_AppCompat=13240;
        public static final int AlertDialog_AppCompat_Light=13241;
        public static final int AliPlayerConfigEditText=13242;
        public static final int AliPlayerSettingRadioButton=13243;
        public static final int AliyunVideoUIStytle=13244;
        public static final int AndroidThemeColorAccentYellow=13245;
        public static final int AnimDown=13246;
        public static final int AnimUp=13247;
        public static final int Animation_AppCompat_Dialog=13248;
        public static final int Animation_AppCompat_DropDownUp=13249;
        public static final int Animation_AppCompat_Tooltip=13250;
        public static final int Animation_Design_BottomSheetDialog=13251;
        public static final int Animation_MaterialComponents_BottomSheetDialog=13252;
        /**
         * The Animation_ names with a lowercase word (13253..13256) follow those with an uppercase
         * word, such as Animation_MaterialComponents_BottomSheetDialog at 13252.
         */
        public static final int Animation_bottom_left=13253;
        public static final int Animation_bottom_right=13254;
        public static final int Animation_top_left=13255;
        public static final int Animation_top_right=13256;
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
        /**
         * AutoCompleteTextViewBase_Compat (13267) comes before AutoCompleteTextView_Compat
         * (13268). The names only diverge after AutoCompleteTextView, where B sorts ahead of the
         * underscore.
         */
        public static final int AutoCompleteTextViewBase_Compat=13267;
        public static final int AutoCompleteTextView_Compat=13268;
        public static final int Base_AlertDialog_AppCompat=13269;
        public static final int Base_AlertDialog_AppCompat_Light=13270;
        public static final int Base_Animation_AppCompat_Dialog=13271;
        public static final int Base_Animation_AppCompat_DropDownUp=13272;
        public static final int Base_Animation_AppCompat_Tooltip=13273;
        public static final int Base_CardView=13274;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (13275) precedes
         * Base_DialogWindowTitle_AppCompat (13276) by the same rule: B sorts ahead of the
         * underscore.
         */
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
        /**
         * This is the highest value in the class. The next number, 13322, is not used by any entry
         * here.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=13321;
    }

}
