/*
 * Maps permission codes such as "M39" to a type number and a label. Each code is unique, but
 * several constants share a type; CLASS_MASTER and UNIT_MANAGE, for example, both have type 4.
 */
package cn.solvitia.jxhd.internal.domain;

/**
 * 详细权限功能枚举
 */
public enum AuthorityEnum {

    ORG_MANAGE(1, "M01", "管理员"),

    TEA_UNIT_MANAGE(2, "M11", "教师组织管理"),
    TEA_INFO_SEND(2, "M13", "教师信息发送"),
    STU_UNIT_MANAGE(3, "M21", "学生组织管理"),
    STU_INFO_SEND(3, "M23", "学生信息发送"),
    UNIT_MANAGE(4, "M31", "班级管理"),
    CLASS_MASTER(4, "M39", "班主任"),
    GRADE_CHIEF(5, "M41", "年级长");

    private final int type;
    private final String code;
    private final String name;

    AuthorityEnum(int type, String code, String name) {
        this.type = type;
        this.code = code;
        this.name = name;
    }

    /**
     * 根据枚举类的code返回枚举类
     *
     * @param code 枚举类code
     * @return 枚举类
     */
    public static AuthorityEnum getByCode(String code) {
        // An unknown or null code yields null.
        return getByCode(code, null);
    }

    /**
     * Calls equals on each constant's own code, so a null argument matches nothing and throws no
     * exception. Matching is case-sensitive, so "m39" falls back to the default.
     */
    private static AuthorityEnum getByCode(String code, AuthorityEnum authorityEnum) {
        for (AuthorityEnum responseEnum : AuthorityEnum.values()) {
            if (responseEnum.code.equals(code)) {
                return responseEnum;
            }
        }
        return authorityEnum;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the label, not the constant's Enum.name().
     */
    public String getName() {
        return name;
    }
}
