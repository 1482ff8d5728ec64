/*
 * Fills the activity's context field from a Provider of Context. injectMembers takes one value
 * from the provider and assigns it through injectContext, which writes the package-visible field
 * directly.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskNewListActivity_MembersInjector implements MembersInjector<ClockTaskNewListActivity> {
    private final Provider<Context> contextProvider;

    public ClockTaskNewListActivity_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<ClockTaskNewListActivity> create(
            Provider<Context> contextProvider) {
        return new ClockTaskNewListActivity_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(ClockTaskNewListActivity instance) {
        // The activity receives whatever the provider returns at the moment of injection.
        injectContext(instance, contextProvider.get());
    }

    @ActivityContext
    public static void injectContext(ClockTaskNewListActivity instance, Context context) {
        instance.context = context;
    }
}
