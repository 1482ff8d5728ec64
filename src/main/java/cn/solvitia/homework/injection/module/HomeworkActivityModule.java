/*
 * Binds one Activity both as Activity and as an @ActivityContext Context, so both provisions
 * return the same object.
 */
package cn.solvitia.homework.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeworkActivityModule {

    /**
     * The single source for both provisions.
     */
    private Activity activity;

    public HomeworkActivityModule(Activity activity) {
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
