/*
 * Dagger members injector for ClockTaskListActivity that writes a Context from the provider into
 * the activity's context field.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskListActivity_MembersInjector implements MembersInjector<ClockTaskListActivity> {
    private final Provider<Context> contextProvider;

    public ClockTaskListActivity_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<ClockTaskListActivity> create(
            Provider<Context> contextProvider) {
        return new ClockTaskListActivity_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(ClockTaskListActivity instance) {
        // Takes a value from the provider on each call, then assigns it directly.
        injectContext(instance, contextProvider.get());
    }

    @ActivityContext
    public static void injectContext(
            ClockTaskListActivity instance, Context context) {
        // Direct assignment requires the context field to be non-private.
        instance.context = context;
    }
}
