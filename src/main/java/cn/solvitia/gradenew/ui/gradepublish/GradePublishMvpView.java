/*
 * Callbacks the presenter uses to report a publish request's outcome.
 */
package cn.solvitia.gradenew.ui.gradepublish;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface GradePublishMvpView extends MvpView{

    void onSuccessPublishScore();

    void onFailPublishScore(String msg);
}
