/*
 * Six user identity types, each pairing the numeric id sent by the server with a display name. No
 * lookup by id is provided here.
 */
package cn.solvitia.base.commons.domain;

/**
 * 用户身份类型。id 与服务端下发的 userType 一致：老师 0、学生 1、家长(联系人) 2。
 */
public enum UserTypeEnum {

    TEACHER(0, "老师"),
    STUDENT(1, "学生"),
    CONNECTOR(2, "家长"),
    ADMINISTRATOR(3, "管理员"),
    WEBSITEACCOUNT(4, "网站账号"),
    VISITOR(5, "游客");

    private int id;
    private String name;

    UserTypeEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
