package cn.solvitia.homemodule.internal.domain;

/**
 * Study stages (phases) by their code: 1 pre-school, 2 primary, 3 junior, 4 senior.
 */
public enum StageConvertEnum {
    STAGE1(1, "学前"),
    STAGE2(2, "小学"),
    STAGE3(3, "初中"),
    STAGE4(4, "高中");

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
     * The stage of the code; an unknown code gives STAGE3, the default phase.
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
        if (stage == STAGE1.stage) {
            return "幼儿园";
        }
        for (StageConvertEnum value : values()) {
            if (value.stage == stage) {
                return value.stageName;
            }
        }
        return "";
    }
}
