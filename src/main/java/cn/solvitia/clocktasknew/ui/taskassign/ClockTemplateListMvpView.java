/*
 * Callbacks through which ClockTemplateListPresenter reports the template list: a parsed list on
 * success, or a bare failure signal.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.ClockTemplateModel;

import java.util.List;

public interface ClockTemplateListMvpView extends MvpView {

    void onGetListFailed();

    void onGetListSuccess(List<ClockTemplateModel> clockTaskResultCountModelList);
}
