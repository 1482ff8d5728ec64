/*
 * Describes one document item for a list, with plain getters and setters over sender, dates,
 * counts and flags, plus hooks for identity and list type. Equality and hashing use offDocId only,
 * so two instances with the same id match in sets, maps and List.contains even if their other
 * fields differ. getItemType comes from the multi-item adapter interface and returns the fixed
 * type 1, so every instance selects the same adapter layout.
 */
package cn.solvitia.school.internal.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * fileList holds OffDocFileModel objects, so serializing this object also needs the concrete list
 * and every OffDocFileModel in it to be serializable, or it fails with NotSerializableException.
 */
public class OffDocModel implements MultiItemEntity, Serializable {

    private long offDocId;
    private long webId;
    /**
     * title and senderName start as empty strings, so their getters return non-null unless a
     * setter is passed null. receiverDescribe and fileList start as null.
     */
    private String title = "";
    private long senderId;
    private String senderName = "";
    private boolean senderFlag;
    private String receiverDescribe;
    private long createDate;
    private long replyDate;
    private long sendDate;
    private List<OffDocFileModel> fileList;
    private boolean isEnd;
    private int feedbackNum;
    private int replyNum;
    private int totalNum;
    private boolean feedbackFlag;
    private boolean replyFlag;
    private boolean isTiming;
    /**
     * 是否显示发布日期
     */
    private boolean showDateFlag;

    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public long getOffDocId() {
        return offDocId;
    }

    public void setOffDocId(long offDocId) {
        this.offDocId = offDocId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public boolean isSenderFlag() {
        return senderFlag;
    }

    public void setSenderFlag(boolean senderFlag) {
        this.senderFlag = senderFlag;
    }

    public String getReceiverDescribe() {
        return receiverDescribe;
    }

    public void setReceiverDescribe(String receiverDescribe) {
        this.receiverDescribe = receiverDescribe;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(long replyDate) {
        this.replyDate = replyDate;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }


    public boolean isFeedbackFlag() {
        return feedbackFlag;
    }

    public void setFeedbackFlag(boolean feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public boolean isReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }


    public int getFeedbackNum() {
        return feedbackNum;
    }

    public void setFeedbackNum(int feedbackNum) {
        this.feedbackNum = feedbackNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<OffDocFileModel> getFileList() {
        return fileList;
    }

    public void setFileList(List<OffDocFileModel> fileList) {
        this.fileList = fileList;
    }

    public boolean isShowDateFlag() {
        return showDateFlag;
    }

    public void setShowDateFlag(boolean showDateFlag) {
        this.showDateFlag = showDateFlag;
    }

    public boolean isTiming() {
        return isTiming;
    }

    public void setTiming(boolean timing) {
        isTiming = timing;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an OffDocModel with the same id.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OffDocModel that = (OffDocModel) o;
        if (offDocId != that.getOffDocId()) {
            return false;
        }
        return offDocId == that.getOffDocId();
    }

    @Override
    public int hashCode() {
        // Uses the same fold as Long.hashCode: the high 32 bits XOR the low 32 bits, truncated to
        // int. For offDocId 4294967297 (high 1, low 1) the result is 0, and for any id from 0 up
        // to 2^31-1 the result is the id itself.
        return (int) (offDocId ^ (offDocId >>> 32));
    }

    @Override
    public int getItemType() {
        // Returns the constant 1 for every instance, so an adapter that maps item types to layouts
        // has to register type 1 for this model.
        return 1;
    }
}
