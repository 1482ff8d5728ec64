/*
 * Fills a ClockResultListFragment's context and clockResultListPresenter fields from Dagger
 * providers. injectMembers takes one value from each provider, context first, and writes it
 * straight into the fragment's field. That works only because those fields are not private and sit
 * in this package. The static inject methods set one field at a time.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockResultListFragment_MembersInjector implements MembersInjector<ClockResultListFragment> {
    private final Provider<Context> contextProvider;

    private final Provider<ClockResultListPresenter> clockResultListPresenterProvider;

    public ClockResultListFragment_MembersInjector(Provider<Context> contextProvider, Provider<ClockResultListPresenter> clockResultListPresenterProvider) {
        this.contextProvider = contextProvider;
        this.clockResultListPresenterProvider = clockResultListPresenterProvider;
    }

    public static MembersInjector<ClockResultListFragment> create(
            Provider<Context> contextProvider,
            Provider<ClockResultListPresenter> clockResultListPresenterProvider) {
        return new ClockResultListFragment_MembersInjector(contextProvider, clockResultListPresenterProvider);
    }

    @Override
    public void injectMembers(ClockResultListFragment instance) {
        // Each call gets a fresh value from the provider, so the provider's scope decides whether
        // instances are shared.
        injectContext(instance, contextProvider.get());
        injectClockResultListPresenter(instance, clockResultListPresenterProvider.get());
    }

    /**
     * Marks the injected Context as the activity-scoped one.
     */
    @ActivityContext
    public static void injectContext(ClockResultListFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectClockResultListPresenter(ClockResultListFragment instance, ClockResultListPresenter clockResultListPresenter) {
        instance.clockResultListPresenter = clockResultListPresenter;
    }
}
