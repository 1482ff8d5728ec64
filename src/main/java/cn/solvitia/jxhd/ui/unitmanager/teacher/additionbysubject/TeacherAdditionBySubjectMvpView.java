/*
 * Callback through which the presenter hands the screen one map per subject, holding subject name,
 * teacher name and subject id.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface TeacherAdditionBySubjectMvpView extends MvpView {

    void onSuccessGetSubjectTeachersFromServer(List<Map<String, Object>> datas);

}
