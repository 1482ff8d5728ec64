package cn.solvitia.jxq.ui.login;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface LoginMvpView extends MvpView {

    void startLogin();

    /**
     * settingAndJoinMap: pwdSetState, joinUnitState and mobileCodeCheckToken as the server sent
     * them.
     */
    void stopLogin(boolean isSuccess, Map<String, Object> settingAndJoinMap);

    void stopLogin(boolean isSuccess, String tip);

    /**
     * remainTimes: the server's refusal code (304, 306 to 308 count the tries left), -1 without one.
     */
    void stopLogin(boolean isSuccess, String tip, int remainTimes);

    void fillAccount(String mobile);

    void fillPassword(String pwd);

    void onGetLoginCodeResult(boolean isSuccess, String message);
}
