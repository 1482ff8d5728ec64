/*
 * Every binding here comes from the one Application passed to the constructor. The application and
 * its context are returned as they are. Each of the four services is created by its own Creator
 * from that application and marked @Singleton, and DaggerApplicationComponent keeps that promise
 * by caching the first instance.
 */
package cn.solvitia.jxq.injection.module;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.data.remote.LoginService;
import cn.solvitia.login.internal.data.remote.Service;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Application-wide bindings of the app module: the application, its context and the Retrofit
 * services that ApplicationComponent exposes, each built by the service's Creator.
 */
@Module
public class ApplicationModule {

    /**
     * Set once in the constructor and never replaced. If it is null, the factories' null check
     * throws when a binding is first read.
     */
    protected final Application mApplication;

    public ApplicationModule(Application application) {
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
    RestService provideRestService() {
        // Runs only once per component, because DaggerApplicationComponent wraps this binding in a
        // DoubleCheck.
        return RestService.Creator.newService(mApplication);
    }

    @Provides
    @Singleton
    Service provideService() {
        return Service.Creator.newService(mApplication);
    }

    @Provides
    @Singleton
    LoginService provideLoginService() {
        return LoginService.Creator.newService(mApplication);
    }

    /**
     * Exposed by ApplicationComponent as vService().
     */
    @Provides
    @Singleton
    WService provideWService() {
        return WService.Creator.newService(mApplication);
    }
}
