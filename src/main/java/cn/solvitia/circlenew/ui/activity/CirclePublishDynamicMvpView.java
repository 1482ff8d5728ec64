/*
 * Callbacks for the outcome of publishing a dynamic; a failure carries a message text.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface CirclePublishDynamicMvpView extends MvpView {
    void onSuccessPublishDynamic();

    void onFailedPublishDynamic(String message);
}
