/*
 * Describes a locker grid that is currently in use: device number, name and location, grid number,
 * store time, a state code with its display name, a size flag and a content string. Unlike
 * LockerCabinetUsed, it has no extract time, extractor name or out mode.
 */
package com.solvitia.nm.campus.entity.locker;

public class LockerCabinetUsing {
	private String deviceNo;
	private String deviceName;
	private String location;
	private String gridNo;
	private long storeTime;
	/**
	 * state and stateName have separate setters, so the name is not derived from the code and
	 * nothing keeps the two in step.
	 */
	private int state;
	private int sizeFlag;
	private String stateName;
	private String content;
	
	public LockerCabinetUsing() {
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getGridNo() {
		return gridNo;
	}

	public void setGridNo(String gridNo) {
		this.gridNo = gridNo;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getStoreTime() {
		return storeTime;
	}

	public void setStoreTime(long storeTime) {
		this.storeTime = storeTime;
	}

	public int getSizeFlag() {
		return sizeFlag;
	}

	public void setSizeFlag(int sizeFlag) {
		this.sizeFlag = sizeFlag;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
