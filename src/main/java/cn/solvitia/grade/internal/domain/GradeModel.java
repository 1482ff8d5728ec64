/*
 * Describes one row of a grade list: template id and name, teacher and unit names, subject names,
 * a type, creation and send times, and a display date with its flag. Only templateId, showDate and
 * showDateFlag have setters; the other fields keep whatever deserialization gave them.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 成绩列表中的一条成绩
 */
public class GradeModel implements Serializable {

    private int templateId;
    private String templateName;
    private String teacherName;
    private String unitName;
    private List<String> subjects;
    private int type;
    private long createDate;
    private long sendDate;
    /**
     * A separate string: nothing here derives it from createDate or sendDate, so it changes only
     * through setShowDate.
     */
    private String showDate;
    private int showDateFlag;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public int getType() {
        return type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getSendDate() {
        return sendDate;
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
