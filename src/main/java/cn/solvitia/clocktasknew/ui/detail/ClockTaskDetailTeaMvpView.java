package cn.solvitia.clocktasknew.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.ClockTask;
import cn.solvitia.clocktasknew.internal.domain.UnitCalendar;
import cn.solvitia.clocktasknew.internal.domain.UnitInfo;

import java.util.List;

/**
 * 老师打卡详情页面View层
 */

public interface ClockTaskDetailTeaMvpView extends MvpView {

    /**
     * 获取打卡详情，成功
     *
     * @param clockTaskInfo
     */
    void onSuccessGetTaskDetailFromServer(ClockTask clockTaskInfo);

    /**
     * 获取打卡详情，失败
     */
    void onFailGetTaskDetailFromServer(String errMsg);

    /**
     * 获取班级列表，成功
     *
     * @param unitInfoList
     */
    void onSuccessGetUnitListFromServer(List<UnitInfo> unitInfoList);

    /**
     * 获取班级列表，失败
     */
    void onFailGetUnitListFromServer(String errMsg);

    /**
     * 获取某班级的日历，成功
     *
     * @param unitCalendar 班级日历信息
     */
    void onSuccessGetUnitCalendarFromServer(UnitCalendar unitCalendar);

    /**
     * 获取某班级的日历，失败
     */
    void onFailGetUnitCalendarListFromServer(String errMsg);

    /**
     * 删除打卡，成功的回调
     */
    void onSuccessDeleteClockTask();
    /**
     * 删除打卡，失败的回调
     */
    void onFailDeleteClockTask(String err);


    /**
     * 结束打卡，成功的回调
     */
    void onSuccessEndClockTask();
    /**
     * 结束打卡，失败的回调
     */
    void onFailEndClockTask(String err);

}
