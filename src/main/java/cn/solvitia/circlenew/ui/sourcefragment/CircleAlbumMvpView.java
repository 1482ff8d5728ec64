/*
 * Callbacks through which CircleAlbumPresenter reports album list loads and album deletions; a
 * failed load carries a running retry count.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CircleAlbumMvpView extends MvpView {
    void onSuccessGetAlbumListFromServer(Map<String, Object> resultMap);

    void onFailedGetAlbumListFromServer(int haveRetryTime);

    void onSuccessDeleteAlbum();

    void onFailedDeleteAlbum();
}
