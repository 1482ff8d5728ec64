package com.solvitia.nm.campus;

// Nested styleable holder with attribute index constants for several views.
public final class R2 {

    /**
     * Values rise with the styleable name (CommonTabLayout 14990, CompoundButton 14996, Constraint
     * 15000, ConstraintLayout 15110, ConstraintSet 15204). Inside one styleable, android_
     * attributes come first and the rest follow in character order. Source order does not always
     * match, so read the numbers, not the line positions.
     */
    public static final class styleable {

        /**
         * Every field here is a static final int with a literal value, so the compiler inlines it
         * into each class that reads it. A renumbered constant only reaches those classes after
         * they are recompiled.
         */
        public static final int CommonTabLayout_tl_textSelectColor = 14990;
        public static final int CommonTabLayout_tl_textUnselectColor = 14991;
        public static final int CommonTabLayout_tl_textsize = 14992;
        public static final int CommonTabLayout_tl_underline_color = 14993;
        public static final int CommonTabLayout_tl_underline_gravity = 14994;
        public static final int CommonTabLayout_tl_underline_height = 14995;

        public static final int CompoundButton_buttonCompat = 14997;
        public static final int CompoundButton_buttonTint = 14998;
        public static final int CompoundButton_buttonTintMode = 14999;
        /**
         * This constant is declared last in the group but holds its lowest value. The android_
         * attribute sorts first, giving 14996, and buttonCompat, buttonTint and buttonTintMode
         * follow at 14997 to 14999. Declaration order has no effect on the values.
         */
        public static final int CompoundButton_android_button = 14996;

        /**
         * These two placeholder constants sit above the Layout block but number after it, at 15201
         * and 15202. The Layout block ends at 15200. Their sibling
         * placeholder_placeholder_emptyVisibility, at the foot of the list, takes 15203. Together
         * they bridge the Layout block and ConstraintSet's first value, 15204.
         */
        public static final int ConstraintLayout_placeholder_content = 15201;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 15202;
        /**
         * The Layout block runs contiguously from 15110 to 15200, which is 91 constants with no
         * gaps or repeats. The 14 android_ attributes take 15110 to 15123, and the non-android
         * ones start at barrierAllowsGoneWidgets, 15124.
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
        /**
         * layoutDescription (15149) sorts before layout_constrainedHeight (15150) because the
         * character D comes before the underscore. Keep to the same character ordering when
         * placing a neighbour here.
         */
        public static final int ConstraintLayout_Layout_layoutDescription = 15149;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 15150;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 15151;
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
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 15194;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 15195;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 15196;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 15197;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 15198;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 15199;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 15200;
        /**
         * This is the third placeholder constant and follows placeholder_emptyVisibility (15202)
         * with the next value, 15203. It closes the ConstraintLayout numbers immediately below
         * ConstraintSet_android_alpha (15204).
         */
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 15203;

        /**
         * The ConstraintSet block spans 15204 to 15315, which is 112 constants. It repeats most
         * Constraint suffixes, but the two groups cannot be mapped by one fixed offset.
         * ConstraintSet alone has pivotX, pivotY and deriveConstraintsFrom, which shift every
         * later suffix.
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
         * pivotX and pivotY have no Constraint counterpart, so the offset between matching
         * suffixes grows by 2 from here on. For example, Constraint_android_alpha is 15000 and
         * ConstraintSet_android_alpha is 15204, a difference of 204. Constraint_android_rotation
         * is 15016 and ConstraintSet_android_rotation is 15222, a difference of 206.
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
         * deriveConstraintsFrom is also absent from Constraint, so matching suffixes after this
         * point differ by 207. For example, Constraint_drawPath is 15034 and
         * ConstraintSet_drawPath is 15241.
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
        /**
         * motionProgress through transitionPathRotate (15310 to 15315) have no counterpart among
         * the Constraint constants in this class. They end the ConstraintSet range.
         */
        public static final int ConstraintSet_motionProgress = 15310;
        public static final int ConstraintSet_motionStagger = 15311;
        public static final int ConstraintSet_pathMotionArc = 15312;
        public static final int ConstraintSet_pivotAnchor = 15313;
        public static final int ConstraintSet_transitionEasing = 15314;
        public static final int ConstraintSet_transitionPathRotate = 15315;

        /**
         * The Constraint block holds the lowest values of the three constraint groups, 15000 to
         * 15099, even though it is declared last. It follows CompoundButton_buttonTintMode (14999)
         * directly.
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
         * The android_ attributes of Constraint end here at 15026, and the plain attributes begin
         * at animate_relativeTo, 15027. Constraint has no pivotX or pivotY, so this boundary falls
         * two values earlier than the one in ConstraintSet (15232).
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
        public static final int Constraint_layout_goneMarginLeft = 15099;
    }
}
