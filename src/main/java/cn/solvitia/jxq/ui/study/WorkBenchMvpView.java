/*
 * View callbacks for work bench loading and editing. They report the success or failure of reading
 * and saving home modules in the database, of loading all function groups from cache or server,
 * and of editing the home modules.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;

public interface WorkBenchMvpView extends MvpView {
    /**
     * 获取用户首页模块成功
     */
    void onSuccessGetUserHomeModuleListFromDb(List<cn.solvitia.homemodule.internal.domain.ModuleInfo> homeModules);

    /**
     * 获取用户首页模块失败
     */
    void onFailedGetUserHomeModuleListFromDb(String errorMessage);

    /**
     * 保存用户首页模块成功
     */
    void onSuccessSaveUserHomeModuleListToDb();

    /**
     * 返回所有功能模块和缓存
     */
    void onSuccessGetAllFunctionModulesFromCache(List<cn.solvitia.homemodule.internal.domain.FunctionModel> functionModels);

    /**
     * Called when reading function groups from the cache fails, with the error message.
     */
    void onFailedGetAllFunctionModulesFromCache(String errorMessage);

    /**
     * 返回所有功能模块和缓存
     */
    void onSuccessGetAllFunctionModulesFromServer(List<cn.solvitia.homemodule.internal.domain.FunctionModel> functionModels);

    /**
     * 保存用户首页模块失败
     */
    void onFailedSaveUserHomeModuleListToDb(String errorMessage);

    /**
     * Called when editing the user's home modules has succeeded.
     */
    void onSuccessEditUserHomeModule();

    /**
     * Called when editing the user's home modules has failed, with the error message.
     */
    void onFailedEditUserHomeModule(String errorMessage);

    /**
     * Called when loading function groups from the server fails, with the error message.
     */
    void onFailedGetAllFunctionModulesFromServer(String errorMessage);
}
