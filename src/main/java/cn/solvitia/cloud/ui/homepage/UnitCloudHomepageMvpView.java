/*
 * Callbacks through which a presenter reports unit cloud results to the page. They cover loading
 * the authorized units, opening a unit cloud with the new cloud id and source-object id, and
 * reminding about opening one. Each action has a success and a failure method, and the open and
 * remind failures carry a message.
 */
package cn.solvitia.cloud.ui.homepage;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.cloud.internal.domain.AuthUnitModel;

import java.util.List;

public interface UnitCloudHomepageMvpView extends MvpView {

    /**
     * 获取授权单位信息成功
     *
     * @param authUnits
     */
    void getAuthUnitCloudInfoSuccess(List<AuthUnitModel> authUnits);

    /**
     * 获取授权单位信息失败
     */
    void getAuthUnitCloudInfoFailed();

    /**
     * 开通单位网盘成功
     *
     * @param cloudId
     * @param sourceObjectId
     */
    void openUnitCloudSuccess(int cloudId, int sourceObjectId);

    /**
     * 开通单位网盘失败
     */
    void openUnitCloudFailed(String message);

    /**
     * 提醒开通单位网盘成功
     */
    void remindOpenUnitCloudSuccess();

    /**
     * 提醒开通单位网盘失败
     */
    void remindOpenUnitCloudFailed(String message);
}
