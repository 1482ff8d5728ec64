/*
 * Dagger Factory supplying the Application from a CloudApplicationModule; each get() call reaches
 * provideApplication on the module again, with no caching at this level.
 */
package cn.solvitia.cloud.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudApplicationModule_ProvideApplicationFactory implements Factory<Application> {
    private final CloudApplicationModule module;

    public CloudApplicationModule_ProvideApplicationFactory(CloudApplicationModule module) {
        this.module = module;
    }

    public Application get() {
        return provideApplication(this.module);
    }

    public static CloudApplicationModule_ProvideApplicationFactory create(CloudApplicationModule module) {
        return new CloudApplicationModule_ProvideApplicationFactory(module);
    }

    /**
     * Static so callers can fetch the value without a factory instance; a null return from the
     * module throws NullPointerException.
     */
    public static Application provideApplication(CloudApplicationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApplication());
    }
}
