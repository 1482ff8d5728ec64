/*
 * Callbacks through which the schedule presenter reports list loads, with a parsed result map, and
 * deletions to its view.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.Map;

/**
 * 校园动态页面回调
 *
 */
public interface CircleScheduleMvpView extends MvpView {
    void onFailedGetScheduleListFromServer();

    void onSuccessGetScheduleListFromServer(Map<String, Object> map);

    void onSuccessDeleteSchedule();

    void onFailedDeleteSchedule();
}
