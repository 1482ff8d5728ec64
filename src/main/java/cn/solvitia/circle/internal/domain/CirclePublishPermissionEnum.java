/*
 * Maps who may publish dynamics to codes 0, 1 and 2, from master only to all teachers to all
 * members. Callers read the code with getPublishDynamicPermission.
 */
package cn.solvitia.circle.internal.domain;

public enum CirclePublishPermissionEnum {
    ONLY_MASTER(0),//只能班主任 或管理员动态
    ALL_TEACHER(1),//所有老师都能发表动态
    ALL_MEMBER(2);//所有成员(老师和家长)都能发表动态

    private int publishDynamicPermission;

    CirclePublishPermissionEnum(int publishDynamicPermission) {
        this.publishDynamicPermission = publishDynamicPermission;
    }

    public int getPublishDynamicPermission() {
        return publishDynamicPermission;
    }

    public void setPublishDynamicPermission(int publishDynamicPermission) {
        this.publishDynamicPermission = publishDynamicPermission;
    }
}
