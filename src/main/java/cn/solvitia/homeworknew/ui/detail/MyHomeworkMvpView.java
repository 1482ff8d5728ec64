/*
 * Callbacks through which the homework presenter reports results to its screen: a loaded homework
 * detail, a failed load, and the success or failure of a delete, with an error message.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

/**
 * My MVP View.
 */
public interface MyHomeworkMvpView extends MvpView {

    void onGetHomeworkDetailSuccess(HomeworkModel model);

    void onGetHomeworkDetailError();

    /**
     * 删除作业成功
     */
    void onSuccessDeleteHomework();

    /**
     * 删除作业失败
     */
    void onFailedDeleteHomework(String errorMsg);

}
