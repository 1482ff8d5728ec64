/*
 * Dagger Factory supplying CloudService from CloudApplicationModule; get() forwards to the static
 * provideCloudService, so whether one service object is shared depends on the module or any
 * scoping wrapper, not on this class.
 */
package cn.solvitia.cloud.injection.module;

import cn.solvitia.cloud.internal.data.remote.CloudService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudApplicationModule_ProvideCloudServiceFactory implements Factory<CloudService> {
    private final CloudApplicationModule module;

    public CloudApplicationModule_ProvideCloudServiceFactory(CloudApplicationModule module) {
        this.module = module;
    }

    public CloudService get() {
        return provideCloudService(this.module);
    }

    public static CloudApplicationModule_ProvideCloudServiceFactory create(CloudApplicationModule module) {
        return new CloudApplicationModule_ProvideCloudServiceFactory(module);
    }

    /**
     * Fails with NullPointerException when the module yields null, so no null service reaches
     * callers.
     */
    public static CloudService provideCloudService(CloudApplicationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCloudService());
    }
}
