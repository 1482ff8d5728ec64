/*
 * Supplies application-level bindings from the Application given at construction. These are the
 * Application itself, that same object as the @ApplicationContext Context, and RestService and
 * CService, each built from it by its Creator. Only the two services are @Singleton, so a
 * component creates each once and reuses it. The other two bindings are returned directly on every
 * request.
 */
package cn.solvitia.notice.injection.module;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.notice.internal.data.remote.RestService;
import cn.solvitia.notice.internal.data.remote.CService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provide application-level dependencies.
 */
@Module
public class NoticeApplicationModule {
    protected final Application mApplication;

    public NoticeApplicationModule(Application application) {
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
        return RestService.Creator.newService(mApplication);
    }

    @Provides
    @Singleton
    CService provideCService() {
        return CService.Creator.newService(mApplication);
    }

}
