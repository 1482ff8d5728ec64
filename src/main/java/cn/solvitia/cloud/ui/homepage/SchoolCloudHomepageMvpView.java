package cn.solvitia.cloud.ui.homepage;

import cn.solvitia.base.commons.ui.base.MvpView;

/**
 * Callbacks from SchoolCloudHomepagePresenter. openSchoolCloudFailed may receive null when the
 * response is JSON null or the request cannot start.
 */
public interface SchoolCloudHomepageMvpView extends MvpView {
    /**
     * 获取云网盘信息成功
     *
     * @param orgCloudName
     * @param cloudId
     */
    void getSchoolCloudInfoSuccess(String orgCloudName, int cloudId);

    /**
     * 获取云网盘信息失败
     */
    void getSchoolCloudInfoFailed();


    /**
     * 开通云网盘成功
     *
     * @param cloudId
     * @param sourceObjectId
     */
    void openSchoolCloudSuccess(int cloudId, int sourceObjectId);

    /**
     * 开通云网盘失败
     */
    void openSchoolCloudFailed(String message);
}
