/*
 * View callbacks that report whether assigning a clock task succeeded or failed, with a message.
 */
package cn.solvitia.clocktask.ui.taskassign;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface ClockTaskAssignMvpView extends MvpView {

    void onAssignSuccess();

    void onAssignFailed(String msg);
}
