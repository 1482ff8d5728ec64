/*
 * Holds one batch of uploaded photos together with the uploader's ids, photo, name and type and a
 * creation time. The class has only accessors plus equality. equals and hashCode use albumBatchId
 * alone, so in sets, maps or list lookups two albums with the same batch id count as one, whatever
 * photos or uploader data they carry.
 */
package cn.solvitia.circle.ui.bean;

import java.util.ArrayList;

public class CircleAlbum {
    /**
     * Stored and returned as the same list object, with no copy, so the caller and this album
     * share it. It is null until set.
     */
    private ArrayList<CirclePhotoInfo> circlePhotoInfoList;

    public ArrayList<CirclePhotoInfo> getCirclePhotoInfoList() {
        return circlePhotoInfoList;
    }

    public void setCirclePhotoInfoList(ArrayList<CirclePhotoInfo> circlePhotoInfoList) {
        this.circlePhotoInfoList = circlePhotoInfoList;
    }

    /**
     * 上传批次ID
     **/
    private long albumBatchId;
    /**
     * 上传者 的WebID
     **/
    private long uploaderWebId;

    public long getAlbumBatchId() {
        return albumBatchId;
    }

    public void setAlbumBatchId(long albumBatchId) {
        this.albumBatchId = albumBatchId;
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * 上传者 的班级圈 blogID
     **/
    private long uploaderBlogId;
    /**
     * 上传者 头像
     **/
    private String uploaderPhoto;
    /**
     * 上传者 名称
     **/
    private String uploaderName;
    /**
     * 上传者  身份类型
     **/
    private int uploaderType;
    /**
     * 创建时间
     **/
    private long createDate;

    /**
     * Requires exactly the same class, so a subclass instance never equals a CircleAlbum. Only
     * albumBatchId is compared; the photo list and uploader fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CircleAlbum circleAlbum = (CircleAlbum) o;
        if (albumBatchId != circleAlbum.getAlbumBatchId())
            return false;
        return albumBatchId == circleAlbum.getAlbumBatchId();
    }

    /**
     * Folds the 64-bit id into 32 bits by XORing its high half into its low half, consistent with
     * equals. For example, id 0x1_00000002 gives 1 ^ 2 = 3.
     */
    @Override
    public int hashCode() {
        return (int) (albumBatchId ^ (albumBatchId >>> 32));
    }
}
