/*
 * Describes one circle feed post (dynamic): its ids, source, creator, type and content, praise and
 * comment lists, status, timestamps and activity fields, plus a view-only expand flag. It
 * implements MultiItemEntity, so a multi-type list adapter asks getItemType which row layout to
 * use. That choice is derived from dynamicType, the media type inside dynamicContent, and the
 * source. equals and hashCode depend only on dynamicId.
 */
package cn.solvitia.circle.ui.bean;

import cn.solvitia.circle.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.internal.domain.DynamicTypeEnum;
import cn.solvitia.circle.internal.domain.ItemViewTypeEnum;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CircleDynamic<T> implements MultiItemEntity {

    /**
     * 圈动态ID
     **/
    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Public like the other data fields, so code can read or write it directly as well as through
     * the accessors. It is the only key used by equals and hashCode.
     */
    public long dynamicId;
    /**
     * 所属班级圈ID ，外键
     **/
    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public long circleId;
    /**
     * 来源类型
     **/
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int source;
    /**
     * 来源ID
     **/
    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long sourceId;

    /**
     * 动态创建者的WebID ，外键
     **/
    public long getCreatorWid() {
        return creatorWid;
    }

    public void setCreatorWid(long creatorWid) {
        this.creatorWid = creatorWid;
    }

    public long creatorWid;

    /**
     * 动态创建者班级圈的BlogID    外键
     **/
    public long getCreatorBlogid() {
        return creatorBlogid;
    }

    public void setCreatorBlogid(long creatorBlogid) {
        this.creatorBlogid = creatorBlogid;
    }

    public long creatorBlogid;
    /**
     * 创建者头像
     **/
    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public String creatorPhoto;
    /**
     * 创建者名称
     **/

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String creatorName;
    /**
     * 创建者身份类型
     **/
    public int getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(int creatorType) {
        this.creatorType = creatorType;
    }

    public int creatorType;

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
     * 动态内容
     **/

    public DynamicContent getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(DynamicContent dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    /**
     * Null until set. getItemType reads through it for MEDIA posts.
     */
    public DynamicContent dynamicContent;

    /**
     * Holds only view state: whether the post is shown expanded. It defaults to false and takes no
     * part in equals or hashCode.
     */
    private boolean isExpand;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * 赞列表
     **/
    public List<DynamicPraise> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<DynamicPraise> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * Both lists are stored and returned as the same objects the caller passed in, and stay null
     * until set.
     */
    public List<DynamicPraise> praiseList;

    /**
     * 评论列表
     **/
    public List<DynamicComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DynamicComment> commentList) {
        this.commentList = commentList;
    }

    public List<DynamicComment> commentList;

    public DynamicSourceAttr getDynamicSourceAttr() {
        return dynamicSourceAttr;
    }

    public void setDynamicSourceAttr(DynamicSourceAttr dynamicSourceAttr) {
        this.dynamicSourceAttr = dynamicSourceAttr;
    }

    public DynamicSourceAttr dynamicSourceAttr;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int status;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long createDate;

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public long updateDate;

    public int getCircleActivityStatus() {
        return circleActivityStatus;
    }

    public void setCircleActivityStatus(int circleActivityStatus) {
        this.circleActivityStatus = circleActivityStatus;
    }

    /**
     * 点评活动的状态
     **/
    public int circleActivityStatus;

    public long getParticipatedDynamicId() {
        return participatedDynamicId;
    }

    public void setParticipatedDynamicId(long participatedDynamicId) {
        this.participatedDynamicId = participatedDynamicId;
    }

    public long participatedDynamicId;

    /**
     * Starts from the text layout and narrows it down. MEDIA posts pick photo, video or audio by
     * mediaType and stay text for any other media type. URL posts use the link layout unless their
     * source is VOTE or SURVEY. Any other dynamicType remains text.
     */
    @Override
    public int getItemType() {
        int itemType = ItemViewTypeEnum.ITEM_VIEW_TYPE_TEXT.getItemViewType();
        if (dynamicType == DynamicTypeEnum.MEDIA.getDynamicType()) {
            // For MEDIA posts, dynamicContent and its mediaData must be non-null, because
            // mediaType is read here without a check.
            if (dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.IMAGE.getMediaType()) {
                itemType = ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType();
            } else if (dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.VIDEO.getMediaType()) {
                itemType = ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType();
            } else if (dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.VOICE.getMediaType()) {
                itemType = ItemViewTypeEnum.ITEM_VIEW_TYPE_AUDIO.getItemViewType();
            }
        } else if (dynamicType == DynamicTypeEnum.URL.getDynamicType()) {
            itemType = ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType();

            // Runs after the URL assignment and overrides it. For example, a URL post whose source
            // equals SURVEY's code gets the vote/survey item type instead of the link type.
            if (source == DynamicSourceEnum.VOTE.getDynamicSource() || source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                itemType = ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType();
            }
        }
        return itemType;
    }

    /**
     * Requires the same class, and two posts are equal exactly when their dynamicId values match.
     * An updated copy of a post with new comments or status therefore still equals the old
     * instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CircleDynamic circleDynamic = (CircleDynamic) o;
        if (dynamicId != circleDynamic.getDynamicId())
            return false;
        return dynamicId == circleDynamic.getDynamicId();
    }

    /**
     * XOR of the high and low 32 bits of dynamicId, consistent with equals. For example, dynamicId
     * 5 hashes to 5.
     */
    @Override
    public int hashCode() {
        return (int) (dynamicId ^ (dynamicId >>> 32));
    }
}
