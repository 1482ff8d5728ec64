/*
 * Pairs one student's WbaRecord with that student's list of attachment files, both stored by
 * reference and left null until set.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.util.List;

public class StuHomeworkModel {

	private WbaRecord wbaRecord;
	private List<AttachFileModel> conAttachList;
	public WbaRecord getWbaRecord() {
		return wbaRecord;
	}
	public void setWbaRecord(WbaRecord wbaRecord) {
		this.wbaRecord = wbaRecord;
	}
	public List<AttachFileModel> getConAttachList() {
		return conAttachList;
	}
	public void setConAttachList(List<AttachFileModel> conAttachList) {
		this.conAttachList = conAttachList;
	}
}
