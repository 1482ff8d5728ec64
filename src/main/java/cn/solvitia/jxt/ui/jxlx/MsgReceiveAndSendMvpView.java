/*
 * Callbacks a message screen view implements: show a toast, redraw the message list with a group
 * timestamp, and report a send's success or failure.
 */
package cn.solvitia.jxt.ui.jxlx;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxt.internal.domain.MsgModel;

import java.util.List;

public interface MsgReceiveAndSendMvpView extends MvpView{
    void showToast(String msg);
    void refreshUiWithMsglist(List<MsgModel> msgModelList,int msgGroupTs);
    void onSuccessSendMsg(MsgModel msgModel,int groupTs);
    void onFailureSendMsg(MsgModel msgModel);
}
