/*
 * Serializable holder for one homework's detail: its id, submission status, star count and star
 * flag, plus a list of WbaRecord entries. Values pass straight through getters and setters with no
 * check or copy, so a list handed to setWbaRecordList is the same list later returned, null
 * included.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;
import java.util.List;

public class ConHomeworkDetailModel implements Serializable {

	private int wid;
	private int workStatus;
	private int excellentNum;
	private int excellentFlag;	//加星标志0表示为加星；1表示已加星
	/**
	 * No default is set, so this stays null until setWbaRecordList is called; callers iterating it
	 * must allow for that.
	 */
	private List<WbaRecord> wbaRecordList;

	public int getExcellentFlag() {
		return excellentFlag;
	}
	public void setExcellentFlag(int excellentFlag) {
		this.excellentFlag = excellentFlag;
	}
	public List<WbaRecord> getWbaRecordList() {
		return wbaRecordList;
	}
	public void setWbaRecordList(List<WbaRecord> wbaRecordList) {
		this.wbaRecordList = wbaRecordList;
	}
	public int getWid() {
		return wid;
	}
	public void setWid(int wid) {
		this.wid = wid;
	}
	public int getWorkStatus() {
		return workStatus;
	}
	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}
	public int getExcellentNum() {
		return excellentNum;
	}
	public void setExcellentNum(int excellentNum) {
		this.excellentNum = excellentNum;
	}
}
