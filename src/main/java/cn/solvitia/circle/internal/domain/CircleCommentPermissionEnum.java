/*
 * Maps the deny and allow comment states to integer codes 0 and 1, read back through
 * getCommentPermission.
 */
package cn.solvitia.circle.internal.domain;

public enum CircleCommentPermissionEnum {
    COMMENT_DENY(0),//不能评论
    COMMENT_OK(1);//可以评论

    private int commentPermission;

    CircleCommentPermissionEnum(int commentPermission) {
        this.commentPermission = commentPermission;
    }

    public int getCommentPermission() {
        return commentPermission;
    }

    /**
     * Constants are singletons, so setting this changes the code for every caller.
     */
    public void setCommentPermission(int commentPermission) {
        this.commentPermission = commentPermission;
    }
}
