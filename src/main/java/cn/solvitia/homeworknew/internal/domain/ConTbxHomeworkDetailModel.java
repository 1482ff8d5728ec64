/*
 * Plain holder for one homework's detail whose work items are TbxModel entries: homework id, star
 * flag, submission status, star count and the unit list. Fields are stored as given through
 * getters and setters, and nothing is derived from them or checked.
 */
package cn.solvitia.homeworknew.internal.domain;

import cn.solvitia.base.commons.widget.tbx.TbxModel;

import java.util.List;

public class ConTbxHomeworkDetailModel {

	private int wid;
	private int excellentFlag;	//加星标志0表示学生未获得过星；1表示学生获得过星
	private int workStatus;	//提交状态
	/**
	 * Kept by reference and null until set; the getter returns the same list object, so any change
	 * made through it alters this model too.
	 */
	private List<TbxModel> unitLearnList;
	private int excellentNum;
	
	
	public int getWid() {
		return wid;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}

	public int getExcellentFlag() {
		return excellentFlag;
	}

	public void setExcellentFlag(int excellentFlag) {
		this.excellentFlag = excellentFlag;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	public List<TbxModel> getUnitLearnList() {
		return unitLearnList;
	}

	public void setUnitLearnList(List<TbxModel> unitLearnList) {
		this.unitLearnList = unitLearnList;
	}

	public int getExcellentNum() {
		return excellentNum;
	}

	public void setExcellentNum(int excellentNum) {
		this.excellentNum = excellentNum;
	}
	
	
}
