/*
 * Callbacks through which the presenter hands the activity either a parsed user calendar or an
 * error message; both may be called off the main thread.
 */
package cn.solvitia.clocktasknew.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.UserCalendar;

public interface StuClockRecordMvpView extends MvpView {
    public void onSuccessGetUserCalendarFromServer(UserCalendar userCalendar);

    /**
     * exceptionMessage is empty when the server returned JSON null or when the failure carried no
     * throwable.
     */
    public void onFailGetUserCalendarFromServer(String exceptionMessage);
}
