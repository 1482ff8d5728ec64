/*
 * Declares the two results a presenter reports when loading the excellent-student list: failure
 * with no details, or success with the list of StuFinishInfo records.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;

import java.util.List;

public interface ExcellentStuListMvpView extends MvpView {
    void onFailedGetExcellentStuList();
    void onSuccessGetExcellentStuList(List<StuFinishInfo> stuFinishInfoList);
}
