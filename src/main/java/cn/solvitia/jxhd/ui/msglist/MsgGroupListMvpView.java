/*
 * Callbacks a message-list view receives from its presenter: groups loaded from the local database
 * or from the server, failures, deletion and top-flag results keyed by group id, and a request to
 * stop login.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;

import java.util.List;

/**
 * 消息列表 View
 */
public interface MsgGroupListMvpView extends MvpView {
    void onSuccessFromDb(List<MsgGroupModel> msgGroupModelList);
    void onSuccessFromServer(List<MsgGroupModel> msgGroupModelList);
    void onFailed(Throwable e);

    void onSuccessDeleteMsgGroup(long msgGroupId);
    void onSuccessBatchDeleteMsgGroup(List<Long> msgGroupIds);
    void onSuccessSetMsgGroupTopToDb(boolean success, long msgGroupId);
    void onSuccessCancelGroupTopToDb(boolean success, long msgGroupId);

    /**
     * Two overloads, and the second also carries a message.
     */
    void stopLogin(boolean appOffline);
    void stopLogin(boolean appOffline, String message);
}
