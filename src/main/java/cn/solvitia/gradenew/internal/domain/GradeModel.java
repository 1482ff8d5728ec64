/*
 * Describes one exam in a grade list: exam id and name, creator name and flag, the classes it
 * covers as ClassModel items, subject names, two status ints, creation and send times, and a
 * display date with its flag. Only examId, examStatus, sendDate, showDate and showDateFlag have
 * setters; the other fields keep whatever deserialization gave them.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 成绩列表中的一次考试
 */
public class GradeModel implements Serializable {

    private int examId;
    private String examName;
    private String creatorName;
    private boolean creatorFlag;
    private List<ClassModel> classList;
    private List<String> subjects;
    /**
     * Read-only, while examStatus below has a setter, so only examStatus can be updated in place.
     */
    private int status;
    private int examStatus;
    private long createDate;
    private long sendDate;
    /**
     * Separate from the long times: nothing here derives it from createDate or sendDate.
     */
    private String showDate;
    private int showDateFlag;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public boolean isCreatorFlag() {
        return creatorFlag;
    }

    public List<ClassModel> getClassList() {
        return classList;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public int getStatus() {
        return status;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getShowDateFlag() {
        return showDateFlag;
    }

    public void setShowDateFlag(int showDateFlag) {
        this.showDateFlag = showDateFlag;
    }
}
