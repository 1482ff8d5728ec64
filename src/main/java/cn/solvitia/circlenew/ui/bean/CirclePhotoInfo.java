/*
 * Plain image record holding a file id, full url, thumbnail url and image date, which can pass
 * through a Bundle as either Parcelable or Serializable. writeToParcel and the Parcel constructor
 * must keep the same field order: long, string, string, long. CREATOR rebuilds instances through
 * that constructor.
 */
package cn.solvitia.circlenew.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 班级圈图片信息：动态附件、相册图片、课程表图片共用
 * 在页面间通过 Bundle 以 ParcelableArrayList 传递
 */
public class CirclePhotoInfo implements Parcelable, Serializable {

    private long fileId;
    private String url;
    private String thumbUrl;
    private long imageDate;

    /**
     * Empty constructor for building an instance field by field with the setters.
     */
    public CirclePhotoInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both methods.
     */
    protected CirclePhotoInfo(Parcel in) {
        fileId = in.readLong();
        url = in.readString();
        thumbUrl = in.readString();
        imageDate = in.readLong();
    }

    public static final Creator<CirclePhotoInfo> CREATOR = new Creator<CirclePhotoInfo>() {
        @Override
        public CirclePhotoInfo createFromParcel(Parcel in) {
            return new CirclePhotoInfo(in);
        }

        @Override
        public CirclePhotoInfo[] newArray(int size) {
            return new CirclePhotoInfo[size];
        }
    };

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getImageDate() {
        return imageDate;
    }

    public void setImageDate(long imageDate) {
        this.imageDate = imageDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor reads
        // back.
        dest.writeLong(fileId);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeLong(imageDate);
    }
}
