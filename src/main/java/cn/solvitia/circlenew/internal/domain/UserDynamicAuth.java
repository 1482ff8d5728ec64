/*
 * Mostly read-only record of one member's permission to post in a circle. It holds the circle and
 * user ids, the user's name, user type and authFlag, where 1 allows posting and 0 forbids it.
 * authFlag is the only field with a setter.
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 班级圈成员的发布动态权限
 */
public class UserDynamicAuth {

    private long circleId;
    private long userId;
    private String userName;
    private int userType;
    private int authFlag;//1:可发布 0:不可发布

    public long getCircleId() {
        return circleId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }
}
