/*
 * Callbacks the presenter calls on the settings screen: one delivers the parsed subject-teacher
 * rows, the other reports a 401 reply.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

/**
 * 老师设置MvpView
 */
public interface TeacherSettingMvpView extends MvpView {

  void onSuccessGetSubjectTeacherListFromServer(List<Map<String, Object>> messageList);// 从服务器获取数据成功绑定到ui
  void hasNoRight(); //如果是老师班级操作者,没权限
}
