/*
 * Callbacks by which GradePublishPresenter reports a publish request's success or failure to the
 * screen.
 */
package cn.solvitia.grade.ui.gradepublish;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface GradePublishMvpView extends MvpView{

    /**
     * 发布成绩成功
     */
    void onSuccessPublishScore();

    /**
     * 发布成绩失败
     */
    void onFailPublishScore(String errorMsg);
}
