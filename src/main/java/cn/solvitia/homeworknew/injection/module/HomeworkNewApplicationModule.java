/*
 * Dagger module built around one Application object. It returns that object both as the
 * Application and as the @ApplicationContext Context, and it passes it to each service Creator.
 * The three service methods are @Singleton, so within one component each Creator runs at most
 * once. The Application and Context bindings are unscoped, but they always return the same object.
 */
package cn.solvitia.homeworknew.injection.module;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.homeworknew.internal.data.remote.SService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings of this module: the application, its context and the module's Retrofit
 * services, each built by the service's Creator.
 */
@Module
public class HomeworkNewApplicationModule {
    /**
     * Assigned only in the constructor, so every binding shares this one instance.
     */
    protected final Application mApplication;

    public HomeworkNewApplicationModule(Application application) {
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
    CService provideCService() {
        return CService.Creator.newService(mApplication);
    }

    @Provides
    @Singleton
    SService provideSService() {
        return SService.Creator.newService(mApplication);
    }

    @Provides
    @Singleton
    RestService provideRestService() {
        return RestService.Creator.newService(mApplication);
    }
}
