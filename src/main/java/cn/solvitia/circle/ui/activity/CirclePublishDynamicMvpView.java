/*
 * Callbacks through which the publish presenter reports success, or failure with a message.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface CirclePublishDynamicMvpView extends MvpView {
  void onSuccessPublishDynamic();

  void onFailedPublishDynamic(String msg);
}
