/*
 * Callbacks the presenter calls on the attached view: a loaded page with its paging totals or a
 * failure message, and success or failure of refreshing status fields on tasks already shown.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskModel;

import java.util.List;

public interface ClockTaskListMvpView extends MvpView {

    void onSuccessGetTaskListFromServer(List<ClockTaskModel> clockTaskList, int totalPage, int currentPage);

    void onFailedGetTaskListFromServer(String message);

    void onSuccessUpdateTaskData();

    void onFailedUpdateTaskData();
}
