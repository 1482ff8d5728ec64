/*
 * Callbacks the presenter makes on the binding screen: startLogin before sign-in, a stopLogin
 * overload for its outcome, and one SMS code callback for each result.
 */
package cn.solvitia.jxq.ui.login;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface ThirdMobileBindMvpView extends MvpView {

    void startLogin();

    void stopLogin(boolean success, Map<String, Object> settingAndJoinMap);

    void stopLogin(boolean success, String errorStr);

    void stopLogin(boolean success, String errorStr, int error_code);

    void getSmsCodeSuccess();

    void getSmsCodeFailed(String errorStr);
}
