/*
 * Callbacks through which the grade home presenter returns the organization name, grade units,
 * grade list pages and deleted-template notices to the screen; most operations have a success
 * method and a failure method.
 */
package cn.solvitia.grade.ui.gradehome;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.grade.internal.domain.GradeModel;
import cn.solvitia.grade.internal.domain.GradeUnitModel;

import java.util.List;

public interface GradeHomeMvpView extends MvpView {

  void onSuccessGetOrgName(String orgName);
  void onFailedGetOrgName();

  /** 被删除的的状态 **/
  void deleteGrade(int templateId);

  void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnits);

  void onFailedGetGradeUnitList();

  /**
   * The refresh flag is echoed from the request, and totalPage comes from the response, or is 0
   * when it is absent.
   */
  void onSuccessGetGradeList(List<GradeModel> gradeModelList, boolean refresh, int totalPage);

  void onFailedGetGradeList(boolean refresh);
}
