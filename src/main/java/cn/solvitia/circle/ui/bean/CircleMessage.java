/*
 * Data for one entry in the circle message list: a praise or a comment tied to a post. msgType
 * holds which kind it is, and dynamicType and dynamicContentSummary describe the post it refers
 * to. The creator and replier fields carry ids, names and photos for display. There is no equals
 * or hashCode, so instances compare by identity.
 */
package cn.solvitia.circle.ui.bean;

public class CircleMessage<T>{

    /**
     * Codes for msgType, equal to the 1 and 2 values documented on that field. They are plain
     * ints, so nothing stops other values from being stored.
     */
    public final static int PRAISE_MSG = 1;
    public final static int COMMENT_MSG = 2;

    /**
     * Codes for dynamicType in this class. They are plain int constants, and the setter accepts
     * any value without checking it against them.
     */
    public final static int TEXT_DYNAMIC = 1;
    public final static int MEDIA_DYNAMIC = 2;
    public final static int URL_DYNAMIC = 3;

    /**
     * 班级圈ID, 外键
     **/
    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public long circleId;

    /**
     * 评论ID
     **/
    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long commentId;

    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public long webId;
    /**
     * 班级圈动态ID, 外键
     **/
    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long dynamicId;

    /**
     * 动态类型
     **/
    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public int dynamicType;
    /**
     * 动态内容摘要
     **/

    public MessageDynamicContentSummary getDynamicContentSummary() {
        return dynamicContentSummary;
    }

    public void setDynamicContentSummary(MessageDynamicContentSummary dynamicContentSummary) {
        this.dynamicContentSummary = dynamicContentSummary;
    }

    /**
     * Typed as MessageDynamicContentSummary, not the DynamicContent type CircleDynamic uses, so
     * the two cannot be swapped without conversion. It is null until set.
     */
    public MessageDynamicContentSummary dynamicContentSummary;
    /**
     * 消息类型：1点赞　2评论
     **/
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int msgType;

    /**
     * 评论内容
     **/

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String commentContent;


    /**
     * Declared here, away from its documented accessors at the end of the class. It defaults to 0
     * until set.
     */
    public long praiseId;

    /**
     * 创建者WEBID 评论回复
     **/
    public long getCreatorWid() {
        return creatorWid;
    }

    public void setCreatorWid(long creatorWid) {
        this.creatorWid = creatorWid;
    }

    public long creatorWid;

    /**
     * 创建者名称 评论回复
     **/
    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String creatorName;

    /**
     * 创建者照片　评论回复
     **/
    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public String creatorPhoto;

    /**
     * 被评论者的WEBID　追加评论对评论追加
     **/
    public long getReplierWid() {
        return replierWid;
    }

    public void setReplierWid(long replierWid) {
        this.replierWid = replierWid;
    }

    /**
     * The replier fields default to 0 and null when never set. Code that displays them has to
     * tolerate those values.
     */
    public long replierWid;

    /**
     * 被评论者名称　追加评论对评论追加
     **/
    public String getReplierName() {
        return replierName;
    }

    public void setReplierName(String replierName) {
        this.replierName = replierName;
    }

    public String replierName;

    /**
     * 被评论者头像　追加评论对评论追加
     **/
    public String getReplierPhoto() {
        return replierPhoto;
    }

    public void setReplierPhoto(String replierPhoto) {
        this.replierPhoto = replierPhoto;
    }

    public String replierPhoto;

    /**
     * 创建时间
     **/
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long createDate;

    /**
     * 点赞ID
     **/
    public long getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(long praiseId) {
        this.praiseId = praiseId;
    }

}
