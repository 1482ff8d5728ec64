/*
 * Serializable description of one circle in the circle module. It holds the owning web id, unit
 * and organization names, role, a set of int flags, background URL, status, creation time, and
 * teacher and student counts. The presenter saves lists of these per web id in the local database
 * and passes them to the view, and fragments receive one through circleChange. Equality and
 * hashing use only circleId.
 */
package cn.solvitia.circlenew.ui.bean;

import java.io.Serializable;

/**
 * Serializable lets a whole CircleInfo be written with Java serialization; every field is a
 * primitive or a String, so no other type needs to implement it.
 */
public class CircleInfo implements Serializable{
    public long webId;
    public long unitId;
    public String unitName;
    public String orgName;
    public int unitType;
    public int unitRole;
    public long circleId;
    public String circleNickname;
    public String backgroundUrl;

    /**
     * These flags are plain ints; this class neither checks nor interprets their values.
     */
    public int manageAuth;
    public int userAuthFlag;
    public int userPublishFlag;
    public int userCommentFlag;

    public int publishFlag;
    public int commentFlag;

    public int userSetFlag;

    public int status;
    public long createDate;

    public int teacherNum;
    public int stuNum;

    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitRole() {
        return unitRole;
    }

    public void setUnitRole(int unitRole) {
        this.unitRole = unitRole;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getCircleNickname() {
        return circleNickname;
    }

    public void setCircleNickname(String circleNickname) {
        this.circleNickname = circleNickname;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getPublishFlag() {
        return publishFlag;
    }

    public void setPublishFlag(int publishFlag) {
        this.publishFlag = publishFlag;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getManageAuth() {
        return manageAuth;
    }

    public void setManageAuth(int manageAuth) {
        this.manageAuth = manageAuth;
    }

    public void setUserPublishFlag(int userPublishFlag) {
        this.userPublishFlag = userPublishFlag;
    }

    public void setUserCommentFlag(int userCommentFlag) {
        this.userCommentFlag = userCommentFlag;
    }


    public void setUserAuthFlag(int userAuthFlag) {
        this.userAuthFlag = userAuthFlag;
    }

    public void setUserSetFlag(int userSetFlag) {
        this.userSetFlag = userSetFlag;
    }

    public int getUserPublishFlag() {
        return userPublishFlag;
    }

    public int getUserSetFlag() {
        return userSetFlag;
    }

    public int getUserCommentFlag() {
        return userCommentFlag;
    }

    public int getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(int teacherNum) {
        this.teacherNum = teacherNum;
    }

    public int getStuNum() {
        return stuNum;
    }

    public void setStuNum(int stuNum) {
        this.stuNum = stuNum;
    }

    public int getUserAuthFlag() {
        return userAuthFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CircleInfo that = (CircleInfo) o;

        // Only circleId decides equality, so two entries for different units or web ids that share
        // a circleId count as equal, and a set of CircleInfo keeps just one of them.
        if (circleId != that.getCircleId()) return false;
        return circleId == that.getCircleId();

    }

    @Override
    public int hashCode() {
        // XORs the high and low 32-bit halves of circleId. For circleId 0x200000003, the halves 2
        // and 3 give 1.
        return (int) (circleId ^ (circleId >>> 32));
    }
}
