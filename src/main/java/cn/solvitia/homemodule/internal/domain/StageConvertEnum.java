package cn.solvitia.homemodule.internal.domain;

/**
 * Study stages by their phase code (the first digit as in a grade's EOC value; the user's phase is 311
 * by default): 111 pre-school, 211 primary, 311 junior, 411 senior.
 */
public enum StageConvertEnum {
    STAGE1(111, "学前"),
    STAGE2(211, "小学"),
    STAGE3(311, "初中"),
    STAGE4(411, "高中");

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
