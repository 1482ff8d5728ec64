/*
 * Dagger module holding the Activity passed to its constructor and supplying that same object to
 * the graph both as an Activity and as an @ActivityContext-qualified Context.
 */
package cn.solvitia.cloud.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class CloudActivityModule {


    private Activity activity;

    public CloudActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return this.activity;
    }

    @Provides
    @ActivityContext
    Context providesContext() {
        return activity;
    }
}
