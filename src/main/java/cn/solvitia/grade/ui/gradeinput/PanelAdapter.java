package cn.solvitia.grade.ui.gradeinput;

/**
 * Grid adapter that addresses cells by row and column: the same as cn.solvitia.gradenew's PanelAdapter.
 */
public abstract class PanelAdapter extends cn.solvitia.gradenew.ui.gradeinput.PanelAdapter {
}
