/*
 * Holds one like record as plain mutable data: ids for the like, the post and the circle, the
 * liker's details and the time, each a public field with a direct getter and setter. Equality and
 * hashing use praiserWid alone, so two records from the same liker count as equal even for
 * different posts or praise ids.
 */
package cn.solvitia.circle.ui.bean;

public class DynamicPraise {

    public long webId;
    public long praiseId;
    public long dynamicId;
    public long circleId;// 圈子ID
    /**
     * The only field that equals and hashCode read, so a HashSet of these holds at most one entry
     * per praiserWid. Changing it while the object is stored breaks lookups.
     */
    public long praiserWid;// 点赞人ID
    public long praiserBlogid;// 空间博客ID
    public String praiserPhoto;// 点赞人头像
    public String praiserName;// 点赞人名字
    public int praiserType; // 点赞人身份
    public long createDate;// 点赞时间



    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public long getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(long praiseId) {
        this.praiseId = praiseId;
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

    public long getPraiserWid() {
        return praiserWid;
    }

    public void setPraiserWid(long praiserWid) {
        this.praiserWid = praiserWid;
    }

    public long getPraiserBlogid() {
        return praiserBlogid;
    }

    public void setPraiserBlogid(long praiserBlogid) {
        this.praiserBlogid = praiserBlogid;
    }

    public String getPraiserPhoto() {
        return praiserPhoto;
    }

    public void setPraiserPhoto(String praiserPhoto) {
        this.praiserPhoto = praiserPhoto;
    }

    public String getPraiserName() {
        return praiserName;
    }

    public void setPraiserName(String praiserName) {
        this.praiserName = praiserName;
    }

    public int getPraiserType() {
        return praiserType;
    }

    public void setPraiserType(int praiserType) {
        this.praiserType = praiserType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass makes instances of a subclass unequal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        DynamicPraise that = (DynamicPraise) o;
        if (praiserWid != that.getPraiserWid()) return false;
        return praiserWid == that.getPraiserWid();
    }

    @Override
    public int hashCode() {
        // XOR of the high and low 32-bit halves of praiserWid; for example, 0x200000005 gives 2 ^
        // 5 = 7.
        return (int) (praiserWid ^ (praiserWid >>> 32));
    }
}
