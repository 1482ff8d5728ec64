/*
 * Records one retrieval from a locker: the device and grid, how the item was taken out, the
 * student, the time, and the grid's size class. It only stores private fields behind getters and
 * setters, with no checks on any value.
 */
package com.solvitia.nm.campus.entity.lockertea;

import java.io.Serializable;

public class LockerUsedHistory implements Serializable {
	private String deviceName,gridNo,outModeName,studentName;
	private long outTime;
	/**
	 * This is a plain int, so values other than 1 to 3, including the default 0, are stored as
	 * given.
	 */
	private int sizeFlag;//1-大型 2-中型 3-小型
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public String getOutModeName() {
		return outModeName;
	}
	public void setOutModeName(String outModeName) {
		this.outModeName = outModeName;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getGridNo() {
		return gridNo;
	}
	public void setGridNo(String gridNo) {
		this.gridNo = gridNo;
	}
	public long getOutTime() {
		return outTime;
	}
	public void setOutTime(long outTime) {
		this.outTime = outTime;
	}
	public int getSizeFlag() {
		return sizeFlag;
	}
	public void setSizeFlag(int sizeFlag) {
		this.sizeFlag = sizeFlag;
	}
	
}
