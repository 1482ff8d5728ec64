/*
 * View callbacks through which the template list presenter reports a loaded list or a failure.
 */
package cn.solvitia.clocktask.ui.taskassign;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.ClockTemplateModel;

import java.util.List;

public interface ClockTemplateListMvpView extends MvpView {
    void onGetListSuccess(List<ClockTemplateModel> clockTemplateModelList);
    void onGetListFailed();
}
