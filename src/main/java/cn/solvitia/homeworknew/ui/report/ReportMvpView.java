/*
 * Callbacks the view side receives with the outcome of deleting a homework, fetching per-unit
 * finish details or loading a homework's detail, plus a generic failure carrying a message.
 */
package cn.solvitia.homeworknew.ui.report;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.commons.widget.personsortnew.UnitPersonModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

import java.util.List;

public interface ReportMvpView extends MvpView {


  void onDeleteHomeworkSuccess();

  void onDeleteHomeworkFail(String msg);

  void onFailed(String msg);

  void onGetFinishDetail(List<UnitPersonModel> data);

  void onGetHomeworkDetail(HomeworkModel model);
}
