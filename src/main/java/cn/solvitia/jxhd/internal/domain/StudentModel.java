/*
 * Serializable bean for one student in a class group: ids, flag values and name, with plain
 * accessors and no checks.
 */
package cn.solvitia.jxhd.internal.domain;

import java.io.Serializable;

public class StudentModel implements Serializable{

	//学生id
	private Integer studentId;
	
	//所属的班级id
	private Integer groupId;
	
	//锁
	private Integer lockFlag;
	
	//消息标志
	private Integer messageFlag;
	
	//新消息标志
	private Integer newFlag;
	
	//学生姓名
	private String stuName;

	/**
	 * Every field is a boxed Integer or String and starts as null, so unboxing an unset id to int
	 * throws NullPointerException.
	 */
	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	/**
	 * The class id of the group this student belongs to.
	 */
	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * No value range is enforced for the flags; whatever the setter receives is stored.
	 */
	public Integer getLockFlag() {
		return lockFlag;
	}

	public void setLockFlag(Integer lockFlag) {
		this.lockFlag = lockFlag;
	}

	public Integer getMessageFlag() {
		return messageFlag;
	}

	public void setMessageFlag(Integer messageFlag) {
		this.messageFlag = messageFlag;
	}

	public Integer getNewFlag() {
		return newFlag;
	}

	public void setNewFlag(Integer newFlag) {
		this.newFlag = newFlag;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	
}
