/*
 * Callbacks the image preview presenter uses to report whether deleting files from a schedule or
 * an album succeeded or failed.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CircleImagePreviewMvpView extends MvpView {

    /**
     * The map holds the requested fileIds under "fileIds"; the failure callbacks receive an empty
     * map.
     */
    void deleteFileFromScheduleSuccess(Map<String, Object> deleteFileSuccessResult);

    void deleteFileFromScheduleFailed(Map<String, Object> deleteFileFailedResult);

    void deleteFileFromAlbumSuccess(Map<String, Object> deleteFileFromAlbumSuccessResult);

    void deleteFileFromAlbumFailed(Map<String, Object> deleteFileFromAlbumFailedResult);

}
