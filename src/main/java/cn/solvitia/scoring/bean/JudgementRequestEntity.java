/*
 * Bundles the exam, subject, block, task and card ids, a list of Score entries and the mark
 * fields, all fixed by the constructor with no accessors.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

import java.util.List;

public class JudgementRequestEntity extends BaseBean {
    private long examId;
    private long examSubjectId;
    private long quesBlockId;
    private long taskId;
    private long stuCardId;
    private List<Score> scoreList;
    private int markType;
    private int markErrType;
    private String markErrDescribe;
    private String markContent;
    private int type;

    public JudgementRequestEntity(long examId, long examSubjectId, long quesBlockId, long taskId, long stuCardId, List<Score> scoreList, int markType, int markErrType, String markErrDescribe, String markContent, int type) {
        this.examId = examId;
        this.examSubjectId = examSubjectId;
        this.quesBlockId = quesBlockId;
        this.taskId = taskId;
        this.stuCardId = stuCardId;
        // Keeps the caller's list itself rather than a copy, so changing that list later changes
        // what this object carries.
        this.scoreList = scoreList;
        this.markType = markType;
        this.markErrType = markErrType;
        this.markErrDescribe = markErrDescribe;
        this.markContent = markContent;
        this.type = type;
    }
}
