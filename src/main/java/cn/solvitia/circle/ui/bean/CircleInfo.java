/*
 * Serializable description of one circle and the current user's standing in it. It covers the
 * owning organisation and unit, nickname, background image, circle-wide publish and comment flags,
 * the user's role and per-user permission flags, status and teacher and student counts. It has no
 * logic beyond accessors and equality. equals and hashCode depend only on circleId, so the same
 * circle loaded twice compares equal even if the permission data differs. It is the type passed to
 * circleChange in the fragment base class. Being Serializable, it can travel as a whole in a
 * Bundle or Intent extra.
 */
package cn.solvitia.circle.ui.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping members changes that value, and instances serialized under the old shape can then no
 * longer be read back.
 */
public class CircleInfo implements Serializable {

    /**
     * WebID
     **/
    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    /**
     * Like every field here, it is public and also reachable through accessors. Numeric fields
     * read 0 and strings read null until set.
     */
    public long webId;

    /**
     * 所属校户名称
     **/
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String orgName;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public long unitId;

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int unitType;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String unitName;
    /**
     * 用户角色
     **/

    public int getUnitRole() {
        return unitRole;
    }

    public void setUnitRole(int unitRole) {
        this.unitRole = unitRole;
    }

    public int unitRole;

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    /**
     * 班级圈ID
     **/

    public long circleId;

    public String getCircleNickname() {
        return circleNickname;
    }

    public void setCircleNickname(String circleNickname) {
        this.circleNickname = circleNickname;
    }

    public String circleNickname;

    /**
     * 背景图
     **/
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String backgroundUrl;

    public int getPublishFlag() {
        return publishFlag;
    }

    public void setPublishFlag(int publishFlag) {
        this.publishFlag = publishFlag;
    }

    /**
     * 发表权限标志：0表示不允许发表；1表示允许发表
     **/
    public int publishFlag;

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    /**
     * 评论权限标志：0表示不允许评论；1表示允许评论
     **/
    public int commentFlag;

    public int status;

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

    public long createDate;

    public int getManageAuth() {
        return manageAuth;
    }

    public void setManageAuth(int manageAuth) {
        this.manageAuth = manageAuth;
    }

    /**
     * All four user flags are plain ints with no range check. Any value given is stored and
     * returned unchanged.
     */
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


    /**
     * 用户权限
     **/
    public int manageAuth;
    /**
     * 用户权限-允许发表
     **/
    public int userPublishFlag;
    /**
     * 用户权限-允许点赞／评论
     **/
    public int userCommentFlag;
    /**
     * 用户权限－允许审核
     **/
    public int userAuthFlag;
    /**
     * 用户权限-允许设置
     **/
    public int userSetFlag;

    /**
     * Plain counts that default to 0 when not set. Nothing here keeps them in step with the actual
     * membership.
     */
    public int teacherNum;

    public int stuNum;

    /**
     * Requires the same class and compares circleId alone. Two entries for the same circle with
     * different roles, names or flags are therefore still equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CircleInfo circleEntity = (CircleInfo) o;
        if (circleId != circleEntity.getCircleId())
            return false;
        return circleId == circleEntity.getCircleId();
    }

    /**
     * XOR of the high and low halves of circleId, consistent with equals. For example, circleId -1
     * is 0xFFFFFFFF_FFFFFFFF. Shifting gives 0x00000000_FFFFFFFF, and XOR gives
     * 0xFFFFFFFF_00000000, which casts to 0.
     */
    @Override
    public int hashCode() {
        return (int) (circleId ^ (circleId >>> 32));
    }
}
