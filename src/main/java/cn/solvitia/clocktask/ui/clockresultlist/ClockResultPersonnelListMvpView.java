/*
 * Callbacks through which the presenter hands the fetched personnel list, or an error message, to
 * the screen.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.commons.widget.personsort.PersonSortModel;

import java.util.List;

/**
 *  打卡成果班级统计详情页面成果
 */
public interface ClockResultPersonnelListMvpView extends MvpView {

    void onSuccessGetPersonnelListFromServer(List<PersonSortModel> list);

    void onFailedGetPersonnelListFromServer(String msg);
}
