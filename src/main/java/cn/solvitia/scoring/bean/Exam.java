/*
 * One exam in the marking list: id, name, grade and the subjects under it. Begin and end dates
 * stay as the strings received, so any date arithmetic needs parsing first.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;
import java.util.List;

/**
 * 阅卷列表中的一场考试及其科目
 */
public class Exam extends BaseBean {

    private int examId;
    private String examName;
    private String examBeginDate;
    private String examEndDate;
    private String gradeName;
    private List<Subject> subjectList;

    public int getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamBeginDate() {
        return examBeginDate;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }
}
