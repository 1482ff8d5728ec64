/*
 * Callbacks through which the presenter reports the result of a list-page load and of a
 * task-progress refresh back to the view.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.ClockTaskModel;

import java.util.List;

public interface ClockTaskListMvpView extends MvpView {
  /**
   * totalPage and pageCurrent are the server's own paging figures, read from the response fields
   * of the same names.
   */
  void onSuccessGetTaskListFromServer(List<ClockTaskModel> list, int totalPage, int pageCurrent);

  void onFailedGetTaskListFromServer(String message);

  /**
   * 任务进度信息更新成功
   */
  void onSuccessUpdateTaskData();

  /**
   * 任务进度信息更新失败
   */
  void onFailedUpdateTaskData();
}
