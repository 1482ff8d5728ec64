/*
 * Bean for one exam subject as listed for marking. It holds the subject's id, name and state,
 * counters for total scripts, scripts read, marking problems and topics, and the permission list.
 * Each field has a plain getter and setter with no checks.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

/**
 * Purpose:
 * "subjectName": "科目1",
 * "examSubjectId": 0,
 * "examSubjectStatus":状态 //0未开始 1处理中 2归档
 * "scoringSum":评卷总数
 * "scoringReadNum":已读评卷数
 * "problemSum":批阅异常数量
 * "solveNum":话题数量
 * "authorityList":[1,2,3,4]
 */

public class Subject extends BaseBean {
    /**
     * examSubjectId : 10
     * subjectName : 科目1
     * examSubjectStatus : 2
     * scoringSum : 7
     * scoringReadNum : 0
     * problemSum : 0
     * solveNum : 0
     * authorityList : [1,4,2,3]
     */

    private int examSubjectId;
    private String subjectName;
    /**
     * Uses the codes noted above. Nothing here rejects other values.
     */
    private int examSubjectStatus;
    private int scoringSum;
    /**
     * Counts of scripts read and of total scripts are stored separately. Nothing here keeps the
     * read count at or below the total.
     */
    private int scoringReadNum;
    private int problemSum;
    private int solveNum;
    /**
     * Kept as a String, so any parsing into separate permission codes has to happen where it is
     * read.
     */
    private String authorityList;

    public int getExamSubjectId() {
        return examSubjectId;
    }

    public void setExamSubjectId(int examSubjectId) {
        this.examSubjectId = examSubjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getExamSubjectStatus() {
        return examSubjectStatus;
    }

    public void setExamSubjectStatus(int examSubjectStatus) {
        this.examSubjectStatus = examSubjectStatus;
    }

    public int getScoringSum() {
        return scoringSum;
    }

    public void setScoringSum(int scoringSum) {
        this.scoringSum = scoringSum;
    }

    public int getScoringReadNum() {
        return scoringReadNum;
    }

    public void setScoringReadNum(int scoringReadNum) {
        this.scoringReadNum = scoringReadNum;
    }

    public int getProblemSum() {
        return problemSum;
    }

    public void setProblemSum(int problemSum) {
        this.problemSum = problemSum;
    }

    public int getSolveNum() {
        return solveNum;
    }

    public void setSolveNum(int solveNum) {
        this.solveNum = solveNum;
    }

    public String getAuthorityList() {
        return authorityList;
    }

    /**
     * Stores the string as given, without any check on its format.
     */
    public void setAuthorityList(String authorityList) {
        this.authorityList = authorityList;
    }
}
