/*
 * Holds the service base address and the full address of each grading endpoint that IScoreApi
 * annotates; because each endpoint constant is an absolute URL, Retrofit requests it as written
 * instead of joining it to the base URL, so a host change must be made in every constant.
 */
package cn.solvitia.scoring.http;

public class HttpScore {
    public final static String URL = "http://rest.grading.example";
    /**
     * 获取机读试题信息
     */
    public static final String GET_PAPER = "http://rest.grading.example/yuejuan/scoring/getPaper";
    /**
     * 获取所有阅卷分区信息
     */
    public static final String GET_READ_BLOCK_LIST = "http://rest.grading.example/yuejuan/scoring/getReadBlockList";
    /**
     * 生成判卷的题目
     */
    public static final String CREATE_JUDGMENT = "http://rest.grading.example/yuejuan/scoring/createJudgment";
    /**
     * 获取包含某种应用类型的题目列表
     */
    public static final String GET_BLOCK_LIST = "http://rest.grading.example/yuejuan/scoring/getBlockList";
    /**
     * 按步判断某个题目是否有试卷可以阅读，并返回一张准备好的试卷
     */
    public static final String GET_BLOCK_TASK = "http://rest.grading.example/yuejuan/scoring/getBlockTask";
    /**
     * 获取多道试题的详情并填充数据（上一场、下一张）
     */
    public static final String GET_READ_BLOCK = "http://rest.grading.example/yuejuan/scoring/getReadBlock";
    /**
     * 获取阅卷记录列表
     */
    public static final String GET_SCORE_LIST = "http://rest.grading.example/yuejuan/scoring/getScoringList";
    /**
     * Queried by getMarkBlockInfo with examId, examSubjectId and blockId.
     */
    public static final String GET_MARK_BLOCK_INFO = "http://rest.grading.example/yuejuan/scoring/getMarkBlockInfo";
    /**
     * Queried by getListDoubtBlock with examId and examSubjectId.
     */
    public static final String LIST_DOUBT_BLOCK = "http://rest.grading.example/yuejuan/scoring/listDoubtBlock";
    /**
     * Queried by getListMarkBlockInfo with the same two parameters.
     */
    public static final String LIST_MARK_BLOCK_INFO = "http://rest.grading.example/yuejuan/scoring/listMarkBlockInfo";
    /**
     * Queried by getDoubtBlockInfo, which also sends blockId.
     */
    public static final String GET_DOUBT_BLOCK_INFO = "http://rest.grading.example/yuejuan/scoring/getDoubtBlockInfo";
    /**
     * Called by getMarkErrType with no parameters.
     */
    public static final String GET_MARK_ERR_TYPE = "http://rest.grading.example/yuejuan/scoring/getMarkErrType";

}
