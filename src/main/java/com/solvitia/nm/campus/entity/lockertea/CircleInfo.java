/*
 * Holds one circle's identity, display settings and counts, together with the current member's
 * permission flags, as a serializable value object. Every field is public and also has a getter
 * and setter, so a read or write through either path reaches the same storage, and no value is
 * checked. Identity is the circle id alone: equals and hashCode both use only circleId, so two
 * instances that differ in name, flags or counts still match as HashSet entries or HashMap keys.
 */
package com.solvitia.nm.campus.entity.lockertea;

import java.io.Serializable;

public class CircleInfo implements Serializable {
	public long webId;
	public long unitId;
	public int unitType;
	public long circleId;
	public String orgName;
	public int publishFlag;//发布标志 -1所有人 0老师 1社区负责人
	public int commentFlag;//评论标志  0所有人 1老师 2群主 3自己 4发布人
	public String backgroundUrl;//背景图片
	public String unitName;//群名称
	public String circleNickname;//群简介
	public int status;//--1群被解散
	public long createDate;//群创建时间
	public int manageAuth;//群管理权限0无上传文件权限 1有上传文件权限
	/**
	 * A new instance starts with 0 in every int field, which the comments on these user flags read
	 * as not allowed rather than as the -1 unset value, so callers that need the unset state must
	 * set -1 themselves.
	 */
	public int userPublishFlag;//群内个人发布权限0不可发布 1可以发布-userPublishFlag=-1，标志未设置成员
	public int userCommentFlag;//群内个人评论权限0不可评论 1可以评论；-1是则人为是未设置
	public int userAuthFlag;//群内个人上传文件权限
	public int userSetFlag;//群内权限设置1可以查看群设置权限 
	public int unitRole;
	public int teacherNum;//老师的数量
	public int stuNum;//群内学生数量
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
	/**
	 * 群创建时间
	 */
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
	/**
	 * 群内发布朋友圈权限
	 */
	public void setUserPublishFlag(int userPublishFlag) {
		this.userPublishFlag = userPublishFlag;
	}
	/**
	 * 群内朋友圈评论权限
	 */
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
		if (this == o)
			return true;
		// Using getClass() rather than instanceof means an instance of a subclass never equals a
		// plain CircleInfo, even when both have the same circleId.
		if (o == null || getClass() != o.getClass())
			return false;
		CircleInfo that = (CircleInfo) o;
		// Only circleId decides equality, and any other field may differ.
		if (circleId != that.getCircleId())
			return false;
		if (circleId != that.getCircleId())
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves, which gives the same
		// result as Long.hashCode; for circleId 0x100000002 the high half 1 XOR the low half 2
		// gives 3. Equal ids always hash alike, which keeps the equals contract.
		return (int) (circleId ^ (circleId >>> 32));
	}
}
