package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.jxq.internal.domain.AccuInfo;
import cn.solvitia.jxq.internal.domain.TeachingResInfo;

import java.util.List;
import java.util.Map;

/**
 * MVP View层
 */
public interface GllHomeMvpView extends MvpView {

    /**
     * 刷新功能模块（备用）
     *
     * @param moduleList
     */
    void refreshModuleFunc(List<ModuleInfo> moduleList);

    /**
     * 展示广告位图片
     *
     * @param advertisingImageList
     */
    void showAds(List<PromotionInfo> advertisingImageList);

    /**
     * 展示资源标签
     */
    void showResTab(List<Map<String, Object>> map);

    /**
     * 从服务器完成获取功能列表
     *
     * @param moduleList
     */
    void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleList);

    /**
     * 从服务器获取功能列表失败
     */
    void onFailedGetModuleListFromServer(String errMsg);

    /**
     * 登陆完成
     *
     * @param needFlushUserInfo
     */
    void stopLogin(boolean needFlushUserInfo);

    /**
     * 登陆完成（带message）
     *
     * @param needFlushUserInfo
     */
    void stopLogin(boolean needFlushUserInfo, String msg);

    /**
     * 开始登陆
     */
    void startLogin();

    /**
     * 保存广告位信息完成
     */
    void onSuccessSaveAds2Db();

    /**
     * 保存通知信息
     */
    void onSuccessSaveNotice2Db();

    /**
     * 保存新版资源完成
     */
    void onSuccessSaveResource(int requestCode, int schoolYear);

    /**
     * 获取日积月累成功
     *
     * @param accuList
     */
    void onSuccessGetAccumulation(List<AccuInfo> accuList);

    /**
     * 获取日积月累失败
     *
     * @param errMsg
     */
    void onFailedGetAccumulation(String errMsg);

    /**
     * 保存浏览记录成功
     */
    void onSuccessSaveUserBrowse();

    /**
     * 保存浏览记录失败
     *
     * @param errMsg
     */
    void onFailedSaveUserBrowse(String errMsg);

    /**
     * 获取教学资源成功
     *
     * @param resList
     */
    void onSuccessGetTeachingRes(List<TeachingResInfo> resList);

    /**
     * 获取教学资源失败
     *
     * @param errMsg
     */
    void onFailedGetTeachingRes(String errMsg);
}
