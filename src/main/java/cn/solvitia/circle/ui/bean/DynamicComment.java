/*
 * Holds one comment record as plain mutable data: public fields for the ids, the commenter and
 * replier details, the text and the time, each with a getter and setter that read or write the
 * field directly. Identity comes from commentId alone through equals and hashCode, so collections
 * treat two instances with the same commentId as one comment even when their other fields differ.
 */
package cn.solvitia.circle.ui.bean;

public class DynamicComment {


    public long webId;
    /**
     * The only field that equals and hashCode read. Changing it while the object sits in a HashSet
     * or serves as a HashMap key leaves it filed under the old hash, so lookups then miss it.
     */
    public long commentId;
    public long dynamicId;
    public long circleId;
    public long commenterWid;
    public long commenterBlogid;
    public String commenterPhoto;
    public String commenterName;
    public int commenterType;
    public String commentContent;
    public long replierWid;
    public long replierBlogid;
    public String replierPhoto;
    public String replierName;
    public int replierType;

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

    /**
     * Declared after the accessors but part of the same record; equals and hashCode do not use it.
     */
    public long createDate; // 评论时间

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public boolean equals(Object o) {
        // A same reference returns true at once. Null or any other runtime class, including a
        // subclass, is unequal, because getClass is compared rather than instanceof.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicComment that = (DynamicComment) o;
        // The early return and the final comparison both test commentId, so the result depends on
        // that field only.
        if (commentId != that.getCommentId()) return false;
        return commentId == that.getCommentId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, which matches equals
        // on commentId. For example, commentId 0x100000002 gives 1 ^ 2 in the low bits, so the
        // hash is 3.
        return (int) (commentId ^ (commentId >>> 32));
    }

}
