/*
 * Holds one question block's id, name, task count, assignment value and name, quesBlockUnGetNum
 * and read count, and its Subjective list, each as a getter and setter pair.
 */
package cn.solvitia.scoring.bean;

import java.util.List;

/**
 * Unlike QuesBlock and MarkBlockInfo, this class does not extend BaseBean, so it is not
 * Serializable through that base.
 */
public class QuesBlockInfo {
    private int quesBlockId;
    private String quesBlockName;
    private int quesBlockTaskNum;
    private int taskAssign;
    /**
     * taskAssignName sits beside taskAssign with no mapping between them, so both must be set for
     * them to match.
     */
    private String taskAssignName;
    /**
     * quesBlockUnGetNum and quesBlockReadNum are separate values, and nothing here relates them to
     * quesBlockTaskNum.
     */
    private int quesBlockUnGetNum;
    private int quesBlockReadNum;
    private List<Subjective> subjectiveList;

    public int getQuesBlockId() {
        return quesBlockId;
    }

    public void setQuesBlockId(int quesBlockId) {
        this.quesBlockId = quesBlockId;
    }

    public String getQuesBlockName() {
        return quesBlockName;
    }

    public void setQuesBlockName(String quesBlockName) {
        this.quesBlockName = quesBlockName;
    }

    public int getTaskAssign() {
        return taskAssign;
    }

    public void setTaskAssign(int taskAssign) {
        this.taskAssign = taskAssign;
    }

    public String getTaskAssignName() {
        return taskAssignName;
    }

    public void setTaskAssignName(String taskAssignName) {
        this.taskAssignName = taskAssignName;
    }

    public int getQuesBlockTaskNum() {
        return quesBlockTaskNum;
    }

    public void setQuesBlockTaskNum(int quesBlockTaskNum) {
        this.quesBlockTaskNum = quesBlockTaskNum;
    }

    public int getQuesBlockReadNum() {
        return quesBlockReadNum;
    }

    public void setQuesBlockReadNum(int quesBlockReadNum) {
        this.quesBlockReadNum = quesBlockReadNum;
    }

    public int getQuesBlockUnGetNum() {
        return quesBlockUnGetNum;
    }

    public void setQuesBlockUnGetNum(int quesBlockUnGetNum) {
        this.quesBlockUnGetNum = quesBlockUnGetNum;
    }

    public List<Subjective> getSubjectiveList() {
        return subjectiveList;
    }

    public void setSubjectiveList(List<Subjective> subjectiveList) {
        this.subjectiveList = subjectiveList;
    }
}
