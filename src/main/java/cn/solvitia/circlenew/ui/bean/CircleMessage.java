/*
 * Plain data holder for one circle notification, a praise or a comment, carrying the circle,
 * dynamic and comment ids, the creator and replier identities, a summary of the dynamic's content
 * and a creation time. Every field is public and also has a getter and setter that read or write
 * that same field with no checks, so direct field access and accessor calls are interchangeable.
 */
package cn.solvitia.circlenew.ui.bean;

public class CircleMessage<T> {

    /**
     * Values for msgType; neither setMsgType nor any other member here checks that msgType holds
     * one of them, so any int is stored as given.
     */
    public static final int PRAISE_MSG = 1,COMMENT_MSG = 2;
    /**
     * Unset long ids default to 0, so this class alone cannot tell a 0 id apart from an id that
     * was never set.
     */
    public long circleId,commentId,webId,dynamicId;
    public int dynamicType,msgType;
    /**
     * Null until set, so callers reading its text, media or link data must handle the null case.
     */
    public MessageDynamicContentSummary dynamicContentSummary;
    public String commentContent;
    public long creatorWid,replierWid,createDate;
    public String creatorPhoto,creatorName,replierPhoto,replierName;
    public long praiseId;

    /**
     * Values for dynamicType, kept apart from the message-type constants even though both sets
     * start at 1, so a 1 means praise in msgType but text in dynamicType.
     */
    public static final int TEXT_DYNAMIC = 1, MEDIA_DYNAMIC = 2, URL_DYNAMIC = 3;

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public MessageDynamicContentSummary getDynamicContentSummary() {
        return dynamicContentSummary;
    }

    public void setDynamicContentSummary(MessageDynamicContentSummary dynamicContentSummary) {
        this.dynamicContentSummary = dynamicContentSummary;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCreatorWid() {
        return creatorWid;
    }

    public void setCreatorWid(long creatorWid) {
        this.creatorWid = creatorWid;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public long getReplierWid() {
        return replierWid;
    }

    public void setReplierWid(long replierWid) {
        this.replierWid = replierWid;
    }

    public String getReplierName() {
        return replierName;
    }

    public void setReplierName(String replierName) {
        this.replierName = replierName;
    }

    public String getReplierPhoto() {
        return replierPhoto;
    }

    public void setReplierPhoto(String replierPhoto) {
        this.replierPhoto = replierPhoto;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(long praiseId) {
        this.praiseId = praiseId;
    }
}
