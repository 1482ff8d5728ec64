/*
 * Holds the same id, name and three counts as DoubtBlockInfo plus a Subjective list, each with a
 * getter and setter.
 */
package cn.solvitia.scoring.bean;

import java.util.List;

/**
 * Does not extend BaseBean, so unlike DoubtBlockInfo it is not Serializable through that base.
 */
public class QuesDoubtBlockInfo {
    private int quesBlockId;
    private String quesBlockName;
    /**
     * The all, read and unread counts are stored as given and not checked against one another.
     */
    private int quesBlockAllNum;
    private int quesBlockReadNum;
    private int quesBlockUnReadNum;
    /**
     * Null until set; the getter hands out the stored list itself rather than a copy.
     */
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

    public int getQuesBlockAllNum() {
        return quesBlockAllNum;
    }

    public void setQuesBlockAllNum(int quesBlockAllNum) {
        this.quesBlockAllNum = quesBlockAllNum;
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
}
