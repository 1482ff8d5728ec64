package cn.solvitia.base.commons.ui.base;

/**
 * Marker of the views that a BasePresenter drives.
 */
public interface MvpView {
}
