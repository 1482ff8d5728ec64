/*
 * Fills the schedule fragment's activity context and its CircleSchedulePresenter from two
 * providers held for the injector's lifetime. injectMembers sets the context first, then the
 * presenter, and calls get() on each provider once per call. The static setters let a caller
 * assign either field without going through a provider.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewScheduleFragment_MembersInjector implements MembersInjector<CircleNewScheduleFragment> {
    private final Provider<Context> contextProvider;
    /**
     * Its get() runs again on each injectMembers call, so repeated injection may hand over a
     * different presenter.
     */
    private final Provider<CircleSchedulePresenter> presenterProvider;

    public CircleNewScheduleFragment_MembersInjector(Provider<Context> contextProvider, Provider<CircleSchedulePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CircleNewScheduleFragment> create(Provider<Context> contextProvider, Provider<CircleSchedulePresenter> presenterProvider) {
        return new CircleNewScheduleFragment_MembersInjector(contextProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CircleNewScheduleFragment instance) {
        injectContext(instance, contextProvider.get());
        // Runs after the context is set. Both values come from the providers captured at
        // construction.
        injectPresenter(instance, presenterProvider.get());
    }

    @ActivityContext
    public static void injectContext(CircleNewScheduleFragment instance, Context context) {
        instance.context = context;
    }

    /**
     * Direct field write, so the presenter field must be visible within the package. Any earlier
     * presenter is replaced.
     */
    public static void injectPresenter(CircleNewScheduleFragment instance, CircleSchedulePresenter presenter) {
        instance.presenter = presenter;
    }
}
