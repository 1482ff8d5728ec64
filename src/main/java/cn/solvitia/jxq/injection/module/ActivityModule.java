/*
 * Binds one Activity both as Activity and, under @ActivityContext, as Context. Code that asks for
 * the activity context receives the activity itself.
 */
package cn.solvitia.jxq.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    /**
     * Returns the same object as provideActivity, typed as Context.
     */
    @ActivityContext
    @Provides
    Context providesContext() {
        return activity;
    }
}
