/*
 * Dagger members injector that sets the activity's context field from a Provider, calling get()
 * once for each injectMembers call.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimingOffDocSchoolActivity_MembersInjector implements MembersInjector<TimingOffDocSchoolActivity> {
    private final Provider<Context> contextProvider;

    public TimingOffDocSchoolActivity_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<TimingOffDocSchoolActivity> create(Provider<Context> contextProvider) {
        return new TimingOffDocSchoolActivity_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(TimingOffDocSchoolActivity instance) {
        injectContext(instance, contextProvider.get());
    }

    @ActivityContext
    public static void injectContext(TimingOffDocSchoolActivity instance, Context context) {
        // Writes the package-private field directly, which needs this class to share the
        // activity's package. onCreate later overwrites this value with the activity itself.
        instance.context = context;
    }
}
