/*
 * Callbacks through which a presenter reports results to the setting-grade view. Each data load
 * (grade units, exam types, subjects, levels, students, organization name) and each save or delete
 * of a custom subject or level has a paired failure and success method.
 */
package cn.solvitia.grade.ui.settinggrade;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.grade.internal.domain.ExamTypeModel;
import cn.solvitia.grade.internal.domain.GradeUnitModel;
import cn.solvitia.grade.internal.domain.LevelModel;
import cn.solvitia.grade.internal.domain.SettingModel;
import cn.solvitia.grade.internal.domain.StudentSubject;
import cn.solvitia.grade.internal.domain.Subject;

import java.util.ArrayList;
import java.util.List;

public interface SettingGradeMvpView extends MvpView {

    /**
     * The view gets isRefresh back on failure too, so it can tell which kind of load failed.
     */
    void onFailedGetGradeUnitList(boolean isRefresh);

    void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnitList, boolean isRefresh);

    void onFailedSaveCustomSubject(String msg);

    /**
     * Save and delete successes return a SettingModel, and their failures carry a message, unlike
     * the list loads.
     */
    void onSuccessSaveCustomSubject(SettingModel settingModel);

    // 保存自定义评价
    void onFailedSaveCustomLevel(String msg);

    void onSuccessSaveCustomLevel(SettingModel settingModel);

    // 删除自定义科目
    void onFailedDeleteCustomSubject(String msg);

    void onSuccessDeleteCustomSubject(SettingModel settingModel);

    // 删除自定义评价
    void onFailedDeleteCustomLevel(String msg);

    void onSuccessDeleteCustomLevel(SettingModel settingModel);

    void onFailedGetExamTypeList(boolean isRefresh);

    void onSuccessGetExamTypeList(List<ExamTypeModel> examTypeList, boolean isRefresh);

    void onFailedGetSubjectList(boolean isRefresh);

    void onSuccessGetSubjectList(List<Subject> subjectList, boolean isRefresh);

    void onFailedGetLevelList(boolean isRefresh);

    /**
     * Levels come as an ArrayList rather than a List, as students do below.
     */
    void onSuccessGetLevelList(ArrayList<LevelModel> levelList, boolean isRefresh);

    /**
     * The student and organization name loads pass no isRefresh flag on either outcome.
     */
    void onFailedGetStudentList();

    void onSuccessGetStudentList(ArrayList<StudentSubject> studentList);

    void onFailedGetOrgName();

    void onSuccessGetOrgName(String orgName);
}
