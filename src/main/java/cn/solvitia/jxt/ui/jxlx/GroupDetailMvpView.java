/*
 * Callback the presenter uses when contacts arrive from the server.
 */
package cn.solvitia.jxt.ui.jxlx;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface GroupDetailMvpView extends MvpView {
    /**
     * 成功获取群组成员
     */
    void onSuccessGetMemberFromServer();
}
