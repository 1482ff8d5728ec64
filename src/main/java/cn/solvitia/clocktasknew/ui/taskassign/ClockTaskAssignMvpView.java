/*
 * Callbacks through which the presenter reports whether publishing a clock task succeeded or
 * failed.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface ClockTaskAssignMvpView extends MvpView {
    void onAssignSuccess();

    void onAssignFailed(String message);
}
