/*
 * Route path strings and extra keys for the grade component. GRADE_INPUT appends to BASE, giving
 * /grade/GradeInputActivity.
 */
package cn.solvitia.grade.internal.domain;

public class RoutePage {

    /**
     * Route constant for component Grade
     */
    public interface Grade {

        String BASE = "/grade";

        /**
         * 成绩录入
         */
        String GRADE_INPUT = BASE + "/GradeInputActivity";
        String PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT = "PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT";
        /**
         * The key's text differs from the constant's name, so senders and readers must both use
         * the constant rather than a literal.
         */
        String PARAM_GRADE_INPUT_ACTIVITY_GRADE_INFO_SERIALIZABLE = "PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE";

    }
}
