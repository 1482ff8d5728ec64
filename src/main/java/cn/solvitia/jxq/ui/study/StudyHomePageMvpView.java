/*
 * Login progress callbacks that a study home page view must handle, on top of MvpView.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface StudyHomePageMvpView extends MvpView {

    void stopLogin(boolean success);

    void startLogin();

    void stopLogin(boolean success, String errorMessage);
}
