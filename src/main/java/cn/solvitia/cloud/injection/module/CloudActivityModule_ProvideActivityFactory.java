/*
 * Dagger Factory for the Activity binding of CloudActivityModule: get() forwards to the static
 * provideActivity, which asks the module again on every call and keeps no cached value.
 */
package cn.solvitia.cloud.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudActivityModule_ProvideActivityFactory implements Factory<Activity> {
    private final CloudActivityModule module;

    public CloudActivityModule_ProvideActivityFactory(CloudActivityModule module) {
        this.module = module;
    }

    public Activity get() {
        return provideActivity(this.module);
    }

    public static CloudActivityModule_ProvideActivityFactory create(CloudActivityModule module) {
        return new CloudActivityModule_ProvideActivityFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null, so a missing Activity fails at
     * injection time.
     */
    public static Activity provideActivity(CloudActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivity());
    }
}
