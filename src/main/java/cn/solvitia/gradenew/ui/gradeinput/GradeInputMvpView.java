/*
 * Callbacks that GradeInputPresenter calls on the grade input screen, with one success and one
 * failure method for each of loading, deleting, creating and updating an exam's grades.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.gradenew.internal.domain.GradeInfo;

public interface GradeInputMvpView extends MvpView {
  void onSuccessGetExamGradeDetail(GradeInfo gradeInfo);
  void onFailGetExamGradeDetail(String msg);
  void onSuccessDeleteExamGrade();
  void onFailDeleteExamGrade(String msg);
  /**
   * The boolean arguments echo the flags that were passed into the matching presenter call.
   */
  void onSuccessSaveExamGrade(GradeInfo gradeInfo, boolean save,boolean gotoNext);
  void onFailSaveExamGrade(String msg,boolean save);
  void onSuccessUpdateExamGrade(GradeInfo gradeInfo,boolean update,boolean gotoNext);
  void onFailUpdateExamGrade(String msg, boolean updateTip);
}
