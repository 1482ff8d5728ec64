/*
 * Declares the singleton application component built from the application module; its two methods
 * hand the application context and the Application to components that depend on it.
 */
package cn.solvitia.hnxxt.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.hnxxt.injection.module.HnxxtApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = HnxxtApplicationModule.class)
@Singleton
public interface HnxxtApplicationComponent {

    // exposed to sub-graphs.
    @ApplicationContext Context context();

    Application application();

}
