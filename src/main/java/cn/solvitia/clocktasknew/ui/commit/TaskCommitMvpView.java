/*
 * Callbacks the commit presenter uses to report a submission's outcome.
 */
package cn.solvitia.clocktasknew.ui.commit;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface TaskCommitMvpView extends MvpView {

    void onCommitSuccess();

    void onCommitFailed(String msg);

}
