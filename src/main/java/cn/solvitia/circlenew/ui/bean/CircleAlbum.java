/*
 * Data holder for one uploaded batch of circle photos: the uploader's details, the creation time
 * and the photos. Two albums are equal when their albumBatchId values match, whatever their other
 * fields hold.
 */
package cn.solvitia.circlenew.ui.bean;

import java.util.ArrayList;

public class CircleAlbum {
    private long albumBatchId;
    private long createDate;
    private long uploaderWebId;
    private long uploaderBlogId;
    private String uploaderPhoto;

    private String uploaderName;
    private int uploaderType;

    /**
     * The getter returns this list itself, so changes a caller makes to it show up in the album.
     */
    private ArrayList<CirclePhotoInfo> circlePhotoInfoList;

    public ArrayList<CirclePhotoInfo> getCirclePhotoInfoList() {
        return circlePhotoInfoList;
    }

    public void setCirclePhotoInfoList(ArrayList<CirclePhotoInfo> circlePhotoInfoList) {
        this.circlePhotoInfoList = circlePhotoInfoList;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CircleAlbum circleAlbum = (CircleAlbum) o;

        // Only albumBatchId decides equality, so lookups such as indexOf or contains match albums
        // by batch id alone.
        if (albumBatchId != circleAlbum.getAlbumBatchId()) return false;
        return albumBatchId == circleAlbum.getAlbumBatchId();

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high half into its low half. For id
        // 0x100000002, the halves 1 and 2 give 3. Equal ids always give equal hashes, which keeps
        // this consistent with equals.
        return (int) (albumBatchId ^ (albumBatchId >>> 32));
    }

}
