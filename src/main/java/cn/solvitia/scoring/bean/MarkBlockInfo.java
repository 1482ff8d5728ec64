/*
 * Serializable bean for one question block: its exam, subject and block ids, its name, task count
 * and assignment. It also holds two parallel sets of read, remaining and progress figures, plus an
 * overall count. Every field is a plain getter and setter pair with no logic.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class MarkBlockInfo extends BaseBean {
    /**
     * Ids are int here, whereas the request entities carry exam, subject and block ids as long.
     */
    private int examId;
    private int examSubjectId;
    private int quesBlockId;
    private String quesBlockName;
    private int quesBlockTaskNum;
    /**
     * taskAssign and taskAssignName are separate fields with no mapping between them, so they
     * match only if both are set together.
     */
    private int taskAssign;
    private String taskAssignName;
    private int allReadNum;
    private int allRemainNum;
    /**
     * Progress rates are Strings, kept as the text supplied and never derived from the read and
     * remaining counts.
     */
    private String allRateOfProgress;
    private int myReadNum;
    private int myRemainNum;
    private String myRateOfProgress;
    /**
     * allNum stands alone: nothing here ties it to allReadNum plus allRemainNum, or to
     * quesBlockTaskNum.
     */
    private int allNum;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getExamSubjectId() {
        return examSubjectId;
    }

    public void setExamSubjectId(int examSubjectId) {
        this.examSubjectId = examSubjectId;
    }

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

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getAllReadNum() {
        return allReadNum;
    }

    public void setAllReadNum(int allReadNum) {
        this.allReadNum = allReadNum;
    }

    public int getAllRemainNum() {
        return allRemainNum;
    }

    public void setAllRemainNum(int allRemainNum) {
        this.allRemainNum = allRemainNum;
    }

    public String getAllRateOfProgress() {
        return allRateOfProgress;
    }

    public void setAllRateOfProgress(String allRateOfProgress) {
        this.allRateOfProgress = allRateOfProgress;
    }

    public int getMyReadNum() {
        return myReadNum;
    }

    public void setMyReadNum(int myReadNum) {
        this.myReadNum = myReadNum;
    }

    public int getMyRemainNum() {
        return myRemainNum;
    }

    public void setMyRemainNum(int myRemainNum) {
        this.myRemainNum = myRemainNum;
    }

    public String getMyRateOfProgress() {
        return myRateOfProgress;
    }

    public void setMyRateOfProgress(String myRateOfProgress) {
        this.myRateOfProgress = myRateOfProgress;
    }
}
