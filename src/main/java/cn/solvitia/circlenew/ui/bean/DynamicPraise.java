/*
 * Data holder for one praise on a dynamic, with the praise, dynamic and circle ids and the
 * praiser's ids, type, name and photo. Equality and hashing use praiserWid alone, so a HashSet
 * keeps only one praise per praiserWid.
 */
package cn.solvitia.circlenew.ui.bean;

public class DynamicPraise {
    public long praiseId,webId,dynamicId,circleId,praiserWid,praiserBlogid,createDate;
    public String praiserName,praiserPhoto;
    public int praiserType;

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

    /**
     * Two praises are equal when both are exactly DynamicPraise and share a praiserWid, even if
     * praiseId or dynamicId differ, so praises by one person on two different dynamics compare
     * equal when mixed in one collection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicPraise that = (DynamicPraise) o;
        if (praiserWid != that.getPraiserWid()) return false;
        return praiserWid == that.getPraiserWid() ;
    }

    /**
     * Same XOR fold of the high and low halves as for comments: praiserWid 7 hashes to 7, and
     * praiserWid 2^32 + 7 hashes to 7 ^ 1 = 6.
     */
    @Override
    public int hashCode() {
        return (int) (praiserWid ^ (praiserWid >>> 32));
    }
}
