package cn.solvitia.clocktasknew.internal.domain;

/**
 * 打卡成果的一条评论
 */
public class CommentModel {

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
