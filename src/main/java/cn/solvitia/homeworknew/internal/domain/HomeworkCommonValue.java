/*
 * Constants shared by the homework code: string keys whose text matches field names found in these
 * models (wid, excellentFlag, totalNum, finishNum, commitStatus, commentStatus, isEnd), codes for
 * six list types, a success marker and one page address. The class holds no state and no methods.
 */
package cn.solvitia.homeworknew.internal.domain;

public class HomeworkCommonValue {

	public static final String KEY_TOTAL_NUM = "totalNum";
	public static final String KEY_EXCELLENT_FLAG = "excellentFlag";
	public static final String KEY_FINISH_NUM = "finishNum";
	public static final String KEY_PAPER_ID = "paperId";
	public static final String KEY_HOMEWORK_LIST = "homeworkList";
	public static final String KEY_IS_END = "isEnd";
	public static final String KEY_CURRENT_MAX_WID = "currentMaxWid";
	//答题卡刷新学生完成状态
	public static final String KEY_WBAS_FINISH_INFO = "wbasFinishInfo";
	public static final String KEY_FINISH_INFO_LIST = "finishInfoList";
	public static final String KEY_CONTAINER = "container";
	public static final String KEY_COMMIT_STATUS = "commitStatus";
	public static final String KEY_COMMENT_STATUS = "commentStatus";
	public static final String KEY_WID = "wid";
	/**
	 * The leading underscore is part of the key text, so a lookup by this constant matches only a
	 * key written exactly with it.
	 */
	public static final String KEY_RC = "_rc";
	public static final String KEY_RESULT_LIST = "resultList";
	public static final String KEY_TOTAL_ROW = "totalRow";
	public static final String KEY_TOTAL_PAGE = "totalPage";
	public static final String KEY_PAGE_NEXT = "pageNext";
	public static final String KEY_TIMER_TOTAL_ROW = "timerTotalRow";

	/**
	 * The six list-type codes run 1 to 6 with no gaps or repeats, so each value picks out exactly
	 * one list.
	 */
	public static final int TYPE_NOT_START_HOMEWORK_LIST = 1; //未开始
	public static final int TYPE_IS_TAKING_HOMEWORK_LIST = 2; // 进行中
	public static final int TYPE_HAS_END_HOMEWORK_LIST = 3; // 已结束
	public static final int TYPE_NOT_COMPLETE_HOMEWORK_LIST = 4; // 未完成
	public static final int TYPE_HAS_COMPLETE_HOMEWORK_LIST = 5; // 已完成
	public static final int TYPE_HAS_OVERDUE_HOMEWORK_LIST = 6; // 已逾期

	public static final String VALUE_SUCCESS = "success";
	//班级分析
    public static final String CLASS_ANALYSE_ROOT_URL = "https://m.homework-portal.example/etest/teaunitanalysis.htm";
}
