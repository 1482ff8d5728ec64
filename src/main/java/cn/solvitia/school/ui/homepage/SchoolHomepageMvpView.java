/*
 * Callbacks the presenter uses to send the homepage document and meeting counts back to the view,
 * or a failure for each.
 */
package cn.solvitia.school.ui.homepage;

import cn.solvitia.base.commons.ui.base.MvpView;

/**
 * 校务的首页Mvp
 */

public interface SchoolHomepageMvpView extends MvpView {
    /**
     * The fragment shows only counts above zero.
     */
    void getOffDocCountSuccess(int offDocCount);

    void getOffDocCountFailed();

    void getMeetingCountSuccess(int meetingCount);

    void getMeetingCountFailed();
}
