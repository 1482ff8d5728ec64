/*
 * Pairs a dorm name and dorm standard with a type code. The three constants give the type values,
 * and the one-argument constructor sets only the type, leaving name and standard null.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class StudentVariousEntity {

    /**
     * The constants are Integer objects, so compare a type against them with equals. == compares
     * references and holds only when both sides are the same cached object.
     */
    public static final Integer CANCEL  = 1;            //取消
    public static final Integer DELETE  = 2;            //删除
    public static final Integer CONFIRM = 3;            //确定

    private String dormName;
    private Integer dormStandard;
    private Integer type;

    public StudentVariousEntity() { }

    public StudentVariousEntity(Integer type) {
        this.type = type;
    }

    public String getDormName() {
        return dormName;
    }

    public void setDormName(String dormName) {
        this.dormName = dormName;
    }

    public Integer getDormStandard() {
        return dormStandard;
    }

    public void setDormStandard(Integer dormStandard) {
        this.dormStandard = dormStandard;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public String toString() {
        return "StudentVariousEntity{" +
                "dormName='" + dormName + '\'' +
                ", dormStandard=" + dormStandard +
                ", type=" + type +
                '}';
    }
}
