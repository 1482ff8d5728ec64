package cn.solvitia.setting.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.setting.injection.module.SettingApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped component built from the application module. The activity component lists it as
 * a dependency, so only these two provision methods are visible to that graph.
 */
@Component(modules = SettingApplicationModule.class)
@Singleton
public interface SettingApplicationComponent {

    // exposed to sub-graphs.
    @ApplicationContext Context context();

    Application application();

}
