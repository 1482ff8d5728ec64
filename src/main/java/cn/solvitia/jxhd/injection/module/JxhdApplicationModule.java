/*
 * Every binding comes from the one Application given to the constructor. The application is
 * returned itself, and also as a Context under the @ApplicationContext qualifier. Two services are
 * built from it with @Singleton scope, so a component that uses this module keeps one of each.
 */
package cn.solvitia.jxhd.injection.module;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.data.remote.ZxjxService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Application-wide bindings of this module: the application, its context and the module's Retrofit
 * services, each built by the service's Creator.
 */
@Module
public class JxhdApplicationModule {

    protected final Application mApplication;

    public JxhdApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    /**
     * Returns the same object as provideApplication. The qualifier keeps it apart from an activity
     * Context binding.
     */
    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    RestService provideRestService() {
        return RestService.Creator.newService(mApplication);
    }

    @Provides
    @Singleton
    ZxjxService provideZxjxService() {
        return ZxjxService.Creator.newService(mApplication);
    }
}
