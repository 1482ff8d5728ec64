package cn.solvitia.circlenew.ui.my;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;

import java.util.List;

/**
 * View callbacks for the current user's dynamic list. Either the success or the failure callback
 * is called for each request.
 */
public interface MyCircleMvpView extends MvpView {

    /**
     * 从服务端获取动态列表成功
     *
     * @param list 当前获取到的动态列表
     * @param originalDynamicId 与list一起传入，帮助判断是加载更多，还是重新加载
     */
    void onSuccessGetUserDynamicListFromServer(List<CircleDynamic> list,long originalDynamicId);

    /**
     * 从服务端获取动态列表失败
     *
     * @param message 提示信息
     */
    void onFailedGetUserDynamicListFromServer(String message);
}
