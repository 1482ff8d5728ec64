/*
 * Carries one clock-in result: its author, text, attached files, creation time as a long,
 * comments, an excellent flag and a revoke flag. Only commentList and excellentFlag have setters,
 * so they are the only fields that can change on an existing object.
 */
package cn.solvitia.clocktask.internal.domain;

import cn.solvitia.base.commons.domain.FileInfo;
import java.util.List;

/**
 * 一条打卡成果
 */
public class ClockResultModel {

    private long resultId;
    private String userName;
    private String userPhoto;
    private String resultContent;
    private List<FileInfo> fileList;
    private long createDate;
    /**
     * May be null when never set. The getter returns this same list reference, so changes made
     * through it change this object.
     */
    private List<CommentModel> commentList;
    private int excellentFlag;
    /**
     * A boolean with no setter, unlike the int excellentFlag.
     */
    private boolean revokeFlag;

    public long getResultId() {
        return resultId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getResultContent() {
        return resultContent;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentModel> commentList) {
        this.commentList = commentList;
    }

    public int getExcellentFlag() {
        return excellentFlag;
    }

    public void setExcellentFlag(int excellentFlag) {
        this.excellentFlag = excellentFlag;
    }

    public boolean isRevokeFlag() {
        return revokeFlag;
    }
}
