/*
 * Callbacks through which the circle settings presenter reports whether a settings save succeeded
 * or failed.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;

public interface CircleSettingMvpView extends MvpView {
        /**
         * 成功保存数据
         */
        public void saveSuccess(String circleNickHame, int commentFlag);

        /**
         * 保存失败
         */
        public void saveFailed(Throwable t);
}
