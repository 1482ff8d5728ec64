/*
 * Callbacks that take a module to add to, or delete from, the user's home setting.
 */
package cn.solvitia.jxq.ui.study;

public interface WorkBenchModuleEditLister {
    void onAddModuleToUserSetting(cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo);

    void onDeleteModuleToUserSetting(cn.solvitia.homemodule.internal.domain.ModuleInfo moduleInfo);
}
