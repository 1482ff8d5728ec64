/*
 * Holds scanned albums in a public list. addAlbumModel uses the lookup by name to drop repeats, so
 * names stay unique only while callers add through it rather than through the list directly.
 */
package cn.solvitia.base.commons.domain;

import android.net.Uri;

import java.util.ArrayList;

/**
 * 扫描得到的相册列表，按加入顺序排列；相册以名称区分。
 */
public class AlbumListModel {

    public ArrayList<AlbumModel> albumModelList = new ArrayList<>();

    /**
     * 同名相册已存在时不再加入。
     */
    public void addAlbumModel(String albumName, String albumPath, String firstImgUrl, Uri firstImgUri) {
        if (getAlbumModel(albumName) == null) {
            albumModelList.add(new AlbumModel(albumName, albumPath, firstImgUrl, firstImgUri));
        }
    }

    /**
     * 没有该名称的相册时返回 null。
     */
    public AlbumModel getAlbumModel(String albumName) {
        for (AlbumModel albumModel : albumModelList) {
            // The comparison is null-safe: a null name matches only an album whose name is null.
            if (albumModel.getAlbumName() == null ? albumName == null : albumModel.getAlbumName().equals(albumName)) {
                return albumModel;
            }
        }
        return null;
    }

    public AlbumModel getAlbumModel(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return albumModelList.get(position);
    }

    public boolean isEmpty() {
        return albumModelList.isEmpty();
    }

    public void clear() {
        albumModelList.clear();
    }
}
