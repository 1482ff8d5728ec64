/*
 * Declares the callbacks the dynamic-permission presenter uses to report to the screen. Loading
 * the list and changing permissions each get a success call carrying a user list and a failure
 * call carrying a message. The activity replaces an empty failure message with its own default
 * text.
 */
package cn.solvitia.circlenew.ui.setting;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.internal.domain.UserDynamicAuth;

import java.util.List;

public interface DynamicAuthSettingMvpView extends MvpView {

    void onGetUserDynamicAuthListSuccess(List<UserDynamicAuth> resultList);

    void onGetUserDynamicAuthListFailed(String mesg);

    /**
     * The list may be the full set or only the changed users. The activity tells them apart by
     * comparing sizes with its local list.
     */
    void onModifyUserDynamicAuthSuccess(List<UserDynamicAuth> resultList);

    void onModifyUserDynamicAuthFailed(String mesg);
}
