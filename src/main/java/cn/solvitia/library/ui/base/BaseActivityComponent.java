package cn.solvitia.library.ui.base;

/**
 * Common type of the modules' activity components, returned by the component getters of
 * XxtBaseActivity.
 */
public interface BaseActivityComponent {
}
