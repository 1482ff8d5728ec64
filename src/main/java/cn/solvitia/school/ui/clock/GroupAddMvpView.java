/*
 * View callback the presenter fires after the server accepts a new clock group.
 */
package cn.solvitia.school.ui.clock;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface GroupAddMvpView extends MvpView {
    void onSuccessCreateGroup();
}
