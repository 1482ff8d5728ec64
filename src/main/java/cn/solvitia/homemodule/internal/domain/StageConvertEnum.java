package cn.solvitia.homemodule.internal.domain;

/**
 * Study stages by their phase code (the user's phase, 311 by default): 211 pre-school, 311 primary,
 * 411 junior, 511 senior.
 */
public enum StageConvertEnum {
    STAGE1(211, "学前"),
    STAGE2(311, "小学"),
    STAGE3(411, "初中"),
    STAGE4(511, "高中");

    private final int stage;
    private final String stageName;

    StageConvertEnum(int stage, String stageName) {
        this.stage = stage;
        this.stageName = stageName;
    }

    public int getStage() {
        return stage;
    }

    public String getStageName() {
        return stageName;
    }

    /**
     * The stage of the code; an unknown code gives STAGE3.
     */
    public static StageConvertEnum getEnumByStage(int stage) {
        for (StageConvertEnum value : values()) {
            if (value.stage == stage) {
                return value;
            }
        }
        return STAGE3;
    }

    /**
     * Stage name of a grade's EOC value (10 kindergarten, 2x primary, 3x junior, 4x senior); the
     * kindergarten grade gives "幼儿园", an unknown grade "".
     */
    public static String getStageNameByGradeId(int gradeEocValue) {
        int stage = gradeEocValue / 10;
        if (stage == 1) {
            return "幼儿园";
        }
        return stage > 1 && stage <= values().length ? values()[stage - 1].stageName : "";
    }
}
