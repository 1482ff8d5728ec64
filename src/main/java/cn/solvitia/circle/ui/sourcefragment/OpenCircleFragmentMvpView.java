package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circle.ui.bean.CircleInfo;

/**
 * 描述:开通班级圈界面
 * <p>
 */
public interface OpenCircleFragmentMvpView extends MvpView {

    /**
     * 成功开通班级圈
     *
     * @param circleInfo
     */
    void onSuccessOpenCircle(CircleInfo circleInfo);

    /**
     * 开通班级圈失败
     */
    void onFailedOpenCircle();

}
