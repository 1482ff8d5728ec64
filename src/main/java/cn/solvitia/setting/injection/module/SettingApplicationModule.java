/*
 * Supplies the Application passed to its constructor, both as Application and as the
 * application-qualified Context, so both bindings return the same object.
 */
package cn.solvitia.setting.injection.module;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provide application-level dependencies.
 */
@Module
public class SettingApplicationModule {
    /**
     * Protected so a subclass can reach it, and set once in the constructor.
     */
    protected final Application mApplication;

    public SettingApplicationModule(Application application) {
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

}
