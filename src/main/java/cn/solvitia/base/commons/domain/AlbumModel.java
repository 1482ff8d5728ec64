/*
 * A plain holder for one album. The name, path and cover are set once in the constructor, and the
 * list of image paths grows through addImg.
 */
package cn.solvitia.base.commons.domain;

import android.net.Uri;

import java.util.ArrayList;

/**
 * 一个相册(图片所在文件夹)：名称、路径、封面图与其中的图片路径。
 */
public class AlbumModel {

    private String albumName;
    private String albumPath;
    private String firstImgUrl;
    private Uri firstImgUri;
    /**
     * The list starts empty. getImgUrlList returns this list itself, so changes a caller makes
     * through it change the album.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    public AlbumModel(String albumName, String albumPath, String firstImgUrl, Uri firstImgUri) {
        this.albumName = albumName;
        this.albumPath = albumPath;
        this.firstImgUrl = firstImgUrl;
        this.firstImgUri = firstImgUri;
    }

    /**
     * Duplicates and null are both kept.
     */
    public void addImg(String imgUrl) {
        imgUrlList.add(imgUrl);
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public String getFirstImgUrl() {
        return firstImgUrl;
    }

    public Uri getFirstImgUri() {
        return firstImgUri;
    }

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }
}
