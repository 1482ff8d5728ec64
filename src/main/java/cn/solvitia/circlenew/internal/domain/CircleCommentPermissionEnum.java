/*
 * Maps the comment permission of a class space to an int code: COMMENT_DENY is 0 and COMMENT_OK is
 * 1, read back through getCommentPermission.
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 班级空间评论权限-(0不允许，1允许)
 *
 */
public enum CircleCommentPermissionEnum {
    // 都不允许
    COMMENT_DENY(0),
    // 全部可评论
    COMMENT_OK(1);

    private int commentPermission;

    private CircleCommentPermissionEnum(int permission){
        commentPermission = permission;
    }

    public int getCommentPermission() {
        return commentPermission;
    }

    public void setCommentPermission(int commentPermission) {
        this.commentPermission = commentPermission;
    }
}
