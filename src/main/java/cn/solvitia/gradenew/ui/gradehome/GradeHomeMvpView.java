package cn.solvitia.gradenew.ui.gradehome;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.gradenew.internal.domain.GradeModel;
import cn.solvitia.gradenew.internal.domain.GradeUnitModel;

import java.util.List;

/**
 * 成绩首页的视图接口
 */

public interface GradeHomeMvpView extends MvpView {

    /**
     * 获取所在年级班级列表成功
     *
     * @param gradeUnitList 所在年级班级列表
     */
    void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnitList);

    /**
     * 获取所在年级班级列表失败
     */
    void onFailedGetGradeUnitList();

    /**
     * 获取成绩列表成功
     *
     * @param gradeModelList 成绩列表
     * @param isRefresh      是否重新刷新
     * @param totalPage      总页数
     */
    void onSuccessGetGradeList(List<GradeModel> gradeModelList, boolean isRefresh, int totalPage);

    /**
     * 获取成绩列表失败
     *
     * @param isRefresh 是否重新刷新
     */
    void onFailedGetGradeList(boolean isRefresh);

    /**
     * 获取新的成绩实体
     *
     * @param gradeModel 成绩实体
     */
    void updateGrade(GradeModel gradeModel);

    /**
     * 删除成绩实体
     *
     * @param gradeModel 成绩实体
     */
    void deleteGrade(GradeModel gradeModel);

    /**
     * 获取学校名称成功
     *
     * @param orgName 获取的学校名称
     */
    void onSuccessGetOrgName(String orgName);

    /**
     * 获取学校名称失败
     */
    void onFailedGetOrgName();

    /**
     * 返回是否能够查看老的成绩
     *
     * @param oldScoreFlag 老的成绩flag
     */
    void onResultGetOldScoreFlag(boolean oldScoreFlag);

}
