/*
 * The presenter uses these callbacks to hand over either the parsed user calendar or a failure
 * message, which may be empty.
 */
package cn.solvitia.clocktask.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.UserCalendar;

public interface StuClockRecordMvpView extends MvpView{
    void onSuccessGetUserCalendarFromServer(UserCalendar userCalendar);
    void onFailGetUserCalendarFromServer(String errorMessage);
}
