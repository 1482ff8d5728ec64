package cn.solvitia.clocktask.injection.module;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Application-wide bindings of this module: the application, its context and the module's Retrofit
 * services, each built by the service's Creator.
 */
@Module
public class ClockTaskApplicationModule {

    protected final Application mApplication;

    public ClockTaskApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    RestService provideClockTaskService() {
        return RestService.Creator.newService(mApplication);
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }
}
