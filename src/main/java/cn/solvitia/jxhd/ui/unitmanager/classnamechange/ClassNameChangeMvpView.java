/*
 * Callbacks the rename screen receives when saving the class name succeeds or fails.
 */
package cn.solvitia.jxhd.ui.unitmanager.classnamechange;

import cn.solvitia.base.commons.ui.base.MvpView;

/**
 * 班级名称修改 View 接口
 *
 */

public interface ClassNameChangeMvpView extends MvpView {
    void saveSuccess();

    void saveFailed(Throwable e);
}
