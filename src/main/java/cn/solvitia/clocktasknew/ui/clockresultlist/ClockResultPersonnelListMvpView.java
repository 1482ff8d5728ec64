/*
 * Callbacks the presenter uses to hand the outcome of the personnel list request back to the
 * screen: the list on success, or an error message on failure.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.commons.widget.personsortnew.PersonSortModel;

import java.util.List;

public interface ClockResultPersonnelListMvpView extends MvpView {

    /**
     * 描述：获取打卡人员信息成功
     *
     * @param dataList 人员列表
     */
    void onSuccessGetPersonnelListFromServer(List<PersonSortModel> dataList);

    /**
     * 描述：获取打卡人员信息失败
     *
     * @param errorMsg 错误信息
     */
    void onFailedGetPersonnelListFromServer(String errorMsg);
}
