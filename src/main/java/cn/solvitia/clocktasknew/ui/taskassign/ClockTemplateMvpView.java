/*
 * Callbacks a view implements to receive the outcome of a template-list request: either the parsed
 * list or an error message.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.commons.domain.TemplateParentModel;

import java.util.ArrayList;

public interface ClockTemplateMvpView extends MvpView {
    void onSuccessGetTemplateList(ArrayList<TemplateParentModel> list);

    void onFailedGetTemplateList(String errorMessage);
}
