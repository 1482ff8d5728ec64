/*
 * Callbacks the open-circle presenter uses to report a created circle or a failed request back to
 * its view.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

public interface OpenCircleFragmentMvpView extends MvpView {

  void onSuccessOpenCircle(CircleInfo circleInfo);

  void onFailedOpenCircle();
}
