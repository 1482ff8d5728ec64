/*
 * Describes one finished use of a locker grid: the device number, name and location, the grid
 * number, store and extract times, a state code, the extractor's name, a size flag and an out mode
 * with its display name. Numeric fields are primitives that default to 0, so an unset time reads
 * as 0 rather than null.
 */
package com.solvitia.nm.campus.entity.locker;

public class LockerCabinetUsed {
	private String deviceNo;
	private String deviceName;
	private String location;
	private String gridNo;
	/**
	 * Both times are long values with no unit or conversion in this class; the setters store
	 * whatever number the caller passes.
	 */
	private long storeTime;
	private long extractTime;
	private int state;
	private String extractName;
	private int sizeFlag;
	/**
	 * outMode and outModeName are set separately, so nothing keeps the name matching the code.
	 */
	private int outMode;
	private String outModeName;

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

	public long getExtractTime() {
		return extractTime;
	}

	public void setExtractTime(long extractTime) {
		this.extractTime = extractTime;
	}

	public String getExtractName() {
		return extractName;
	}

	public void setExtractName(String extractName) {
		this.extractName = extractName;
	}

	public int getSizeFlag() {
		return sizeFlag;
	}

	public void setSizeFlag(int sizeFlag) {
		this.sizeFlag = sizeFlag;
	}

	public int getOutMode() {
		return outMode;
	}

	public void setOutMode(int outMode) {
		this.outMode = outMode;
	}

	public String getOutModeName() {
		return outModeName;
	}

	public void setOutModeName(String outModeName) {
		this.outModeName = outModeName;
	}
}
