package cn.solvitia.clocktask.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.ClockTask;
import cn.solvitia.clocktask.internal.domain.UnitCalendar;
import cn.solvitia.clocktask.internal.domain.UnitInfo;

import java.util.List;

/********************************************************************
 * 功能：老师版打卡作业详情界面视图接口
 ********************************************************************/
public interface ClockTaskDetailTeaMvpView extends MvpView {

    /**
     * 成功从服务器获取打卡任务详情详情
     * @param clockTask
     */
    void onSuccessGetTaskDetailFromServer(ClockTask clockTask);

    /**
     * 失败从服务器获取打卡任务详情
     * @param exceptionMessage
     */
    void onFailGetTaskDetailFromServer(String exceptionMessage);

    /**
     * 成功从服务器获取班级下面的内班级部列表
     * @param unitInfoList
     */
    void onSuccessGetUnitListFromServer(List<UnitInfo> unitInfoList);

    /**
     * 失败从服务器获取班级下面的内班级部列表
     * @param exceptionMessage
     */
    void onFailGetUnitListFromServer(String exceptionMessage);

    /**
     * 成功从服务器获取老师查看的部门或某个学生状态
     * @param unitCalendar
     */
    void onSuccessGetUnitCalendarFromServer(UnitCalendar unitCalendar);

    /**
     * 失败从服务器获取老师查看的部门或某个学生状态
     * @param exceptionMessage
     */
    void onFailGetUnitCalendarListFromServer(String exceptionMessage);

    /**
     * 成功结束打卡任务
     */
    void onSuccessEndClockTask();

    /**
     * 失败结束打卡任务
     * @param exceptionMessage
     */
    void onFailEndClockTask(String exceptionMessage);
}
