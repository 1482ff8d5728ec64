package cn.solvitia.jxt.injection.module;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.jxt.internal.data.remote.JxlxService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Application-wide bindings of this module: the application, its context and the module's Retrofit
 * services, each built by the service's Creator.
 */
@Module
public class JxtApplicationModule {

    protected final Application mApplication;

    public JxtApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    JxlxService provideJxlxService() {
        return JxlxService.Creator.newService(mApplication);
    }
}
