/*
 * Declares the singleton application graph built from JxtApplicationModule. Dependent components
 * such as JxtActivityComponent can use only the bindings its provision methods return.
 */
package cn.solvitia.jxt.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.jxt.injection.module.JxtApplicationModule;
import cn.solvitia.jxt.internal.data.remote.JxlxService;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = JxtApplicationModule.class)
@Singleton
public interface JxtApplicationComponent {

    // exposed to sub-graphs.
    @ApplicationContext Context context();
    /**
     * Unqualified, unlike context(), so it matches plain Application injection points.
     */
    Application application();

    // downstream components are allowed to use global services
    JxlxService provideJxlxService();

}
