/*
 * Data holder for one comment on a dynamic, naming the commenter and a replier with their ids,
 * blog ids, types, names and photos. Public fields and their accessors share the same storage.
 * Equality and hashing use commentId alone, so collections treat comments with the same commentId
 * as one entry whatever their text or authors.
 */
package cn.solvitia.circlenew.ui.bean;

public class DynamicComment {
    public long circleId,commentId,webId,dynamicId;
    /**
     * The replier fields are independent of the commenter fields and keep 0 or null until set.
     */
    public long commenterWid,commenterBlogid,replierWid,replierBlogid,createDate;
    public String commentContent;
    public int commenterType,replierType;
    public String commenterPhoto,commenterName,replierPhoto,replierName;

    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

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

    public long getCommenterWid() {
        return commenterWid;
    }

    public void setCommenterWid(long commenterWid) {
        this.commenterWid = commenterWid;
    }

    public long getCommenterBlogid() {
        return commenterBlogid;
    }

    public void setCommenterBlogid(long commenterBlogid) {
        this.commenterBlogid = commenterBlogid;
    }

    public String getCommenterPhoto() {
        return commenterPhoto;
    }

    public void setCommenterPhoto(String commenterPhoto) {
        this.commenterPhoto = commenterPhoto;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public int getCommenterType() {
        return commenterType;
    }

    public void setCommenterType(int commenterType) {
        this.commenterType = commenterType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getReplierWid() {
        return replierWid;
    }

    public void setReplierWid(long replierWid) {
        this.replierWid = replierWid;
    }

    public long getReplierBlogid() {
        return replierBlogid;
    }

    public void setReplierBlogid(long replierBlogid) {
        this.replierBlogid = replierBlogid;
    }

    public String getReplierPhoto() {
        return replierPhoto;
    }

    public void setReplierPhoto(String replierPhoto) {
        this.replierPhoto = replierPhoto;
    }

    public String getReplierName() {
        return replierName;
    }

    public void setReplierName(String replierName) {
        this.replierName = replierName;
    }

    public int getReplierType() {
        return replierType;
    }

    public void setReplierType(int replierType) {
        this.replierType = replierType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Two comments are equal only when both are exactly DynamicComment, since getClass rejects
     * subclasses, and their commentId values match; every other field is ignored. commentId is
     * public and mutable, so changing it after the object is in a HashSet or used as a HashMap key
     * leaves it in the wrong bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicComment that = (DynamicComment) o;
        if (commentId != that.getCommentId()) return false;
        return commentId == that.getCommentId();
    }

    /**
     * Folds the 64-bit commentId into an int by XOR-ing its high and low halves, consistent with
     * equals. Example: commentId 5 gives 5 ^ 0 = 5; commentId 4294967297, which is 2^32 + 1, gives
     * high half 1 XOR low half 1, so the hash is 0, the same as for commentId 0.
     */
    @Override
    public int hashCode() {
        return (int) (commentId ^ (commentId >>> 32));
    }


}
