/*
 * Marker view interface for circle screens; it adds nothing to MvpView.
 */
package cn.solvitia.circlenew.ui.base;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface CircleBaseMvpView extends MvpView {

}
