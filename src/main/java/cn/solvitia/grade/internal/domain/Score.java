/*
 * Links a score string to a subject id and a contentId; contentId has no setter, so it is 0 unless
 * deserialization or reflection sets it.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 学生某一科的分数
 */
public class Score implements Serializable {

    private long contentId;
    private int subjectId;
    private String score;

    public long getContentId() {
        return contentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
