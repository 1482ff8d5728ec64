/*
 * Callbacks that deliver a list of CircleInfo loaded from the local database or from the server,
 * each with a matching failure callback that carries no details.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

import java.util.List;

public interface CircleSubResourceMvpView extends MvpView {
    void onSuccessGetAuthUnitFromDb(List<CircleInfo> list);

    void onFailedGetAuthUnitFromDb();

    void onSuccessGetAuthUnitFromServer(List<CircleInfo> list);

    void onFailedGetAuthUnitFromServer();
}
