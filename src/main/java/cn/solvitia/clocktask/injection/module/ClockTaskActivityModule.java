/*
 * Dagger module that holds the activity passed to its constructor and provides it twice: as a
 * plain Activity and as a Context marked with the ActivityContext qualifier, so both bindings are
 * the same object.
 */
package cn.solvitia.clocktask.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ClockTaskActivityModule {

    private Activity activity;

    public ClockTaskActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityContext
    Context providesContext() {
        return activity;
    }
}
