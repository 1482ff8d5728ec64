package cn.solvitia.school.ui.offdoc;

import cn.solvitia.base.commons.ui.base.MvpView;

/**
 * 校务公文
 */
public interface OffDocMvpView extends MvpView {

    /**
     * 获取定时发送的公文数目成功
     */
    void onGetTimingOffDocSuccess(int num);


    /**
     * 获取定时发送的公文数目失败
     */
    void onGetTimingOffDocFail();
}
