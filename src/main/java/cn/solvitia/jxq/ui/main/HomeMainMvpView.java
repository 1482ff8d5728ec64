/*
 * Callbacks the home presenter drives: stopLogin reports a login outcome, optionally with a
 * message to show, and onSuccessGetAdRes delivers the parsed promotions.
 */
package cn.solvitia.jxq.ui.main;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;

import java.util.List;

public interface HomeMainMvpView extends MvpView {

    void startLogin();

    void stopLogin(boolean isSuccess);

    void stopLogin(boolean isSuccess, String tip);

    void onSuccessGetAdRes(List<PromotionInfo> promotionInfoList);
}
