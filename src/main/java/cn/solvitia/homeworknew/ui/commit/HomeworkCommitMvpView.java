/*
 * Callbacks the commit presenter uses to report a homework submission result.
 */
package cn.solvitia.homeworknew.ui.commit;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface HomeworkCommitMvpView extends MvpView {
    void onCommitSuccess();

    void onCommitFailed(String msg);
}
