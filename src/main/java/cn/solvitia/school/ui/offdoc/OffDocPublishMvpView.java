/*
 * Callbacks the presenter uses to report the outcome of a publish to the screen.
 */
package cn.solvitia.school.ui.offdoc;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface OffDocPublishMvpView extends MvpView{
    /**
     * 公文发布成功
     */
    void onAssignSuccess();

    /**
     * 公文发布失败
     *
     * @param error 错误提示，为空时使用通用提示
     */
    void onAssignFailed(String error);
}
