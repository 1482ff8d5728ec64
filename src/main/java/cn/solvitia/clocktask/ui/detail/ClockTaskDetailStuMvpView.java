/*
 * Lists the callbacks the presenter uses to report its three requests. For each request there is
 * one success method that carries the parsed result and one failure method that takes an error
 * message string.
 */
package cn.solvitia.clocktask.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.ClockTask;
import cn.solvitia.clocktask.internal.domain.UserCalendar;

public interface ClockTaskDetailStuMvpView extends MvpView {

    void onSuccessGetTaskDetailFromServer(ClockTask clockTask);

    void onFailGetTaskDetailFromServer(String errorMessage);

    void onSuccessGetUserCalendarListFromServer(UserCalendar userCalendar);

    void onFailGetUserCalendarListFromServer(String errorMessage);

    void onSuccessGetClockTaskInfoFromServer(int taskStatus, int clockFlag, int allowLatingFlag);

    void onFailGetClockTaskInfoFromServer(String errorMessage);
}
