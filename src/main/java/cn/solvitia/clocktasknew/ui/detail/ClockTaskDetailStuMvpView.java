package cn.solvitia.clocktasknew.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.ClockTask;
import cn.solvitia.clocktasknew.internal.domain.UserCalendar;

/**
 * 学生打卡详情页面View层
 */

public interface ClockTaskDetailStuMvpView extends MvpView {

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
     * 获取当前单位的日历，成功
     *
     * @param userCalendar
     */
    void onSuccessGetUserCalendarListFromServer(UserCalendar userCalendar);

    /**
     * 获取当前单位的日历，失败
     */
    void onFailGetUserCalendarListFromServer(String errMsg);
}
