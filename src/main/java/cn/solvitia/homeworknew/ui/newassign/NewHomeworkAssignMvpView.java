package cn.solvitia.homeworknew.ui.newassign;

import cn.solvitia.base.commons.ui.base.MvpView;

/**
 * Description:自定义作业MVPView接口
 */

public interface NewHomeworkAssignMvpView extends MvpView {

    /**
     * 自定义作业发送成功
     */
    void onAssignSuccess();

    /**
     * 自定义作业发送失败
     *
     * @param message
     */
    void onAssignFailed(String message);
}
