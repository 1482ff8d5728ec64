package cn.solvitia.school.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@dagger.Module
public class SchoolActivityModule {
    private Activity activity;

    public SchoolActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expose the activity to dependents in the graph.
     */
    @Provides
    Activity provideActivity() {
        return activity;
    }

    @ActivityContext
    @Provides
    Context providesContext() {
        return activity;
    }
}
