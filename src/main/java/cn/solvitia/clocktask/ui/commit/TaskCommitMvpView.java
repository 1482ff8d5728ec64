/*
 * Callbacks through which the presenter reports a commit result to the screen; an empty message
 * carries no specific reason.
 */
package cn.solvitia.clocktask.ui.commit;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface TaskCommitMvpView extends MvpView {

    void onCommitSuccess();

    void onCommitFailed(String msg);

}
