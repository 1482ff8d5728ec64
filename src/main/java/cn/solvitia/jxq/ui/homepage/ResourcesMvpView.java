/*
 * Callbacks a presenter uses to hand results back to the view: cached rows from the database, one
 * server page together with the total page count, and a signal that loading has finished.
 */
package cn.solvitia.jxq.ui.homepage;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.InformationInfo;

import java.util.List;

public interface ResourcesMvpView extends MvpView {
    /**
     * 从本地数据库中获取推荐视图资源
     */
    void onSuccessGetInformationListFromDb(List<InformationInfo> informationInfoList);

    /**
     * 从后台获取推荐视图资源
     */
    void onSuccessGetInformationListFromServer(List<InformationInfo> informationInfoList,int totalPage);

    /**
     * 完成刷新
     */
    void completeRefresh();
}
