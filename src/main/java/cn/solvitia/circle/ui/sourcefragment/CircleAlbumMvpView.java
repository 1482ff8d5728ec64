/*
 * Callbacks the album presenter invokes to report the outcome of loading an album page and of
 * deleting an album.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CircleAlbumMvpView extends MvpView {
    void onSuccessGetAlbumListFromServer(Map<String, Object> resultMap);
    void onFailedGetAlbumListFromServer(int haveRetryTime);
    void onSuccessDeleteAlbum();
    void onFailedDeleteAlbum();
}
