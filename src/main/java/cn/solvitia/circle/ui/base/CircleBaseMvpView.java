/*
 * Circle marker view type that adds nothing to MvpView.
 */
package cn.solvitia.circle.ui.base;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface CircleBaseMvpView extends MvpView{
}
