/*
 * Dagger Factory supplying an unqualified Context from CloudApplicationModule, unlike the
 * @ActivityContext binding; get() forwards to the static provideContext on each call.
 */
package cn.solvitia.cloud.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudApplicationModule_ProvideContextFactory implements Factory<Context> {
    private final CloudApplicationModule module;

    public CloudApplicationModule_ProvideContextFactory(CloudApplicationModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(this.module);
    }

    public static CloudApplicationModule_ProvideContextFactory create(CloudApplicationModule module) {
        return new CloudApplicationModule_ProvideContextFactory(module);
    }

    /**
     * Rejects a null from the module with NullPointerException before it reaches injection sites.
     */
    public static Context provideContext(CloudApplicationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
