/*
 * Injects the blank-state fragment's single activity-context field from a provider given at
 * creation. injectMembers calls get() once per call, and injectContext can set the field directly
 * without a provider.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotLoginOrWebAccountFragmentNew_MembersInjector implements MembersInjector<NotLoginOrWebAccountFragmentNew> {
    private final Provider<Context> contextProvider;

    public NotLoginOrWebAccountFragmentNew_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<NotLoginOrWebAccountFragmentNew> create(Provider<Context> contextProvider) {
        return new NotLoginOrWebAccountFragmentNew_MembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(NotLoginOrWebAccountFragmentNew instance) {
        injectContext(instance, contextProvider.get());
    }

    @ActivityContext
    public static void injectContext(NotLoginOrWebAccountFragmentNew instance, Context context) {
        // Direct field write, so the field must be visible within the package. Each injection
        // replaces any earlier context.
        instance.context = context;
    }
}
