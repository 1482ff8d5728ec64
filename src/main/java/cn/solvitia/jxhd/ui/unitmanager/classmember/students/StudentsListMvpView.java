/*
 * View contract the students list presenter drives: a page of students with paging numbers, a
 * progress indicator, and confirmation of deleted IDs.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import java.util.List;

public interface StudentsListMvpView extends MvpView {

    void refreshUi(List<StudentModel> studentDtoList, int pageCurrent, int totalPage);

    void showIndactor(String msg);

    void hideindactor();

    void onSuccessDeleteStus(List<Integer> stuIds);
}
