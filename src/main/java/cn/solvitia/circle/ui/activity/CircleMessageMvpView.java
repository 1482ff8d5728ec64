/*
 * Callbacks through which CircleMessagePresenter, from main-thread subscribers, reports local list
 * loads, clearing results and messages newly pulled from the server.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circle.ui.bean.CircleMessage;

import java.util.List;

/**
 * @描述 CircleMessageMvpView类
 */

public interface CircleMessageMvpView extends MvpView {

    void onSuccessGetCircleMessageArray(List<CircleMessage> messageList);

    void onFailedGetCircleMessageArray();

    void onSuccessClearAllCircleMessage();

    void onFailedClearAllCircleMessage();


    /*
     * 从服务器拉取最新消息
     */
    void onSuccessGetMsgFromServer(List<CircleMessage> messageList);

}
