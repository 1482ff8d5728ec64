package cn.solvitia.clocktasknew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewApplicationModule;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This component singleton connects the {@code @Singleton}-annotated singleton object graph.
 */
@Singleton
@Component(modules = {
        ClockTaskNewApplicationModule.class
})
public interface ClockTaskNewApplicationComponent {
    // Dependent components can use only the bindings exposed here, so anything they inject must be
    // declared in this component.
    Application application();

    // Ask for the application context anywhere with: <code>@Inject @ApplicationContext Context context;</code>
    @ApplicationContext
    Context context();

    // The activity component gets RestService only through this method.
    RestService provideClockTaskService();
}
