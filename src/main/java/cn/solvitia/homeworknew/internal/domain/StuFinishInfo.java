/*
 * Parcelable record of one student's progress on a homework: ids, name, avatar, comment state,
 * patch flag, commit time and star flag. writeToParcel and CREATOR.createFromParcel form a pair
 * that must keep the same field order and types. Any field added to one side needs the same
 * position on the other, or every later field reads shifted data.
 */
package cn.solvitia.homeworknew.internal.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class StuFinishInfo implements Parcelable {

	private int webId;//用户id发布时需要
	private int userId; //用户id
	private String personName;
	private int stuId;
	/**
	 * A five-value comment code, from 0 to 5, with values 2 to 5 encoding the star and excellence
	 * state together.
	 */
	private String avatar;
	/**
	 *  0未提交    1未点评
	 *	2：未点星，未点优，3：未点星，已点优
	 *	4：已点星，未点优，5：已点星，已点优
	 */
	private int isComment;
	/**
	 * Written and read as an int, 1 for true and 0 for false.
	 */
	private boolean commitAfterCommentFlag; //点评后作业有改变
	private int patchFlag;//是否补交
	private long commitDate; // 提交时间
	private int excellentFlag;
	
	public int getWebId() {
		return webId;
	}
	public void setWebId(int webId) {
		this.webId = webId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public int getStuId() {
		return stuId;
	}
	public void setStuId(int stuId) {
		this.stuId = stuId;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public int getIsComment() {
		return isComment;
	}
	public void setIsComment(int isComment) {
		this.isComment = isComment;
	}
	
	public boolean isCommitAfterCommentFlag() {
		return commitAfterCommentFlag;
	}
	public void setCommitAfterCommentFlag(boolean commitAfterCommentFlag) {
		this.commitAfterCommentFlag = commitAfterCommentFlag;
	}
	public int getPatchFlag() {
		return patchFlag;
	}
	public void setPatchFlag(int patchFlag) {
		this.patchFlag = patchFlag;
	}
	public long getCommitDate() {
		return commitDate;
	}
	public void setCommitDate(long commitDate) {
		this.commitDate = commitDate;
	}
	public int getExcellentFlag() {
		return excellentFlag;
	}
	public void setExcellentFlag(int excellentFlag) {
		this.excellentFlag = excellentFlag;
	}
	
	/**
	 * Returns 0 because the parcel carries only primitives and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(webId);
		dest.writeInt(userId);
		dest.writeInt(stuId);
		dest.writeString(avatar);
		dest.writeString(personName);
		dest.writeInt(isComment);
		dest.writeInt(excellentFlag);
		dest.writeInt(patchFlag);
		dest.writeInt(commitAfterCommentFlag?1:0);
		dest.writeLong(commitDate);
	}

	/**
	 * Parcelable requires this public static CREATOR field to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<StuFinishInfo> CREATOR = new Parcelable.Creator<StuFinishInfo>() {

		@Override
		public StuFinishInfo createFromParcel(Parcel source) {
			// Reads the values back in exactly the order writeToParcel wrote them. Any int other
			// than 1 for the flag becomes false.
			StuFinishInfo info = new StuFinishInfo();
			info.webId = source.readInt();
			info.userId = source.readInt();
			info.stuId = source.readInt();
			info.avatar = source.readString();
			info.personName = source.readString();
			info.isComment = source.readInt();
			info.excellentFlag = source.readInt();
			info.patchFlag = source.readInt();
			info.commitAfterCommentFlag = source.readInt() == 1;
			info.commitDate = source.readLong();
			return info;
		}

		@Override
		public StuFinishInfo[] newArray(int size) {
			// Lets the framework allocate typed arrays when a list of these is unparcelled.
			return new StuFinishInfo[size];
		}

	};
}
