/*
 * Serializable model of one homework as listed or shown in detail: ids, subject, teacher, dates,
 * flags, attachments, class totals and the current user's commit and comment state. Apart from the
 * getters and setters, the class has a static copyOnlyDetail that pours the descriptive fields of
 * one model into another. It leaves out the per-user and count fields, so the counts and status on
 * the receiving object survive the merge.
 */
package cn.solvitia.homeworknew.internal.domain;

import cn.solvitia.commons.domain.TtlModel;

import java.io.Serializable;
import java.util.List;

public class HomeworkModel implements Serializable {
	/**
	 * Three distinct feedback codes, 0 to 2.
	 */
	public static final int FEED_BACK_NO = 0;
	public static final int FEED_BACK_FINISH = 1;
	public static final int FEED_BACK_COMMIT = 2;
	/** 普通作业类型 */
	public static final int  WBA_TYPE_NORMAL = 0;
	/** 跟读part */
	public static final int  WBA_TYPE_READ = 1;
	/** 同步学part */
	public static final int  WBA_TYPE_TBX = 2;
	/**
	 * WBA_TYPE_ codes run 0 to 4, one per kind of work part.
	 */
	public static final int  WBA_TYPE_KSL = 3;
	public static final int  WBA_TYPE_TTL = 4;

	private int wid; /* 作业id */
    private int subjectId; /* 小学大学才有学科 */
    private String subjectName; /* 小学大学才有学科 */
    private String name; /* 作业名称 */
    private String content;/* 内容 */
    private int webId; /* 任课老师id */
    private String teacherName; /* 老师姓名 */
    private String destDescribe; /* 对象描述 */
    private long beginDate; /* 开始时间 */
    private long endDate; /* 结束时间 */
    private int duration;  /* 完成时长 */
    private int isSms; /* 是否发送短信 1是；0否 */
    private int isFeedback;  /* 是否提交后查看 */
    private int hasAttach;
    private long createDate;  /* 布置时间 */
    private int source; /* 1 老师作业； 2 行课作业 */
    private long sendDate;  /* 布置时间 */
    private int isEnd;  /* 是否结束 1是；0否 */
    private List<AttachFileModel> attachList;
    /**
     * The TtlModel type is imported from the shared commons package, so this list holds objects
     * defined outside this domain package.
     */
    private List<TtlModel> wbaAppList;
    /**
     * totalNum and finishNum are stored independently; nothing here keeps finishNum at or below
     * totalNum.
     */
    private int totalNum; /* 总人数 */
    private int finishNum; /* 完成总人数 */
    private int commitStatus;//提交状态 1表示未提交；2表示已提交；4表示逾期未提交
    private int commentStatus; /* 点评状态 0表示未点评；1表示已点评 */
	private int excellentFlag; /* 加星标志0表示学生未获得过星；1表示学生获得过星 */
    private int showDateFlag;//是否显示时间
    private String showDate;
    private int patchFlag;//是否补交
    private int hasRead; //是否已读
    private int homeworkType; //区分外部作业，点评，练习 1表示练习 2表示点评
    /**
     * Any int is accepted; nothing checks it against the WBA_TYPE_ constants above.
     */
    private int wbaType;
    private int isTiming;
    
