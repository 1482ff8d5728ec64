/*
 * Plain holder for one homework's detail whose work items are ArticleModel entries: homework id,
 * star flag, submission status, star count and the article list. Every field is stored exactly as
 * given, with no computation or validation between setter and getter.
 */
package cn.solvitia.homeworknew.internal.domain;

import cn.solvitia.base.commons.widget.article.ArticleModel;

import java.util.List;

public class ConReadHomeworkDetailModel {

	private int wid;
	private int excellentFlag;//加星标志0表示学生未获得过星；1表示学生获得过星
	private int workStatus;//提交状态
	/**
	 * Kept by reference and null until set; the getter hands back that same list, so edits through
	 * it change this model.
	 */
	private List<ArticleModel> readList;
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

	public List<ArticleModel> getReadList() {
		return readList;
	}

	public void setReadList(List<ArticleModel> readList) {
		this.readList = readList;
	}

	public int getExcellentNum() {
		return excellentNum;
	}

	public void setExcellentNum(int excellentNum) {
		this.excellentNum = excellentNum;
	}
}
