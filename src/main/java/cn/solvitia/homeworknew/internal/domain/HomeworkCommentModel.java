package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a student's submission: who wrote it, when, its text, rating level and
 * attachments.
 */
public class HomeworkCommentModel implements Serializable {
    private int commentId;
    private String userName;
    private String content;
    private int level;
    private long createDate;
    private List<ConAttachModel> attachList;

    public int getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<ConAttachModel> getAttachList() {
        return attachList;
    }
}
