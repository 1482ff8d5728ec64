/*
 * Callbacks the schedule presenter calls to report success or failure of loading a schedule page
 * or deleting a schedule.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

public interface CircleScheduleMvpView extends MvpView {
    void onSuccessGetScheduleListFromServer(Map<String, Object> param);
    void onFailedGetScheduleListFromServer();

    void onSuccessDeleteSchedule();
    void onFailedDeleteSchedule();
}
