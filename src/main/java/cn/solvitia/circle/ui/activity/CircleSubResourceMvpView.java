package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circle.ui.bean.CircleInfo;

import java.util.List;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 */
public interface CircleSubResourceMvpView extends MvpView {
    /**
     * 获取认证过的班级列表数据
     */
    public void onSuccessGetAuthUnitFromServer(List<CircleInfo> authUnits);

    /**
     * 如果获取班级列表失败
     */
    public void onFailedGetAuthUnitFromServer();

    /**
     * 从本地数据库恢复的认证过的班级列表
     */
    public void onSuccessGetAuthUnitFromDb(List<CircleInfo> authUnits);

    /**
     * 从本地数据库恢复认证的班级列表失败
     */
    public void onFailedGetAuthUnitFromDb();
}
