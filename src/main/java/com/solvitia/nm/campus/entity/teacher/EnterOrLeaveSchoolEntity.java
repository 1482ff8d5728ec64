/*
 * Holds five Integer rule values, one general and four split by in-school or leave-school, with
 * plain getters, setters and a toString. No value is checked or defaulted, so each stays null
 * until its setter runs.
 */
package com.solvitia.nm.campus.entity.teacher;

public class EnterOrLeaveSchoolEntity {

    /**
     * Null until set, so compare with equals and guard against null before unboxing to int.
     */
    private Integer leaveRule;
    private Integer teaInSchoolRule;
    private Integer teaLeaveSchoolRule;
    private Integer stuInSchoolRule;
    private Integer stuLeaveSchoolRule;

    public Integer getLeaveRule() {
        return leaveRule;
    }

    public void setLeaveRule(Integer leaveRule) {
        this.leaveRule = leaveRule;
    }

    public Integer getTeaInSchoolRule() {
        return teaInSchoolRule;
    }

    public void setTeaInSchoolRule(Integer teaInSchoolRule) {
        this.teaInSchoolRule = teaInSchoolRule;
    }

    public Integer getTeaLeaveSchoolRule() {
        return teaLeaveSchoolRule;
    }

    public void setTeaLeaveSchoolRule(Integer teaLeaveSchoolRule) {
        this.teaLeaveSchoolRule = teaLeaveSchoolRule;
    }

    public Integer getStuInSchoolRule() {
        return stuInSchoolRule;
    }

    public void setStuInSchoolRule(Integer stuInSchoolRule) {
        this.stuInSchoolRule = stuInSchoolRule;
    }

    public Integer getStuLeaveSchoolRule() {
        return stuLeaveSchoolRule;
    }

    public void setStuLeaveSchoolRule(Integer stuLeaveSchoolRule) {
        this.stuLeaveSchoolRule = stuLeaveSchoolRule;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order; unset ones appear as null.
        return "EnterOrLeaveSchoolEntity{" +
                "leaveRule=" + leaveRule +
                ", teaInSchoolRule=" + teaInSchoolRule +
                ", teaLeaveSchoolRule=" + teaLeaveSchoolRule +
                ", stuInSchoolRule=" + stuInSchoolRule +
                ", stuLeaveSchoolRule=" + stuLeaveSchoolRule +
                '}';
    }
}
