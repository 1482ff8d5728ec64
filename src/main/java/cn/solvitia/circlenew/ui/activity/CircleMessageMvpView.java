/*
 * View callbacks for loading, fetching and clearing circle messages, giving the loaded list on
 * success or only a signal on failure.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleMessage;

import java.util.List;

public interface CircleMessageMvpView extends MvpView {

    void onSuccessGetCircleMessageArray(List<CircleMessage> circleMessageList);

    void onFailedGetCircleMessageArray();

    void onSuccessGetMsgFromServer(List<CircleMessage> circleMessageList);

    void onSuccessClearAllCircleMessage();

    void onFailedClearAllCircleMessage();
}
