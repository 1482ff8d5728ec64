/*
 * Root Dagger component of the circle feature, built from CircleNewApplicationModule. Its
 * provision methods are the only bindings that dependent components such as
 * CircleNewActivityComponent can reach, so removing one breaks their builds.
 */
package cn.solvitia.circlenew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule;
import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.Component;

import javax.inject.Singleton;

/**
 *
 * ${ApplicationComponent}
 *
 */
@Singleton
@Component(modules = CircleNewApplicationModule.class)
public interface CircleNewApplicationComponent {
    //提供Module中需要提供的对象
    @ApplicationContext
    Context context();

    Application application();

    CircleService provideCircleService();

}
