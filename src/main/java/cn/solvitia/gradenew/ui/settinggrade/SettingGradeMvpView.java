package cn.solvitia.gradenew.ui.settinggrade;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.gradenew.internal.domain.ExamTypeModel;
import cn.solvitia.gradenew.internal.domain.GradeUnitModel;
import cn.solvitia.gradenew.internal.domain.LevelModel;
import cn.solvitia.gradenew.internal.domain.SettingModel;
import cn.solvitia.gradenew.internal.domain.StudentSubject;
import cn.solvitia.gradenew.internal.domain.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置成绩
 */
public interface SettingGradeMvpView extends MvpView {


    /**
     * 获取成绩单元列表成功
     *
     * @param gradeUnitList 成绩单元列表
     * @param isShow 是否显示对话框
     */
    void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnitList, boolean isShow);

    /**
     * 获取成绩单元列表失败
     *
     * @param isShow 是否显示对话框
     */
    void onFailedGetGradeUnitList(boolean isShow);


    /**
     * 获取考试类别列表成功
     *
     * @param typeList 考试类别列表
     * @param isShow 是否显示对话框
     */
    void onSuccessGetExamTypeList(List<ExamTypeModel> typeList, boolean isShow);

    /**
     * 获取考试类别列表失败
     *
     * @param isShow 是否显示对话框
     */
    void onFailedGetExamTypeList(boolean isShow);


    /**
     * 获取学科列表成功
     *
     * @param subjectList 学科列表
     * @param isShow 是否显示对话框
     */
    void onSuccessGetSubjectList(List<Subject> subjectList, boolean isShow);

    /**
     * 获取学科列表失败
     *
     * @param isShow 是否显示对话框
     */
    void onFailedGetSubjectList(boolean isShow);


    /**
     * 保存自定义学科成功
     *
     * @param settingModel 自定义学科模型
     */
    void onSuccessSaveCustomSubject(SettingModel settingModel);

    /**
     * 保存自定义学科失败
     */
    void onFailedSaveCustomSubject(String message);


    /**
     * 删除自定义学科成功
     *
     * @param settingModel 自定义学科模型
     */
    void onSuccessDeleteCustomSubject(SettingModel settingModel);

    /**
     * 删除自定义学科失败
     */
    void onFailedDeleteCustomSubject(String message);


    /**
     * 获取评分等级列表成功
     *
     * @param levelList 评分等级列表
     * @param isShow 是否显示对话框
     */
    void onSuccessGetLevelList(ArrayList<LevelModel> levelList,
                               boolean isShow);

    /**
     * 获取评分等级列表失败
     *
     * @param isShow 是否显示对话框
     */
    void onFailedGetLevelList(boolean isShow);


    /**
     * 保存自定义评分等级成功
     *
     * @param settingModel 自定义评分等级模型
     */
    void onSuccessSaveCustomLevel(SettingModel settingModel);

    /**
     * 保存自定义评分等级失败
     */
    void onFailedSaveCustomLevel(String message);


    /**
     * 删除自定义评分等级成功
     *
     * @param settingModel 自定义评分等级模型
     */
    void onSuccessDeleteCustomLevel(SettingModel settingModel);

    /**
     * 删除自定义评分等级失败
     */
    void onFailedDeleteCustomLevel(String message);


    /**
     * 获取班级对应的学生列表成功
     *
     * @param studentModelList 班级对应的学生列表
     */
    void onSuccessGetStudentList(ArrayList<StudentSubject> studentModelList);

    /**
     * 获取班级对应的学生列表失败
     */
    void onFailedGetStudentList();
}
