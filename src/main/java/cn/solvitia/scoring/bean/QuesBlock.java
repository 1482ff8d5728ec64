/*
 * Serializable bean for one question block, each field with a getter and setter. It holds the
 * block's id and name, its assignment value, serial, read and unread counts, and its list of
 * Subjective entries.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

import java.util.List;

public class QuesBlock extends BaseBean {
    private int quesBlockId;
    private String quesBlockName;
    private int taskAssign;
    /**
     * quesBlockSerial is only stored; this class does not sort or number blocks by it.
     */
    private int quesBlockSerial;
    /**
     * Read and unread counts are independent fields, and no total is kept here.
     */
    private int quesBlockReadNum;
    private int quesBlockUnReadNum;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it change
     * this object.
     */
    private List<Subjective> subjectiveList;

    public int getQuesBlockId() {
        return quesBlockId;
    }

    public void setQuesBlockId(int quesBlockId) {
        this.quesBlockId = quesBlockId;
    }

    public int getQuesBlockSerial() {
        return quesBlockSerial;
    }

    public void setQuesBlockSerial(int quesBlockSerial) {
        this.quesBlockSerial = quesBlockSerial;
    }

    public int getQuesBlockReadNum() {
        return quesBlockReadNum;
    }

    public void setQuesBlockReadNum(int quesBlockReadNum) {
        this.quesBlockReadNum = quesBlockReadNum;
    }

    public int getQuesBlockUnReadNum() {
        return quesBlockUnReadNum;
    }

    public void setQuesBlockUnReadNum(int quesBlockUnReadNum) {
        this.quesBlockUnReadNum = quesBlockUnReadNum;
    }

    public List<Subjective> getSubjectiveList() {
        return subjectiveList;
    }

    public void setSubjectiveList(List<Subjective> subjectiveList) {
        this.subjectiveList = subjectiveList;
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
}
