/*
 * Callbacks a presenter uses to report results to the circle homepage view. Each request has a
 * success method carrying its data and a failure method, some with a failure message, covering the
 * background change, the new-message count, module lists from the local database and the server,
 * auth-unit circle lists and activity lists.
 */
package cn.solvitia.circlenew.ui.homepage;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import java.util.List;

/**
 * 视图接口，定义视图操作
 */
public interface CircleHomepageMvpView extends MvpView {

    void onSuccessModifyCircleBg(String url);
    void onFailedModifyCircleBg();


    void onSuccessGetCircleNewMessage(long newMessageCount);
    void onFailedGetCircleNewMessage();

    void onSuccessGetModuleListFromDb(List<ModuleInfo> list);
    void onFailedGetModuleListFromDb(String failMsg);
    void onSuccessGetModuleListFromServer(List<ModuleInfo> list);
    void onFailedGetModuleListFromServer(String failMsg);


    /**圈子空间*/
    void onSuccessGetAuthUnitFromServer(List<CircleInfo> list);
    void onFailedGetAuthUnitFromServer(String failMsg);
    void onSuccessGetAuthUnitFromDb(List<CircleInfo> list);
    void onFailedGetAuthUnitFromDb();

    /**获取活动列表*/
    void onSuccessGetActivityListFromServer(List<ActivityModel> models);
    void onFailedGetActivityListFromServer(String failMsg);



}
