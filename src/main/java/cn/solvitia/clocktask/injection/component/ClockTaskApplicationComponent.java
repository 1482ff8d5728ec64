/*
 * Exposes the Application, the @ApplicationContext Context and the RestService from
 * ClockTaskApplicationModule, so that dependent components such as ClockTaskActivityComponent can
 * draw on them.
 */
package cn.solvitia.clocktask.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.clocktask.injection.module.ClockTaskApplicationModule;
import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * name: ClockTaskApplicationComponent
 */
@Singleton
@Component(modules = ClockTaskApplicationModule.class)
public interface ClockTaskApplicationComponent {
    Application application();

    @ApplicationContext
    Context context();

    RestService provideClockTaskService();
}
