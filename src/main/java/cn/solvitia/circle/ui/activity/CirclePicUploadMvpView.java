/*
 * Callbacks the upload presenter uses to report the outcome of album and schedule uploads. The
 * activity handles each by moving to the main thread, dismissing the HUD, and then finishing or
 * showing a toast.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CirclePicUploadMvpView extends MvpView {
    /**
     * 上传到相册成功
     *
     * @param result
     */
    void uploadPic2AlbumSuccess(final Map<String,Object> result);

    /**
     * 上传到相册失败
     *
     * @param error
     */
    void uploadPic2AlbumFailed(final Map<String,Object> error);

    /**
     * 上传到课表成功
     *
     * @param result
     */
    void uploadPic2ScheduleSuccess(final Map<String,Object> result);

    /**
     * 上传到课表失败
     *
     * @param error
     */
    void uploadPic2ScheduleFailed(final Map<String,Object> error);
}
