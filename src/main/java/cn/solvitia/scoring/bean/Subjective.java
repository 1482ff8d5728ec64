/*
 * Bean for one subjective sub-question during marking. It pairs identifiers (sub-question id,
 * number and serial, parent question number) and display names with two float marks: subScore is
 * the maximum and score the mark currently awarded. Getters and setters pass values through
 * unchanged.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class Subjective extends BaseBean {

    /**
     * subId" : 12,
     * "subQuestionNumber" : 12,
     * "subQuestionSerial" : 12,
     * "questionNumber" : 12,
     * "itemName" : "试题名",
     * "subQuestionName" : "小题名",
     * "subScore" : 12, //满分
     * "score" : 12 //当前得分
     */

    private int subId;
    private int subQuestionNumber;
    private int subQuestionSerial;
    private int questionNumber;
    private String itemName;
    private String subQuestionName;
    /**
     * Both marks are float so fractional scores survive. Nothing here keeps score between zero and
     * subScore.
     */
    private float subScore;
    private float score;

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getSubQuestionNumber() {
        return subQuestionNumber;
    }

    public void setSubQuestionNumber(int subQuestionNumber) {
        this.subQuestionNumber = subQuestionNumber;
    }

    public int getSubQuestionSerial() {
        return subQuestionSerial;
    }

    public void setSubQuestionSerial(int subQuestionSerial) {
        this.subQuestionSerial = subQuestionSerial;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSubQuestionName() {
        return subQuestionName;
    }

    public void setSubQuestionName(String subQuestionName) {
        this.subQuestionName = subQuestionName;
    }

    public float getSubScore() {
        return subScore;
    }

    public void setSubScore(float subScore) {
        this.subScore = subScore;
    }

    public float getScore() {
        return score;
    }

    /**
     * No check against subScore or against negative values; the caller must keep the mark within
     * range.
     */
    public void setScore(float score) {
        this.score = score;
    }


}
