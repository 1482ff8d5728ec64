/*
 * One comment on a clock-in result: id, text and author name, read-only. It is Serializable, and
 * so is its clocktasknew subclass.
 */
package cn.solvitia.clocktask.internal.domain;

import java.io.Serializable;

/**
 * 打卡成果的一条评论
 */
public class CommentModel implements Serializable {

    private long commentId;
    private String commentContent;
    private String userName;

    public long getCommentId() {
        return commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getUserName() {
        return userName;
    }
}
