/*
 * Callbacks a message receive-and-send presenter uses to push refresh state, group info, message
 * lists, message state changes, toasts and delete results to its screen.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.jxhd.internal.domain.MsgModel;

import java.util.List;

public interface MsgReceiveAndSendMvpView extends MvpView {

    void stopRefresh();

    void setMsgGroupInfo(MsgGroupModel model);

    void refreshUiWithMsgList(List<MsgModel> groupModels, int allCount);

    void refreshUIMsgState(MsgModel msgModel, String downloadPath);

    void onReSendMsgSuccess();

    void showToast(String msg);

    void onSuccessDeleteMsg(Boolean isSuccess, List<String> sendIds);

    void onDeleteMsgFromDb(Boolean isSuccess, String sendId);
}
