/*
 * Callbacks that a circle settings screen receives when a save request succeeds or fails.
 */
package cn.solvitia.circlenew.ui.setting;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface CircleSettingMvpView extends MvpView {

    /**
     * 保存成功
     */
    void saveSuccess(String circleNickName, int commentFlag);

    /**
     * 保存失败
     * @param throwable 异常堆栈
     */
    void saveFailed(Throwable throwable);

}
