package cn.solvitia.homeworknew.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@Module
public class HomeworkNewActivityModule {
    private Activity activity;

    public HomeworkNewActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityContext
    @Provides
    Context providesContext() {
        return activity;
    }
}
