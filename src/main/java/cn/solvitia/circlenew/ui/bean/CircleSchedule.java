/*
 * Plain data holder for one schedule entry: a full address and a thumbnail address, the uploader's
 * name, photo, type and two uploader ids, plus a creation time and a schedule id. Fields are
 * private and reachable only through the paired getters and setters, which store and return values
 * without checks.
 */
package cn.solvitia.circlenew.ui.bean;

public class CircleSchedule {
    private String url,thumbUrl,uploaderPhoto,uploaderName;
    private int uploaderType;
    /**
     * These ids and createDate default to 0, and the string fields to null, until their setters
     * run; nothing here rejects 0 or null.
     */
    private long createDate,scheduleId,uploaderWebId,uploaderBlogId ;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUploaderWebId() {
        return uploaderWebId;
    }

    public void setUploaderWebId(long uploaderWebId) {
        this.uploaderWebId = uploaderWebId;
    }

    public long getUploaderBlogId() {
        return uploaderBlogId;
    }

    public void setUploaderBlogId(long uploaderBlogId) {
        this.uploaderBlogId = uploaderBlogId;
    }

    public String getUploaderPhoto() {
        return uploaderPhoto;
    }

    public void setUploaderPhoto(String uploaderPhoto) {
        this.uploaderPhoto = uploaderPhoto;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public int getUploaderType() {
        return uploaderType;
    }

    public void setUploaderType(int uploaderType) {
        this.uploaderType = uploaderType;
    }
}
