/*
 * Callbacks through which the publish screen hears whether its publish request succeeded or
 * failed, with a message on failure.
 */
package cn.solvitia.school.ui.meeting;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface MeetingPublishMvpView extends MvpView {

    void onAssignSuccess();

    void onAssignFailed(String msg);
}