	public int getWbaType() {
		return wbaType;
	}
	public void setWbaType(int wbaType) {
		this.wbaType = wbaType;
	}
	public int getIsTiming() {
		return isTiming;
	}
	public void setIsTiming(int isTiming) {
		this.isTiming = isTiming;
	}
	public int getWid() {
		return wid;
	}
	public void setWid(int wid) {
		this.wid = wid;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getWebId() {
		return webId;
	}
	public void setWebId(int webId) {
		this.webId = webId;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getDestDescribe() {
		return destDescribe;
	}
	public void setDestDescribe(String destDescribe) {
		this.destDescribe = destDescribe;
	}
	public long getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(long beginDate) {
		this.beginDate = beginDate;
	}
	public long getEndDate() {
		return endDate;
	}
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getIsSms() {
		return isSms;
	}
	public void setIsSms(int isSms) {
		this.isSms = isSms;
	}
	public int getIsFeedback() {
		return isFeedback;
	}
	public void setIsFeedback(int isFeedback) {
		this.isFeedback = isFeedback;
	}
	public int getHasAttach() {
		return hasAttach;
	}
	public void setHasAttach(int hasAttach) {
		this.hasAttach = hasAttach;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public long getSendDate() {
		return sendDate;
	}
	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}
	public int getIsEnd() {
		return isEnd;
	}
	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}
	public List<AttachFileModel> getAttachList() {
		return attachList;
	}
	public void setAttachList(List<AttachFileModel> attachList) {
		this.attachList = attachList;
	}
	public List<TtlModel> getWbaAppList() {
		return wbaAppList;
	}
	public void setWbaAppList(List<TtlModel> wbaAppList) {
		this.wbaAppList = wbaAppList;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public int getFinishNum() {
		return finishNum;
	}
	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}
	
	public int getCommitStatus() {
		return commitStatus;
	}
	public void setCommitStatus(int commitStatus) {
		this.commitStatus = commitStatus;
	}
	public int getCommentStatus() {
		return commentStatus;
	}
	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}
	public int getExcellentFlag() {
		return excellentFlag;
	}
	public void setExcellentFlag(int excellentFlag) {
		this.excellentFlag = excellentFlag;
	}
	public int getShowDateFlag() {
		return showDateFlag;
	}
	public void setShowDateFlag(int showDateFlag) {
		this.showDateFlag = showDateFlag;
	}
	public String getShowDate() {
		return showDate;
	}
	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}
	public int getPatchFlag() {
		return patchFlag;
	}
	public void setPatchFlag(int patchFlag) {
		this.patchFlag = patchFlag;
	}
	public int getHasRead() {
		return hasRead;
	}
	public void setHasRead(int hasRead) {
		this.hasRead = hasRead;
	}
	public int getHomeworkType() {
		return homeworkType;
	}
	public void setHomeworkType(int homeworkType) {
		this.homeworkType = homeworkType;
	}
	
	/**
	 * Despite the names, data flows from dest into source. If source is a HomeworkModel, 25 fields
	 * are copied from dest onto it and source is returned. The other 7 fields keep source's own
	 * values: totalNum, finishNum, commitStatus, commentStatus, excellentFlag, hasRead and
	 * homeworkType. Example: source has finishNum 12 and name "A", dest has name "B"; the result
	 * is source, now named "B", with finishNum still 12. A null or non-HomeworkModel source
	 * returns dest untouched. A null dest with a HomeworkModel source throws NullPointerException
	 * on the first getter.
	 */
	public static HomeworkModel copyOnlyDetail(Object source, HomeworkModel dest){
		if(source==null){
			return dest;
		}
		if(!(source instanceof HomeworkModel)){
			return dest;
		}
		HomeworkModel newHomework = (HomeworkModel)source;
		newHomework.setWbaType(dest.getWbaType());
		newHomework.setIsTiming(dest.getIsTiming());
		newHomework.setWid(dest.getWid());
		newHomework.setSubjectId(dest.getSubjectId());
		newHomework.setSubjectName(dest.getSubjectName());
		newHomework.setName(dest.getName());
		newHomework.setContent(dest.getContent());
		newHomework.setWebId(dest.getWebId());
		newHomework.setTeacherName(dest.getTeacherName());
		newHomework.setDestDescribe(dest.getDestDescribe());
		newHomework.setBeginDate(dest.getBeginDate());
		newHomework.setEndDate(dest.getEndDate());
		newHomework.setDuration(dest.getDuration());
		newHomework.setIsSms(dest.getIsSms());
		newHomework.setIsFeedback(dest.getIsFeedback());
		newHomework.setHasAttach(dest.getHasAttach());
		newHomework.setCreateDate(dest.getCreateDate());
		newHomework.setSource(dest.getSource());
		newHomework.setSendDate(dest.getSendDate());
		newHomework.setIsEnd(dest.getIsEnd());
		// Both lists are copied by reference, so after the call source and dest share the same
		// attachment and app list objects.
		newHomework.setAttachList(dest.getAttachList());
		newHomework.setWbaAppList(dest.getWbaAppList());
		newHomework.setShowDateFlag(dest.getShowDateFlag());
		newHomework.setShowDate(dest.getShowDate());
		newHomework.setPatchFlag(dest.getPatchFlag());
		return newHomework;
	}
}
