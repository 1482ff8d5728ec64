package cn.solvitia.setting.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.setting.injection.module.SettingActivityModule;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

/**
 * Activity-scoped component that takes context and application from the application component and
 * adds the activity bindings from its own module.
 */
@PerActivity
@Component(dependencies = SettingApplicationComponent.class, modules = SettingActivityModule.class)
public interface SettingActivityComponent extends BaseActivityComponent {


}
