/*
 * Callbacks the student list presenter drives: loading indicator on and off, parsed students,
 * total student count, and failure with the needoffline flag.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import java.util.List;

/**
 * 学生管理 View 接口
 *
 */

public interface StudentsManagerMvpView extends MvpView {

    /**
     * 设置学生列表数据
     * @param list       学生列表
     */
    void setData(List<StudentModel> list);


    void hideIndactor();

    void showIndactor();

    void onSuccessGetStuNum(int num);

    void onFailure(boolean needoffline);
}
