/*
 * Supplies the Activity a component is built for, both as Activity and as the @ActivityContext
 * Context; both bindings return the same object held since construction, and a null one is
 * rejected by the factories on use.
 */
package cn.solvitia.notice.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class NoticeActivityModule {

    private Activity activity;

    public NoticeActivityModule(Activity activity) {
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
