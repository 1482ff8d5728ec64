/*
 * Declares the callbacks a circle homepage view implements to receive results. Module lists,
 * authorised units and activity lists each arrive as a success and failure pair; the first two are
 * split by whether the data came from the local database or from the server. Further pairs report
 * the outcome of changing the circle background and of fetching new-message status.
 */
package cn.solvitia.circle.ui.homepage;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import java.util.List;

/**
 * 圈子首页视图接口
 */

public interface CircleHomepageMvpView extends MvpView {

    /**
     * 获取模块数据成功时，显示模块数据
     *
     * @param moduleInfoList 模块数据
     */
    void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoList);

    void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList);

    /**
     * 获取模块数据失败时，显示错误信息
     *
     * @param msg 错误信息
     */
    void onFailedGetModuleListFromDb(String msg);

    void onFailedGetModuleListFromServer(String msg);

    /**
     * 获取单位数据成功时，显示单位数据
     *
     * @param circleInfoList 单位信息
     */
    void onSuccessGetAuthUnitFromDb(List<CircleInfo> circleInfoList);

    void onSuccessGetAuthUnitFromServer(List<CircleInfo> circleInfoList);

    /**
     * 获取单位数据失败显示错误信息
     */
    void onFailedGetAuthUnitFromDb();

    /**
     * Unlike onFailedGetAuthUnitFromDb, the server failure carries a message.
     */
    void onFailedGetAuthUnitFromServer(String msg);

    void onFailedModifyCircleBg();
    void onSuccessModifyCircleBg(String imgUrl);

    void onFailedGetCircleNewMessage();
    void onSuccessGetCircleNewMessage(long sendTime);


    void onSuccessGetActivityListFromServer(List<ActivityModel> activityModelList);
    void onFailedGetActivityListFromServer(String msg);
}
