/*
 * Callbacks telling a view whether a picture upload to an album or to a schedule succeeded or
 * failed, each carrying a result map.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CirclePicUploadMvpView extends MvpView {
    void uploadPic2AlbumSuccess(Map<String, Object> data);

    void uploadPic2AlbumFailed(Map<String, Object> data);

    void uploadPic2ScheduleSuccess(Map<String, Object> data);

    void uploadPic2ScheduleFailed(Map<String, Object> data);
}
