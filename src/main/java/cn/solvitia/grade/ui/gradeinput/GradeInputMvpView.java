/*
 * Lists the callbacks through which the presenter reports the result of deleting, fetching,
 * updating and saving a grade template to the grade-input screen, with one success and one fail
 * method for each operation; the fail methods may receive an empty message.
 */
package cn.solvitia.grade.ui.gradeinput;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.grade.internal.domain.GradeInfo;

/**
 * The boolean arguments of the update and save callbacks carry back unchanged the showLoading and
 * gotoPublish values that were passed when the request began.
 */
public interface GradeInputMvpView extends MvpView {


    /**
     * 删除成绩模版成功
     */
    void onSuccessDeleteTemplate();

    /**
     * 删除成绩模版失败
     */
    void onFailDeleteTemplate(String error);

    /**
     * 获取成绩模版成功
     */
    void onSuccessGetTemplateDetail(GradeInfo gradeInfo);

    /**
     * 获取成绩模版失败
     */
    void onFailGetTemplateDetail(String error);

    /**
     * 修改成绩模版成功
     */
    void onSuccessUpdateTemplate(GradeInfo gradeInfo,boolean showLoading,boolean gotoPublish);

    /**
     * 修改成绩模版失败
     */
    void onFailUpdateTemplate(String error,boolean showLoading);

    /**
     * 保存成绩模版成功
     */
    void onSuccessSaveTemplate(GradeInfo gradeInfo,boolean isShow,boolean isSend);

    /**
     * 保存成绩模版失败
     */
    void onFailSaveTemplate(String error,boolean isSend);
}
