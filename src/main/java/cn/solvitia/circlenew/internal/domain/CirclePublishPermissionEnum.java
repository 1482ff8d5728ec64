/*
 * Maps who may publish dynamics in a class space to int codes: ONLY_MASTER is 0, ALL_TEACHER is 1
 * and ALL_MEMBER is 2, read through getPublishDynamicPermission. Each code equals the constant's
 * ordinal().
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 班级空间发布权限（0只允许创建者，1允许老师，2允许全部成员）
 *
 */
public enum CirclePublishPermissionEnum {
    ONLY_MASTER(0),
    ALL_TEACHER(1),
    // 全部成员
    ALL_MEMBER(2);


    private int publishDynamicPermission;

    private CirclePublishPermissionEnum(int permission){
        publishDynamicPermission = permission;
    }

    public int getPublishDynamicPermission() {
        return publishDynamicPermission;
    }

    public void setPublishDynamicPermission(int publishDynamicPermission) {
        this.publishDynamicPermission = publishDynamicPermission;
    }
}
