package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import java.util.List;

/**
 * View contract for the all-semesters page. Lists arrive in the order preschool, primary, junior,
 * senior; the fragment copies their contents rather than keeping the lists.
 */
public interface AllSemestersMvpView extends MvpView {

    /**
     * The interface callback to get all module data from the local
     */
    void onSuccessGetAllModulesFromCache(List<ModuleInfo> preList, List<ModuleInfo> primaryList, List<ModuleInfo> juniorList, List<ModuleInfo> seniorList);

    /**
     * The interface callback to get all module data from the local failed
     */
    void onFailedGetAllModulesFromCache(String msg);

    /**
     * The interface callback to get all module data from the server
     */
    void onSuccessGetAllModulesFromServer(List<ModuleInfo> preList, List<ModuleInfo> primaryList, List<ModuleInfo> juniorList, List<ModuleInfo> seniorList);

    /**
     * The interface callback to get all module data from the server failed
     */
    void onFailedGetAllModulesFromServer(String msg);
}
