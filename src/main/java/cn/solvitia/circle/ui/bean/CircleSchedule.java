/*
 * Plain record of one schedule image upload: its id, a thumbnail URL and a full-size URL, the
 * uploader's ids, photo, name and type, and a creation time. It has only accessors and no equals
 * or hashCode of its own. Instances therefore compare by identity, unlike CircleAlbum, which
 * compares by batch id.
 */
package cn.solvitia.circle.ui.bean;

public class CircleSchedule{
    private long createDate;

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

    /**
     * The thumbnail URL and the full-size URL are separate strings. Neither is checked for being
     * set or well formed.
     */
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

    /**
     * Fields are private and reached only through the accessors above. Strings stay null and
     * numbers stay 0 until set.
     */
    private long scheduleId;
    /**
     * URL 缩略图
     **/

    private String thumbUrl;
    /**
     * 大图URL点击进入
     **/
    private String url;
    /**
     * 上传者WEBID 外键
     **/
    private long uploaderWebId;
    /**
     * 上传者班级圈身份ID(同班级圈Blog) 外键
     **/
    private long uploaderBlogId;
    /**
     * 上传者照片
     **/
    private String uploaderPhoto;
    /**
     * 上传者名称
     **/
    private String uploaderName;
    /**
     * 上传者身份类型
     **/
    private int uploaderType;
}
