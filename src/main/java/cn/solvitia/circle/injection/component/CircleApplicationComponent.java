/*
 * Declares the application-wide singleton graph built from CircleApplicationModule. Its three
 * provision methods are the only bindings that dependent activity-level components can reach.
 */
package cn.solvitia.circle.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.circle.injection.module.CircleApplicationModule;
import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = CircleApplicationModule.class)
@Singleton
public interface CircleApplicationComponent {
    @ApplicationContext
    Context context();

    Application application();

    CircleService provideCircleService();
}
