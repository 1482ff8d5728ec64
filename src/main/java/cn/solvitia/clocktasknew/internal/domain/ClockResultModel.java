/*
 * One clock-in result in this package. It adds the poster's ids and type, a display date string, a
 * praise list, ownerFlag, a streak count and a supplement flag to the clocktask version.
 * createDateStr, commentList, praiseList and excellentFlag have setters, so they can be updated on
 * a loaded object; the rest are fixed. It is Serializable, as are the CommentModel and
 * ClockPraiseModel elements of its lists.
 */
package cn.solvitia.clocktasknew.internal.domain;

import cn.solvitia.base.commons.domain.FileInfo;
import java.io.Serializable;
import java.util.List;

/**
 * 一条打卡成果
 */
public class ClockResultModel implements Serializable {

    private long resultId;
    private long userId;
    private int userType;
    /**
     * Kept separate from userId; no code here relates the two.
     */
    private long studentId;
    private String userName;
    private String userPhoto;
    private String resultContent;
    private List<FileInfo> fileList;
    private long createDate;
    /**
     * Settable independently of createDate; nothing here derives one from the other.
     */
    private String createDateStr;
    private List<CommentModel> commentList;
    /**
     * Because ClockPraiseModel equality is by praiseId only, a praise can be found or removed in
     * this list using any object that carries the same id.
     */
    private List<ClockPraiseModel> praiseList;
    private int excellentFlag;
    /**
     * A boolean with no setter, unlike the int excellentFlag, which can be changed.
     */
    private boolean revokeFlag;
    private int ownerFlag;
    private int continuedCount;
    /**
     * A boolean whose getter is named getSupplementResultFlag rather than isSupplementResultFlag.
     */
    private boolean supplementResultFlag;

    public long getResultId() {
        return resultId;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public long getStudentId() {
        return studentId;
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

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentModel> commentList) {
        this.commentList = commentList;
    }

    public List<ClockPraiseModel> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<ClockPraiseModel> praiseList) {
        this.praiseList = praiseList;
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

    public int getOwnerFlag() {
        return ownerFlag;
    }

    public int getContinuedCount() {
        return continuedCount;
    }

    public boolean getSupplementResultFlag() {
        return supplementResultFlag;
    }
}
