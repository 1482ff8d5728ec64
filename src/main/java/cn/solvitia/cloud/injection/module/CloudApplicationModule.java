package cn.solvitia.cloud.injection.module;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.cloud.internal.data.remote.CloudService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Application-wide bindings of this module: the application, its context and the module's Retrofit
 * services, each built by the service's Creator.
 */
@Module
public class CloudApplicationModule {

    protected final Application mApplication;

    public CloudApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    CloudService provideCloudService() {
        return CloudService.Creator.newService(mApplication);
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }
}
