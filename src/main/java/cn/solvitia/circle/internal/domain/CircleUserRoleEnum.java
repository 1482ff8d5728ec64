/*
 * Maps the four class member roles to the integer codes 1 through 4, in declaration order, as
 * returned by getUserRole.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 班级圈成员角色，定义用户在班级中的角色
 * 枚举班主任，副班主任，任课老师，联系人(家长)4种角色
 */
public enum CircleUserRoleEnum {
    MASTER(1),//班主任
    SUBMASTER(2),//副班主任
    TEACHER(3),//任课老师
    CONNECTOR(4);//联系人

    private int userRole;

    CircleUserRoleEnum(int userRole) {
        this.userRole = userRole;
    }

    public int getUserRole() {
        return userRole;
    }
}
