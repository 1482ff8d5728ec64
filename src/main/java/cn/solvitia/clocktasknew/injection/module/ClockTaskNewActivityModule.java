/*
 * Dagger module that binds the one Activity given at construction, both as Activity and as the
 * @ActivityContext-qualified Context.
 */
package cn.solvitia.clocktasknew.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Provides;

@dagger.Module
public class ClockTaskNewActivityModule {
    private Activity activity;

    public ClockTaskNewActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    /**
     * Expose the activity to dependents in the graph.
     */
    @ActivityContext
    @Provides
    Context providesContext() {
        // Same object that provideActivity returns; the qualifier keeps it from matching injection
        // points that ask for a plain Context.
        return activity;
    }
}
