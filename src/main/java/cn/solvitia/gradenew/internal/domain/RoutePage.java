/*
 * Route path and extra keys for opening the grade input screen; GRADE_INPUT resolves to
 * /gradenew/GradeNewInputActivity.
 */
package cn.solvitia.gradenew.internal.domain;

public class RoutePage {

	public interface GradeNew {
		String BASE = "/gradenew";
		String GRADE_INPUT = BASE + "/GradeNewInputActivity";

		// 传递的参数
		String PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT = "PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT";//传递的是新增还是修改成绩的标志
		String PARAM_GRADE_INPUT_ACTIVITY_GRADE_INFO_SERIALIZABLE = "PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE"; //传递考试参数
	}
}
