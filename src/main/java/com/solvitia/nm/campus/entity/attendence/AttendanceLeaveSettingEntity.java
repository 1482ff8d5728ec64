/*
 * Holds one set of attendance rule codes for teacher and student arrival and departure, together
 * with the resultCode, resultMsg and _rc values that come with them. Every field is a boxed
 * Integer or a String, so any field that was not filled reads as null. Unboxing a null rule code
 * into an int throws NullPointerException.
 */
package com.solvitia.nm.campus.entity.attendence;

public class AttendanceLeaveSettingEntity {

    private String resultMsg;
    private Integer leaveRule;//老师离校规则 0 上午和下午都考勤、1-上午放学无需考勤、2 下午放学无需考勤、3 不需要考勤
    private Integer teaInSchooleRule;//老师到校规则 0 上午和下午都考勤、1-上午放学无需考勤、2 下午放学无需考勤、3 不需要考勤
    private Integer stuLeaveSchoolRule;//学生离校规则 0-每天都考勤、1-每天都放学无需考勤、2-周末放学无需考勤、3-周末、假期放学无需考勤
    private Integer stuInSchoolRule;//学生到校规则 0-每天都考勤、1-每天都放学无需考勤、2-周末放学无需考勤、3-周末、假期放学无需考勤
    /**
     * Compare with equals, or unbox after a null check. Using == on two Integer objects compares
     * identity outside the small cached range.
     */
    private Integer resultCode;
    private String _rc;
    /**
     * teaLeaveSchoolRule and leaveRule are separate fields with the same 0 to 3 code set. Nothing
     * here copies one into the other, so code that reads only one never sees the other's value.
     */
    private Integer teaLeaveSchoolRule;// 老师离校规则 0 上午和下午都考勤、1-上午放学无需考勤、2 下午放学无需考勤、3 不需要考勤

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public Integer getLeaveRule() {
        return leaveRule;
    }

    public void setLeaveRule(Integer leaveRule) {
        this.leaveRule = leaveRule;
    }

    public Integer getTeaInSchooleRule() {
        return teaInSchooleRule;
    }

    public void setTeaInSchooleRule(Integer teaInSchooleRule) {
        this.teaInSchooleRule = teaInSchooleRule;
    }

    public Integer getStuLeaveSchoolRule() {
        return stuLeaveSchoolRule;
    }

    public void setStuLeaveSchoolRule(Integer stuLeaveSchoolRule) {
        this.stuLeaveSchoolRule = stuLeaveSchoolRule;
    }

    public Integer getStuInSchoolRule() {
        return stuInSchoolRule;
    }

    public void setStuInSchoolRule(Integer stuInSchoolRule) {
        this.stuInSchoolRule = stuInSchoolRule;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    public Integer getTeaLeaveSchoolRule() {
        return teaLeaveSchoolRule;
    }

    public void setTeaLeaveSchoolRule(Integer teaLeaveSchoolRule) {
        this.teaLeaveSchoolRule = teaLeaveSchoolRule;
    }

    @Override
    public String toString() {
        return "AttendanceLeaveSettingEntity{" +
                "resultMsg='" + resultMsg + '\'' +
                ", leaveRule=" + leaveRule +
                ", teaInSchooleRule=" + teaInSchooleRule +
                ", stuLeaveSchoolRule=" + stuLeaveSchoolRule +
                ", stuInSchoolRule=" + stuInSchoolRule +
                ", resultCode=" + resultCode +
                ", _rc='" + _rc + '\'' +
                ", teaLeaveSchoolRule=" + teaLeaveSchoolRule +
                '}';
    }
}
