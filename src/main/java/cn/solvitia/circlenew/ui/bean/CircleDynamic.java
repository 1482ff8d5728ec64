/*
 * Data holder for one circle dynamic entry in a multi-type list adapter: creator details, content,
 * praise and comment lists, source attributes and status. getItemType picks the row layout from
 * dynamicType, from the media type inside dynamicContent and from source. Two instances are equal
 * when their dynamicId values match, and hashCode uses the same id. The fields are public and are
 * also exposed through getters and setters.
 */
package cn.solvitia.circlenew.ui.bean;

import cn.solvitia.circlenew.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.internal.domain.DynamicTypeEnum;
import cn.solvitia.circlenew.internal.domain.ItemViewTypeEnum;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CircleDynamic<T> implements MultiItemEntity {
    public long dynamicId;
    public long circleId;
    /**
     * Compared against DynamicSourceEnum in getItemType, where a vote or survey source changes a
     * URL entry's row type.
     */
    public int source;
    public long sourceId;
    public long creatorWid;
    public long creatorBlogid;
    public String creatorPhoto;
    public String creatorName;
    public int creatorType;
    /**
     * Compared against DynamicTypeEnum in getItemType; only the media and URL types lead to rows
     * other than text.
     */
    public int dynamicType;
    public DynamicContent dynamicContent;
    private boolean isExpand;
    /**
     * The getters return these lists themselves, so a caller that adds a praise or a comment
     * changes this entry directly.
     */
    public List<DynamicPraise> praiseList;
    public List<DynamicComment> commentList;
    public DynamicSourceAttr dynamicSourceAttr;
    public long createDate;
    public long updateDate;
    public int status;

    public int circleActivityStatus;

    public long participatedDynamicId;

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getCreatorWid() {
        return creatorWid;
    }

    public void setCreatorWid(long creatorWid) {
        this.creatorWid = creatorWid;
    }

    public long getCreatorBlogid() {
        return creatorBlogid;
    }

    public void setCreatorBlogid(long creatorBlogid) {
        this.creatorBlogid = creatorBlogid;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(int creatorType) {
        this.creatorType = creatorType;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public DynamicContent getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(DynamicContent dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<DynamicPraise> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<DynamicPraise> praiseList) {
        this.praiseList = praiseList;
    }

    public List<DynamicComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DynamicComment> commentList) {
        this.commentList = commentList;
    }

    public DynamicSourceAttr getDynamicSourceAttr() {
        return dynamicSourceAttr;
    }

    public void setDynamicSourceAttr(DynamicSourceAttr dynamicSourceAttr) {
        this.dynamicSourceAttr = dynamicSourceAttr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getCircleActivityStatus() {
        return circleActivityStatus;
    }

    public void setCircleActivityStatus(int circleActivityStatus) {
        this.circleActivityStatus = circleActivityStatus;
    }

    public long getParticipatedDynamicId() {
        return participatedDynamicId;
    }

    public void setParticipatedDynamicId(long participatedDynamicId) {
        this.participatedDynamicId = participatedDynamicId;
    }

    /**
     * Starts from the text row type and changes it only for known combinations, so an unknown
     * dynamicType or media type falls back to text. For example, a MEDIA entry whose media type is
     * VIDEO gives the video row. A URL entry from a VOTE source gives the vote/survey row instead
     * of the URL row.
     */
    @Override
    public int getItemType() {
        int itemViewType = ItemViewTypeEnum.ITEM_VIEW_TYPE_TEXT.getItemViewType();
        if (dynamicType == DynamicTypeEnum.MEDIA.getDynamicType()) {//多媒体
            // For media entries, dynamicContent and its mediaData are read without null checks, so
            // both must be set before the adapter asks for the item type.
            if (dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.IMAGE.getMediaType()) {//图片
                itemViewType = ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType();
            } else if (dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.VIDEO.getMediaType()) {//视频
                itemViewType = ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType();
            } else if (dynamicContent.mediaData.mediaType == DynamicMediaTypeEnum.VOICE.getMediaType()) {//音频
                itemViewType = ItemViewTypeEnum.ITEM_VIEW_TYPE_AUDIO.getItemViewType();
            }
        } else if (dynamicType == DynamicTypeEnum.URL.getDynamicType()) {//url
            itemViewType = ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType();

            // Checked after the URL type is set, so a vote or survey source replaces it; any other
            // source keeps the URL row.
            if (source == DynamicSourceEnum.VOTE.getDynamicSource() ||
                    source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                itemViewType = ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType();
            }
        }
        return itemViewType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CircleDynamic that = (CircleDynamic) o;

        // Only dynamicId decides equality, so an updated copy of an entry with new praise or
        // comments still equals the old one, and lookups such as indexOf match it by id.
        if (dynamicId != that.getDynamicId()) return false;
        return dynamicId == that.getDynamicId();

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves. For id 0x100000005,
        // the halves 1 and 5 give 4, and equal ids always give equal hashes.
        return (int) (dynamicId ^ (dynamicId >>> 32));
    }
}
